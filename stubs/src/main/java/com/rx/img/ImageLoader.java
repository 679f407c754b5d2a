// Stand-in for the RxImagePicker image loader interface (not served by any registry): how the app
// draws an image file into an ImageView (FrameApplication hands in a Glide one).
package com.rx.img;

import android.widget.ImageView;

public interface ImageLoader {

    void display(ImageView imageView, String path);
}
