/*
 * Binds VideoPlayActivity's back image and video view from a root view, and sends back-image
 * clicks through a debouncing listener to backOnClicked. unbind clears both activity fields and
 * detaches that listener, and it may run only once for each binding.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.custom.FullScreenVideoView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  /**
   * Keeps the back image view so that unbind can still detach its click listener after the
   * activity's own field has been nulled.
   */
  private View view7f0a00ee;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'backImg' and method 'backOnClicked'");
    target.backImg = Utils.castView(view, R.id.img_back, "field 'backImg'", ImageView.class);
    view7f0a00ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClicked();
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", FullScreenVideoView.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind call throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.videoView = null;

    view7f0a00ee.setOnClickListener(null);
    view7f0a00ee = null;
  }
}
