// Stand-in for the RxImagePicker library (not served by any registry): start() opens the system
// image picker (ACTION_GET_CONTENT image/*, with the camera offered when showCamera) through a small
// headless fragment and emits the picked images as files copied into the app's cache.
package com.rx.img;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.rx.img.bean.Image;

import java.util.List;

import io.reactivex.Observable;

public class RxImagePicker {

    private static ImageLoader imageLoader;

    private boolean single = true;
    private boolean showCamera = false;

    /**
     * The loader for thumbnails drawn by the app; the system picker this stand-in opens draws its
     * own, so the loader is only kept for the app (see getImageLoader).
     */
    public static void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static RxImagePicker with() {
        return new RxImagePicker();
    }

    /** One image (true) or several (false). */
    public RxImagePicker single(boolean single) {
        this.single = single;
        return this;
    }

    /** Also offer taking a photo with the camera. */
    public RxImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /**
     * Opens the picker when subscribed; emits the picked images once and completes, or completes
     * without an item when the user backs out.
     */
    public Observable<List<Image>> start(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("RxImagePicker needs a FragmentActivity");
        }
        FragmentActivity host = (FragmentActivity) activity;
        boolean pickSingle = single;
        boolean camera = showCamera;
        return Observable.create(emitter -> PickerFragment.pick(host, pickSingle, camera, emitter));
    }
}
