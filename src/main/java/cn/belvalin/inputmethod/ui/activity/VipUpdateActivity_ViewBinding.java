/*
 * Binds VipUpdateActivity's two payment radio buttons, its agreement checkbox and three text views
 * from a root view. The pay button and both agreement links send clicks through debouncing
 * listeners to the single onViewClicked, which tells them apart by view id. unbind nulls every
 * bound field and detaches the three listeners, and it may run only once.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;

public class VipUpdateActivity_ViewBinding implements Unbinder {
  private VipUpdateActivity target;

  /**
   * view7f0a07ee, view7f0a07aa and view7f0a07a9 keep the pay button, the main privacy link and the
   * privacy link. This lets unbind detach their listeners after the activity's fields are cleared.
   */
  private View view7f0a07ee;

  private View view7f0a07aa;

  private View view7f0a07a9;

  public VipUpdateActivity_ViewBinding(VipUpdateActivity target) {
    // Uses the window's decor view, so the activity's layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public VipUpdateActivity_ViewBinding(final VipUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.wxCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_weixin, "field 'wxCheckBox'", RadioButton.class);
    target.aliCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_alibaba, "field 'aliCheckBox'", RadioButton.class);
    // The pay button is needed both as a field and as a click source. It is therefore looked up
    // once, then cast, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_sure, "field 'tvPaySure' and method 'onViewClicked'");
    target.tvPaySure = Utils.castView(view, R.id.tv_pay_sure, "field 'tvPaySure'", TextView.class);
    view7f0a07ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_main_privacy, "field 'login_main_privacy' and method 'onViewClicked'");
    target.login_main_privacy = Utils.castView(view, R.id.login_main_privacy, "field 'login_main_privacy'", TextView.class);
    view7f0a07aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_privacy, "field 'login_privacy' and method 'onViewClicked'");
    target.login_privacy = Utils.castView(view, R.id.login_privacy, "field 'login_privacy'", TextView.class);
    view7f0a07a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.check_login = Utils.findRequiredViewAsType(source, R.id.check_login, "field 'check_login'", CheckBox.class);
  }

  @Override
  public void unbind() {
    VipUpdateActivity target = this.target;
    // A repeated unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxCheckBox = null;
    target.aliCheckBox = null;
    target.tvPaySure = null;
    target.login_main_privacy = null;
    target.login_privacy = null;
    target.check_login = null;

    // Detaching the listeners stops clicks on views that are still alive from calling back into an
    // activity that is no longer bound.
    view7f0a07ee.setOnClickListener(null);
    view7f0a07ee = null;
    view7f0a07aa.setOnClickListener(null);
    view7f0a07aa = null;
    view7f0a07a9.setOnClickListener(null);
    view7f0a07a9 = null;
  }
}
