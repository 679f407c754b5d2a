/*
 * Binds ResultShowActivity's imgResultShow field to the img_result_show view and clears it in
 * unbind. A second unbind throws IllegalStateException.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;

public class ResultShowActivity_ViewBinding implements Unbinder {

    private ResultShowActivity target;


    public ResultShowActivity_ViewBinding(ResultShowActivity target) {
        // The one-argument form searches the whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ResultShowActivity_ViewBinding(ResultShowActivity target, View source) {
        this.target = target;

        // The view must exist and be an ImageView, or the lookup throws with the given field
        // description.
        target.imgResultShow = Utils.findRequiredViewAsType(source, R.id.img_result_show, "field 'imgResultShow'", ImageView.class);
    }

    @Override
    public void unbind() {
        ResultShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target makes any later unbind call throw.
        this.target = null;

        target.imgResultShow = null;
    }
}
