/*
 * Reuses RectangleDialog's argument reading and view binding with its own layout. The factories
 * fill the same Bundle keys but create this subclass, so the parent's onCreate and convertView
 * handle it unchanged.
 */
package cn.belvalin.inputmethod.dialog;

import android.os.Bundle;

import cn.belvalin.inputmethod.R;

/**
 * 对话框
 */
public class RectangleDialogExtrude extends RectangleDialog {

    public static RectangleDialogExtrude newInstance(String content) {
        return newInstance("", content);
    }

    public static RectangleDialogExtrude newInstance(String title, String content) {
        RectangleDialogExtrude dialog = new RectangleDialogExtrude();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * No close-image id is stored, so it reads back as zero and the close icon is hidden.
     */
    public static RectangleDialogExtrude newInstance(String title, int imageId, String content) {
        RectangleDialogExtrude dialog = new RectangleDialogExtrude();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("imageId", imageId);
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        // The only change from the parent is the layout inflated for the same view ids.
        return R.layout.dialog_rectangle_extrude;
    }
}
