/*
 * Connects HomeFragment to the views of its inflated layout. The constructor looks up each
 * required view in source, stores three of them in the fragment's fields, and gives fifteen views
 * a debouncing click listener that forwards every click to the same target.onClick. Each clicked
 * view is also kept in a field of its own, so that unbind can later detach its listener. The
 * constructor needs the layout to exist already, and unbind may run only once, clearing the
 * fragment's fields and every listener reference together.
 */
package cn.belvalin.inputmethod.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private HomeFragment target;

  /**
   * Each of these fields keeps one view that received a click listener, only so that unbind can
   * remove the listener and drop the reference.
   */
  private View view7f09006d;

  private View view7f090081;

  private View view7f090273;

  private View view7f090117;

  private View view7f090198;

  private View view7f090193;

  private View view7f09017c;

  private View view7f090196;

  private View view7f0902a4;

  private View view7f0902a5;

  private View view7f09027c;

  private View view7f09027d;

  private View view7f09028b;

  private View view7f09028c;

  private View view7f09028d;

  /**
   * Every lookup is required: if an id is missing, ButterKnife's Utils throws
   * IllegalStateException carrying the quoted description. The layout must therefore contain all
   * fifteen clickable ids plus tv_reward_num.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Looked up and type-checked in one call. This view gets no click listener, so unbind only
    // clears the field.
    target.rewordNumTextView = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'rewordNumTextView'", TextView.class);
    // This view is both a field and a click target, so it is fetched once untyped and then cast,
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.btn_add_input_method, "field 'addInputMethod' and method 'onClick'");
    // castView throws IllegalStateException if the view under this id is not a TextView.
    target.addInputMethod = Utils.castView(view, R.id.btn_add_input_method, "field 'addInputMethod'", TextView.class);
    view7f09006d = view;
    // The debouncing listener swallows rapid repeated clicks and then calls doClick, which passes
    // the clicked view to onClick. Because all fifteen listeners share that one method, onClick
    // has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_input_method, "field 'switchInputMethod' and method 'onClick'");
    target.switchInputMethod = Utils.castView(view, R.id.btn_switch_input_method, "field 'switchInputMethod'", TextView.class);
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views are click targets only: no fragment field is set, and only the local
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ad_reward, "method 'onClick'");
    view7f090273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vip_ad, "method 'onClick'");
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_tutorial, "method 'onClick'");
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_pyq_copy, "method 'onClick'");
    view7f090193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_group_setting, "method 'onClick'");
    view7f09017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_sign_setting, "method 'onClick'");
    view7f090196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pyq_effect, "method 'onClick'");
    view7f0902a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pyq_explain, "method 'onClick'");
    view7f0902a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_effect, "method 'onClick'");
    view7f09027c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_explain, "method 'onClick'");
    view7f09027d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_live_effect, "method 'onClick'");
    view7f09028b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_live_explain, "method 'onClick'");
    view7f09028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_live_setting, "method 'onClick'");
    view7f09028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Rejects a second unbind, which would otherwise call setOnClickListener on the view fields
    // that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above trips on any later call; the fragment is still reached
    // through the local copy.
    this.target = null;

    // Only the three views bound into fields are nulled on the fragment, because the other twelve
    // were never stored there.
    target.rewordNumTextView = null;
    target.addInputMethod = null;
    target.switchInputMethod = null;

    // Removing each listener breaks the link from the view back to the fragment, and nulling the
    // field lets this binding drop the view too.
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
    view7f090273.setOnClickListener(null);
    view7f090273 = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
    view7f0902a4.setOnClickListener(null);
    view7f0902a4 = null;
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f09027c.setOnClickListener(null);
    view7f09027c = null;
    view7f09027d.setOnClickListener(null);
    view7f09027d = null;
    view7f09028b.setOnClickListener(null);
    view7f09028b = null;
    view7f09028c.setOnClickListener(null);
    view7f09028c = null;
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
  }
}
