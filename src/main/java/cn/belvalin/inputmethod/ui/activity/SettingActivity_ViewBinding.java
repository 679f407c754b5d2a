/*
 * Connects SettingActivity to its layout: it looks up each menu row in the given root view and
 * stores the two account TextViews in the activity's fields. Every row gets a
 * DebouncingOnClickListener that forwards to SettingActivity.onClicked. unbind undoes this by
 * clearing the fields and listeners, and it may run only once.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;

/**
 * Keeps its own reference to every clicked view so that unbind can remove the listeners after the
 * activity fields are cleared.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View loginOutView;
  private View cancelAccountView;
  private View aboutMeView;
  private View userView;
  private View privacyView;
  private View listView;
  private View thirdView;
  private View withdrawPrivacyView;

  /**
   * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
   * content.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing from source, naming the field or method in the
   * message. Steps happen in order, so a missing later id leaves the earlier bindings already
   * applied.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // menu_login_out serves both as a field and a click target, which is why it is fetched once
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.menu_login_out, "field 'loginOut' and method 'onClicked'");
    target.loginOut = Utils.castView(view, R.id.menu_login_out, "field 'loginOut'", TextView.class);
    loginOutView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClicked, so for
    // example a double tap on log-out will not run logOut twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_cancel_account, "field 'cancelAccount' and method 'onClicked'");
    target.cancelAccount = Utils.castView(view, R.id.menu_cancel_account, "field 'cancelAccount'", TextView.class);
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The remaining rows are click targets only, so they are kept here but never written into the
    // activity.
    view = Utils.findRequiredView(source, R.id.menu_about_me, "method 'onClicked'");
    aboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_user, "method 'onClicked'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_privacy, "method 'onClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_list, "method 'onClicked'");
    listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_third, "method 'onClicked'");
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_withdraw_privacy, "method 'onClicked'");
    withdrawPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before anything else is released. A second unbind call therefore hits the
    // null check and throws IllegalStateException instead of dereferencing views that are already
    // null.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginOut = null;
    target.cancelAccount = null;

    // Each listener is removed before the view reference is dropped, so a detached view no longer
    // calls into the activity.
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
    aboutMeView.setOnClickListener(null);
    aboutMeView = null;
    userView.setOnClickListener(null);
    userView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    listView.setOnClickListener(null);
    listView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
    withdrawPrivacyView.setOnClickListener(null);
    withdrawPrivacyView = null;
  }
}
