/*
 * Binds GuideActivity's enter button field and routes its clicks to guideOnClicked; unbind clears
 * the field and the listener and may run only once.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View guideBtnView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the window's decor view as the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.guide_btn, "field 'enterBtn' and method 'guideOnClicked'");
    target.enterBtn = Utils.castView(view, R.id.guide_btn, "field 'enterBtn'", Button.class);
    guideBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded because guideOnClicked takes no arguments.
        target.guideOnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterBtn = null;

    guideBtnView.setOnClickListener(null);
    guideBtnView = null;
  }
}
