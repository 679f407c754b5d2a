/*
 * Connects PersonInfoSetting's annotated fields to its views and sends clicks on the three menu
 * rows to onClicked. The constructor looks up each required view under source and casts it to the
 * field's type. For the three rows it also keeps the view in a field, so that unbind can later
 * detach the click listener. unbind clears the target's view fields and those listeners, and it
 * may run only once.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;

public class PersonInfoSetting_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private PersonInfoSetting target;

    /**
     * Row views are kept only so unbind can remove their listeners.
     */
    private View view2131296655;
    private View view2131296656;
    private View view2131296657;


    public PersonInfoSetting_ViewBinding(PersonInfoSetting target) {
        // The one-argument form searches the whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PersonInfoSetting_ViewBinding(final PersonInfoSetting target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.menu_modify_head_image, "field 'headImageLayout' and method 'onClicked'");
        target.headImageLayout = Utils.castView(view, R.id.menu_modify_head_image, "field 'headImageLayout'", LinearLayout.class);
        view2131296655 = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
        // does not open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_modify_nickname, "field 'nickNameLayout' and method 'onClicked'");
        target.nickNameLayout = Utils.castView(view, R.id.menu_modify_nickname, "field 'nickNameLayout'", LinearLayout.class);
        view2131296656 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_modify_password, "field 'modifyPasswordLayout' and method 'onClicked'");
        target.modifyPasswordLayout = Utils.castView(view, R.id.menu_modify_password, "field 'modifyPasswordLayout'", LinearLayout.class);
        view2131296657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        // The avatar image and nickname text are bound without click listeners.
        target.headImage = Utils.findRequiredViewAsType(source, R.id.tv_person_setting_head_image, "field 'headImage'", ImageView.class);
        target.nicknameTV = Utils.findRequiredViewAsType(source, R.id.tv_person_setting_nickname, "field 'nicknameTV'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonInfoSetting target = this.target;
        // A second call throws IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImageLayout = null;
        target.nickNameLayout = null;
        target.modifyPasswordLayout = null;
        target.headImage = null;
        target.nicknameTV = null;

        // Removing the listeners drops the anonymous listeners' references to the target.
        view2131296655.setOnClickListener(null);
        view2131296655 = null;
        view2131296656.setOnClickListener(null);
        view2131296656 = null;
        view2131296657.setOnClickListener(null);
        view2131296657 = null;
    }
}
