/*
 * Binds PhotoViewActivity's mPhotoView field to the iv_photo view and fails if the layout lacks
 * that view. unbind clears the field, and a second unbind throws IllegalStateException.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;

import com.github.chrisbanes.photoview.PhotoView;

public class PhotoViewActivity_ViewBinding implements Unbinder {

    private PhotoViewActivity target;


    public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
        // The one-argument form searches the whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
        this.target = target;

        // The view must exist and be castable to PhotoView, or the lookup throws with the given
        // field description.
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoView'", PhotoView.class);
    }

    @Override
    public void unbind() {
        PhotoViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target makes any later unbind call throw.
        this.target = null;

        target.mPhotoView = null;
    }
}
