/*
 * Connects MineFragment to its inflated layout. The constructor looks up required views, stores
 * seven of them in the fragment's fields, and attaches a debouncing click listener to eleven
 * views, each of which forwards to target.otherOnClicked. Four views are both fields and click
 * targets. The ids wired here must match the ones otherOnClicked switches on, or a tap falls to
 * its default branch. unbind reverses the work once: it clears the fragment's fields, removes each
 * listener and drops the view references.
 */
package cn.belvalin.inputmethod.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null makes a repeated unbind throw, instead of failing on the view
   * fields that were already cleared.
   */
  private MineFragment target;

  /**
   * Each view field holds one click target, so that unbind can detach its listener later.
   */
  private View view7f090161;

  private View view7f090293;

  private View view7f0902b4;

  private View view7f09012c;

  private View view7f090195;

  private View view7f090199;

  private View view7f09017b;

  private View view7f090194;

  private View view7f090196;

  private View view7f09017d;

  private View view7f09017a;

  /**
   * All lookups are required, so a layout missing one of these ids fails here with
   * IllegalStateException. The message names the field or method from the quoted text.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Fetched untyped first because the same view is needed both as the vipView field and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.ll_vip_ad, "field 'vipView' and method 'otherOnClicked'");
    // Must be a RelativeLayout, or castView throws IllegalStateException.
    target.vipView = Utils.castView(view, R.id.ll_vip_ad, "field 'vipView'", RelativeLayout.class);
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClicked(p0);
      }
    });
    // These two are display-only: they are bound as typed fields with no listener, so unbind has
    // nothing to detach for them.
    target.tvVipHint = Utils.findRequiredViewAsType(source, R.id.tv_vip_hint, "field 'tvVipHint'", TextView.class);
    target.vipStateView = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'vipStateView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_state, "field 'loginStateView' and method 'otherOnClicked'");
    target.loginStateView = Utils.castView(view, R.id.tv_login_state, "field 'loginStateView'", TextView.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClicked(p0);
      }
    });
    // Also display-only; initData and updateUI write the award count into it.
    target.rewordNumTextView = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'rewordNumTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_user_name, "field 'userNameView' and method 'otherOnClicked'");
    target.userNameView = Utils.castView(view, R.id.tv_vip_user_name, "field 'userNameView'", TextView.class);
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_hit_for_login, "field 'headerImage' and method 'otherOnClicked'");
    target.headerImage = Utils.castView(view, R.id.iv_header_hit_for_login, "field 'headerImage'", ImageView.class);
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClicked(p0);
      }
    });
    // The remaining seven menu items are click targets only and are never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.menu_share_friend, "method 'otherOnClicked'");
    view7f090195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_update, "method 'otherOnClicked'");
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_feedback, "method 'otherOnClicked'");
    view7f09017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_setting, "method 'otherOnClicked'");
    view7f090194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_sign_setting, "method 'otherOnClicked'");
    view7f090196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_help_common_question, "method 'otherOnClicked'");
    view7f09017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_contact_service, "method 'otherOnClicked'");
    view7f09017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Throws on a second call, which would otherwise call methods on the view fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that reads these fields gets null instead of a view.
    target.vipView = null;
    target.tvVipHint = null;
    target.vipStateView = null;
    target.loginStateView = null;
    target.rewordNumTextView = null;
    target.userNameView = null;
    target.headerImage = null;

    // Removing the listener stops taps from reaching otherOnClicked on a fragment whose view
    // fields are now null.
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
    view7f090195.setOnClickListener(null);
    view7f090195 = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
    view7f090194.setOnClickListener(null);
    view7f090194 = null;
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
    view7f09017d.setOnClickListener(null);
    view7f09017d = null;
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
  }
}
