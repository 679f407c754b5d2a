/*
 * Butter Knife binder for FriendCircleFragment's ViewPager. The constructor fails fast if
 * R.id.view_pager is not in the layout, and unbind clears the field once.
 */
package cn.belvalin.inputmethod.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;

public class FriendCircleFragment_ViewBinding implements Unbinder {
  private FriendCircleFragment target;

  public FriendCircleFragment_ViewBinding(FriendCircleFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FriendCircleFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
