/*
 * Binds SignSetting's EditText and counter TextView from the root view. It forwards the save
 * button and the title bar back button to SignSetting.onClicked through debouncing listeners.
 * unbind clears the two fields and both listeners, and it throws if it is called a second time.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;

public class SignSetting_ViewBinding implements Unbinder {
  private SignSetting target;

  private View btSaveSignedContentView;
  private View pubTitleBackView;

  /**
   * Takes the window decor view as the lookup root; findRequiredViewAsType and findRequiredView
   * throw if an id is absent or has the wrong type.
   */
  public SignSetting_ViewBinding(SignSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignSetting_ViewBinding(final SignSetting target, View source) {
    this.target = target;

    View view;
    target.signContentET = Utils.findRequiredViewAsType(source, R.id.et_sign_content, "field 'signContentET'", EditText.class);
    target.curTextNumTV = Utils.findRequiredViewAsType(source, R.id.tv_cur_text_num, "field 'curTextNumTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_save_signed_content, "method 'onClicked'");
    btSaveSignedContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // pub_title_back is bound here as well, which is what routes the title back arrow into
    // SignSetting.onBackPressed.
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
    SignSetting target = this.target;
    // Because this.target is cleared first, a repeated unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signContentET = null;
    target.curTextNumTV = null;

    btSaveSignedContentView.setOnClickListener(null);
    btSaveSignedContentView = null;
    pubTitleBackView.setOnClickListener(null);
    pubTitleBackView = null;
  }
}
