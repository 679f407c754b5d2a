/*
 * Routes clicks from the four help menu views to HelpActivity.onClicked, which switches on the
 * clicked view's id; no fields are assigned because the activity keeps no view references. unbind
 * detaches every listener and may run only once.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View menuHelpPyqSendView;

  private View menuHelpPyqCommentView;

  private View menuHelpGroupLiveView;

  private View menuHelpCommonQuestionView;

  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted method description if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.menu_help_pyq_send, "method 'onClicked'");
    menuHelpPyqSendView = view;
    // The clicked view is passed through so onClicked can tell the four items apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_help_pyq_comment, "method 'onClicked'");
    menuHelpPyqCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_help_group_live, "method 'onClicked'");
    menuHelpGroupLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_help_common_question, "method 'onClicked'");
    menuHelpCommonQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A second call fails because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each anonymous listener captures target, so detaching them releases the activity from its
    // views.
    menuHelpPyqSendView.setOnClickListener(null);
    menuHelpPyqSendView = null;
    menuHelpPyqCommentView.setOnClickListener(null);
    menuHelpPyqCommentView = null;
    menuHelpGroupLiveView.setOnClickListener(null);
    menuHelpGroupLiveView = null;
    menuHelpCommonQuestionView.setOnClickListener(null);
    menuHelpCommonQuestionView = null;
  }
}
