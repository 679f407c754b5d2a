/*
 * Wires GroupLiveSetting to its layout: it looks up each view by id, assigns and casts the four
 * view fields, and sends clicks from six views to onClicked through debouncing listeners. unbind
 * undoes all of this and may be called only once.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;

public class GroupLiveSetting_ViewBinding implements Unbinder {
  private GroupLiveSetting target;

  private View cbSelectAutoView;

  private View cbSelectTimeView;

  private View btSaveGroupLiveContentView;

  private View ivPlusView;

  private View ivReduceView;

  private View pubTitleBackView;

  public GroupLiveSetting_ViewBinding(GroupLiveSetting target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public GroupLiveSetting_ViewBinding(final GroupLiveSetting target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is absent or the
    // view has the wrong type.
    target.groupLiveContentET = Utils.findRequiredViewAsType(source, R.id.et_group_live_content, "field 'groupLiveContentET'", EditText.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTV'", TextView.class);
    // Each checkbox is both a field and a click source, so a single lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.cb_select_auto, "field 'autoSelectedCB' and method 'onClicked'");
    target.autoSelectedCB = Utils.castView(view, R.id.cb_select_auto, "field 'autoSelectedCB'", CheckBox.class);
    // Kept so unbind can detach the listener later.
    cbSelectAutoView = view;
    // The debouncing listener suppresses rapid repeat clicks, so fast taps on plus or minus may
    // register fewer steps than taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_select_time, "field 'defaultSelectedCB' and method 'onClicked'");
    target.defaultSelectedCB = Utils.castView(view, R.id.cb_select_time, "field 'defaultSelectedCB'", CheckBox.class);
    cbSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The save button, plus, minus and title back views are click sources only and are not
    // assigned to fields.
    view = Utils.findRequiredView(source, R.id.bt_save_group_live_content, "method 'onClicked'");
    btSaveGroupLiveContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onClicked'");
    ivPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce, "method 'onClicked'");
    ivReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_title_back, "method 'onClicked'");
    pubTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupLiveSetting target = this.target;
    // Clearing target first marks the bindings as released, so a second call fails instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so they do not outlive the bindings.
    target.groupLiveContentET = null;
    target.timeTV = null;
    target.autoSelectedCB = null;
    target.defaultSelectedCB = null;

    // Each listener captures target, so removing it breaks the link from the view back to the
    // activity.
    cbSelectAutoView.setOnClickListener(null);
    cbSelectAutoView = null;
    cbSelectTimeView.setOnClickListener(null);
    cbSelectTimeView = null;
    btSaveGroupLiveContentView.setOnClickListener(null);
    btSaveGroupLiveContentView = null;
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
    ivReduceView.setOnClickListener(null);
    ivReduceView = null;
    pubTitleBackView.setOnClickListener(null);
    pubTitleBackView = null;
  }
}
