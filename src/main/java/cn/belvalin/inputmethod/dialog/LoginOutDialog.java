/*
 * Declares a RectangleDialog subclass that inflates dialog_login_out. Its factories put a title,
 * an image id and either spannable or plain content into the fragment arguments.
 */
package cn.belvalin.inputmethod.dialog;

import android.os.Bundle;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.MySpannableString;

/**
 *    desc   : 确认提示对话框
 */
public class LoginOutDialog extends RectangleDialog {

    public LoginOutDialog(){}

    /**
     * Stores only the spannable text, with no "title" or "imageId" key.
     */
    public static LoginOutDialog newInstance(MySpannableString spannableString) {
        Bundle args = new Bundle();
        args.putSerializable("spannable_string", spannableString);
        LoginOutDialog cp = new LoginOutDialog();
        cp.setArguments(args);
        return cp;
    }

    /**
     * Uses the same keys as the other RectangleDialog factories: "title", "imageId" and
     * "spannable_string".
     */
    public static LoginOutDialog newInstance(String title, int imageId, MySpannableString spannableString) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("imageId", imageId);
        args.putSerializable("spannable_string", spannableString);
        LoginOutDialog cp = new LoginOutDialog();
        cp.setArguments(args);
        return cp;
    }

    /**
     * Holds plain text under "content" instead of "spannable_string".
     */
    public static LoginOutDialog newInstance(String title, int imageId, String content) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putInt("imageId", imageId);
        LoginOutDialog cp = new LoginOutDialog();
        cp.setArguments(args);
        return cp;
    }

    @Override
    public int intLayoutId() {
        // Supplies the layout that the base dialog inflates.
        return R.layout.dialog_login_out;
    }
}
