/*
 * Binds a ClipBoardSendView to the views under a root view. The constructor looks up each required
 * view by id, stores typed references in the target's fields, and attaches click listeners that
 * all forward the clicked view to target.inputOnClicked. The views that carry a listener are also
 * kept in this object's own fields so unbind can detach them later. unbind may run only once: it
 * clears the target's view fields, removes every listener it attached, and marks the binding as
 * cleared by nulling target.
 */
package com.android.inputmethod.pinyin.custom;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.custom.MultiRadioGroup;

public class ClipBoardSendView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects that it
     * already ran.
     */
    private ClipBoardSendView target;

    /**
     * Views that received a click listener, held only so unbind can remove it. These first four
     * also back a field on the target.
     */
    private View ivSelectAutoView;
    private View btnGroupStartView;
    private View btnGroupSettingView;
    private View menuKeyboardView;

    /**
     * Listener-only views: the target keeps no field for these ten, so this binding holds the only
     * reference used to detach them.
     */
    private View btnClearContentView;
    private View btnSwithImeView;
    private View btnGoBackAppView;
    private View btnArrowView;
    private View mcbPyqView;
    private View btnSwithIme2View;
    private View mcbCommentView;
    private View mcbGroupLiveView;
    private View btnGoBackApp2View;
    private View ivPopTipCloseView;

    /**
     * Uses the target itself as the root for every lookup, so all ids below must exist inside the
     * ClipBoardSendView's own hierarchy.
     */
    public ClipBoardSendView_ViewBinding(ClipBoardSendView target) {
        this(target, target);
    }

    /**
     * Butterknife's findRequiredView throws IllegalStateException, quoting the description string,
     * when an id is missing, and castView throws when the view has a different type. Because
     * lookups run in order, a failure partway through leaves the earlier fields assigned and their
     * listeners attached.
     */
    public ClipBoardSendView_ViewBinding(final ClipBoardSendView target, View source) {
        this.target = target;

        View view;
        // The local variable is reused for each view that gets a listener; after each listener is
        // set, its value is copied into the matching field.
        view = Utils.findRequiredView(source, R.id.iv_select_auto, "field 'signedModeCB' and method 'inputOnClicked'");
        target.signedModeCB = Utils.castView(view, R.id.iv_select_auto, "field 'signedModeCB'", CheckBox.class);
        ivSelectAutoView = view;
        // Butterknife's debouncing listener drops a repeat click that arrives before the main
        // thread re-enables clicks, so rapid taps reach inputOnClicked once. The anonymous class
        // captures the final target parameter, not the field, so it keeps working after unbind
        // nulls the field until the listener is removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_group_start, "field 'groupLiveStartButton' and method 'inputOnClicked'");
        target.groupLiveStartButton = Utils.castView(view, R.id.btn_group_start, "field 'groupLiveStartButton'", Button.class);
        btnGroupStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_group_setting, "field 'groupLiveSettingButton' and method 'inputOnClicked'");
        target.groupLiveSettingButton = Utils.castView(view, R.id.btn_group_setting, "field 'groupLiveSettingButton'", Button.class);
        btnGroupSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputOnClicked(p0);
            }
        });
        // Views with no click handling use findRequiredViewAsType, which does lookup and cast in
        // one step; nothing is stored here because there is no listener to remove later.
        target.groupLiveLayout = Utils.findRequiredViewAsType(source, R.id.ll_group_live, "field 'groupLiveLayout'", LinearLayout.class);
        target.wechatLayout = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'wechatLayout'", LinearLayout.class);
        target.pyqRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_copy_pyq, "field 'pyqRecyclerView'", RecyclerView.class);
        target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_copy_comment, "field 'commentRecyclerView'", RecyclerView.class);
        target.groupRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_grouplive_content, "field 'groupRecyclerView'", RecyclerView.class);
        target.noGroupSetting = Utils.findRequiredViewAsType(source, R.id.lyt_grouplive_nodata, "field 'noGroupSetting'", LinearLayout.class);
        target.mrgHome = Utils.findRequiredViewAsType(source, R.id.mrg_input_top_tab, "field 'mrgHome'", MultiRadioGroup.class);
        target.rewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'rewardNum'", TextView.class);
        target.rewardNum2 = Utils.findRequiredViewAsType(source, R.id.tv_reward_num2, "field 'rewardNum2'", TextView.class);
        target.rewardLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_reward_1, "field 'rewardLayout1'", LinearLayout.class);
        target.rewardLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_reward_2, "field 'rewardLayout2'", LinearLayout.class);

        // menu_keyboard is both a target field and a click source, so it follows the same three
        // steps as the first three views: find, cast into the field, then keep the view for
        // unbind.
        view = Utils.findRequiredView(source, R.id.menu_keyboard, "field 'menu_keyboard' and method 'inputOnClicked'");
        target.menu_keyboard = Utils.castView(view, R.id.menu_keyboard, "field 'menu_keyboard'", LinearLayout.class);
        menuKeyboardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputOnClicked(p0);
            }
        });
        target.tipLayout = Utils.findRequiredViewAsType(source, R.id.rl_keyboard_tip, "field 'tipLayout'", RelativeLayout.class);
        target.tipContentView = Utils.findRequiredViewAsType(source, R.id.tv_poptip_content, "field 'tipContentView'", TextView.class);
        target.tipContentView2 = Utils.findRequiredViewAsType(source, R.id.tv_poptip_content2, "field 'tipContentView2'", TextView.class);
        // Only the method name appears in the description, so this view is never cast or assigned
        // to the target; its reference lives only in btnClearContentView.
        view = Utils.findRequiredView(source, R.id.btn_clear_content, "method 'inputOnClicked'");
        btnClearContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_swith_ime, "method 'inputOnClicked'");
        btnSwithImeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_back_app, "method 'inputOnClicked'");
        btnGoBackAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_arrow, "method 'inputOnClicked'");
        btnArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mcb_pyq, "method 'inputOnClicked'");
        mcbPyqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_swith_ime2, "method 'inputOnClicked'");
        btnSwithIme2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mcb_comment, "method 'inputOnClicked'");
        mcbCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mcb_group_live, "method 'inputOnClicked'");
        mcbGroupLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_back_app2, "method 'inputOnClicked'");
        btnGoBackApp2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputOnClicked(p0);
            }
        });
        // Last listener-only view; every listener attached in this constructor routes to the same
        // inputOnClicked, which must tell the views apart by the argument it receives.
        view = Utils.findRequiredView(source, R.id.iv_poptip_close, "method 'inputOnClicked'");
        ivPopTipCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputOnClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled before any clearing, so a second call fails at
        // once with IllegalStateException instead of touching the views again.
        ClipBoardSendView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the target's view fields means the target no longer holds the layout after
        // unbind; any target code that reads these fields later will find null.
        target.signedModeCB = null;
        target.groupLiveStartButton = null;
        target.groupLiveSettingButton = null;
        target.groupLiveLayout = null;
        target.wechatLayout = null;
        target.pyqRecyclerView = null;
        target.commentRecyclerView = null;
        target.groupRecyclerView = null;
        target.noGroupSetting = null;
        target.mrgHome = null;
        target.rewardNum = null;
        target.rewardNum2 = null;
        target.rewardLayout1 = null;
        target.rewardLayout2 = null;
        target.menu_keyboard = null;
        target.tipLayout = null;
        target.tipContentView = null;
        target.tipContentView2 = null;

        // Setting each listener to null breaks the link from the view back to the target held
        // inside the anonymous listener. Clearing the field afterwards releases this binding's own
        // reference.
        ivSelectAutoView.setOnClickListener(null);
        ivSelectAutoView = null;
        btnGroupStartView.setOnClickListener(null);
        btnGroupStartView = null;
        btnGroupSettingView.setOnClickListener(null);
        btnGroupSettingView = null;
        menuKeyboardView.setOnClickListener(null);
        menuKeyboardView = null;
        btnClearContentView.setOnClickListener(null);
        btnClearContentView = null;
        btnSwithImeView.setOnClickListener(null);
        btnSwithImeView = null;
        btnGoBackAppView.setOnClickListener(null);
        btnGoBackAppView = null;
        btnArrowView.setOnClickListener(null);
        btnArrowView = null;
        mcbPyqView.setOnClickListener(null);
        mcbPyqView = null;
        btnSwithIme2View.setOnClickListener(null);
        btnSwithIme2View = null;
        mcbCommentView.setOnClickListener(null);
        mcbCommentView = null;
        mcbGroupLiveView.setOnClickListener(null);
        mcbGroupLiveView = null;
        btnGoBackApp2View.setOnClickListener(null);
        btnGoBackApp2View = null;
        ivPopTipCloseView.setOnClickListener(null);
        ivPopTipCloseView = null;
    }
}
