// Stand-in for the RxImagePicker image bean (not served by any registry): one picked image, as a
// readable file path.
package com.rx.img.bean;

public class Image {

    public String path;

    public Image(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "Image{path='" + path + "'}";
    }
}
