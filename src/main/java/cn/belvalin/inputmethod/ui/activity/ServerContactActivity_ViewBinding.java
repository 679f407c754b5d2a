/*
 * Binds ServerContactActivity's contractQQ field to the tv_contract_qq view and clears it in
 * unbind. The contact row's click listener is not set here; initializeView attaches it directly.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;

public class ServerContactActivity_ViewBinding implements Unbinder {

    private ServerContactActivity target;


    public ServerContactActivity_ViewBinding(ServerContactActivity target) {
        // The one-argument form searches the whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ServerContactActivity_ViewBinding(ServerContactActivity target, View source) {
        this.target = target;

        // The view must exist and be a TextView, or the lookup throws with the given field
        // description.
        target.contractQQ = Utils.findRequiredViewAsType(source, R.id.tv_contract_qq, "field 'contractQQ'", TextView.class);
    }

    @Override
    public void unbind() {
        ServerContactActivity target = this.target;
        // A second unbind call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contractQQ = null;

    }
}
