/*
 * Butter Knife binder that fills CopyWriteItemFragment's two view fields from the inflated layout.
 * If either id is missing, the constructor throws instead of leaving a field null. unbind clears
 * the fields again.
 */
package cn.belvalin.inputmethod.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;

public class CopyWriteItemFragment_ViewBinding implements Unbinder {
  private CopyWriteItemFragment target;

  public CopyWriteItemFragment_ViewBinding(CopyWriteItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.vipHint = Utils.findRequiredViewAsType(source, R.id.tv_vip_hint, "field 'vipHint'", TextView.class);
  }

  @Override
  public void unbind() {
    CopyWriteItemFragment target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.vipHint = null;
  }
}
