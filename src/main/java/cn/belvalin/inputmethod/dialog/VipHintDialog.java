/*
 * Reuses RectangleDialog's binding with the common dialog layout. The two factories differ in
 * whether a title or the header and close images are supplied.
 */
package cn.belvalin.inputmethod.dialog;

import android.os.Bundle;

import cn.belvalin.inputmethod.R;

/**
 * vip对话框
 */
public class VipHintDialog extends RectangleDialog {

    public static VipHintDialog newInstance(String title, int imageId, String content) {
        // Only title and content are stored, so both image ids read back as zero and the header
        // image and close icon stay hidden.
        VipHintDialog dialog = new VipHintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Each image is shown only when its id is above zero.
     */
    public static VipHintDialog newInstance(int titleImageId, int closeImageId, String content) {
        // No title is stored, so the title view is hidden.
        VipHintDialog dialog = new VipHintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("imageId", titleImageId);
        bundle.putInt("imageCloseId", closeImageId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_common;
    }
}
