package com.thl.commonframe.config;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rx.img.ImageLoader;

import java.io.File;

/**
 * The image picker's loader: draws an image file (or a URL) into an ImageView with Glide,
 * center-cropped.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void display(ImageView imageView, String path) {
        Object model = path;
        if (path != null && !path.contains("://")) {
            model = new File(path);
        }
        Glide.with(imageView)
                .load(model)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }
}
