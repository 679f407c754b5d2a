/*
 * Butter Knife binding for CommonQuestionActivity: the constructor looks up the permissions
 * button, stores it in openPermission and forwards its clicks through a debouncing listener to
 * onClicked, and unbind later clears both the field and the listener.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;

/**
 * 常见问题
 */

public class CommonQuestionActivity_ViewBinding implements Unbinder {
    private CommonQuestionActivity target;

    private View btnPermissionView;

    public CommonQuestionActivity_ViewBinding(CommonQuestionActivity target) {
        // Without an explicit root, views are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CommonQuestionActivity_ViewBinding(final CommonQuestionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_permission, "field 'openPermission' and method 'onClicked'");
        target.openPermission = Utils.castView(view, R.id.btn_permission, "field 'openPermission'", Button.class);
        // Kept so unbind can detach the click listener.
        btnPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CommonQuestionActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.openPermission = null;

        btnPermissionView.setOnClickListener(null);
        btnPermissionView = null;
    }
}
