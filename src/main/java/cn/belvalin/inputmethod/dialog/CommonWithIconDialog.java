/*
 * Declares a MyDialog subclass that inflates dialog_common. Its factories pack a title, an image
 * id and the content text into the fragment arguments. One factory returns a VipHintDialog, which
 * takes an extra close-icon id.
 */
package cn.belvalin.inputmethod.dialog;

import android.os.Bundle;

import cn.belvalin.inputmethod.R;

/**
 *    desc   : 确认提示对话框
 */
public class CommonWithIconDialog extends MyDialog {

    public CommonWithIconDialog(){}

    /**
     * The parameter order (String, int, String) keeps this overload apart from the (int, int,
     * String) one below.
     */
    public static CommonWithIconDialog newInstance(String title, int imageId, String content) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putInt("imageId", imageId);
        CommonWithIconDialog cp = new CommonWithIconDialog();
        cp.setArguments(args);
        return cp;
    }

    /**
     * Builds a VipHintDialog rather than this class, with its title image and close icon.
     */
    public static VipHintDialog newInstance(int titleImageId, int closeImageId, String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putInt("imageId", titleImageId);
        // "imageCloseId" is only written here; the other factories leave it out.
        args.putInt("imageCloseId", closeImageId);
        VipHintDialog cp = new VipHintDialog();
        cp.setArguments(args);
        return cp;
    }

    /**
     * No title key is stored, so the dialog gets only the image and the text.
     */
    public static CommonWithIconDialog newInstance(int imageId, String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putInt("imageId", imageId);
        CommonWithIconDialog cp = new CommonWithIconDialog();
        cp.setArguments(args);
        return cp;
    }

    @Override
    public int intLayoutId() {
        // Supplies the layout that the base dialog inflates.
        return R.layout.dialog_common;
    }


}
