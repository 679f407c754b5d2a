/*
 * Declares a RectangleDialog subclass that inflates dialog_t_type. Each factory writes whichever
 * of title, image id, plain content and spannable content it receives into the fragment arguments
 * under fixed keys, so the values survive fragment re-creation. AgreementAlert uses the
 * title-plus-spannable form for its consent dialog.
 */
package cn.belvalin.inputmethod.dialog;

import android.os.Bundle;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.MySpannableString;

/**
 *    desc   : 确认提示对话框
 */
public class CommonTTypeDialog extends RectangleDialog {

    public CommonTTypeDialog(){}

    /**
     * Passes an empty title and resolves to the (String, String) overload, so the content is
     * stored as plain text.
     */
    public static CommonTTypeDialog newInstance(String content) {
        return newInstance("", content);
    }

    /**
     * Has no image id, so the "imageId" key is absent from the arguments.
     */
    public static CommonTTypeDialog newInstance(String title, MySpannableString spannableString) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("spannable_string", spannableString);
        CommonTTypeDialog cp = new CommonTTypeDialog();
        cp.setArguments(args);
        return cp;
    }

    /**
     * Carries the image id next to the spannable content; the title is stored exactly as given,
     * including an empty one.
     */
    public static CommonTTypeDialog newInstance(String title, int imageId, MySpannableString spannableString) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("imageId", imageId);
        args.putSerializable("spannable_string", spannableString);
        CommonTTypeDialog cp = new CommonTTypeDialog();
        cp.setArguments(args);
        return cp;
    }

    public static CommonTTypeDialog newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        CommonTTypeDialog cp = new CommonTTypeDialog();
        cp.setArguments(args);
        return cp;
    }

    /**
     * Writes the same three keys as the other image overload, but holds plain text under "content"
     * instead of a spannable.
     */
    public static CommonTTypeDialog newInstance(String title, int imageId, String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putInt("imageId", imageId);
        args.putString("title", title);
        CommonTTypeDialog cp = new CommonTTypeDialog();
        cp.setArguments(args);
        return cp;
    }

    @Override
    public int intLayoutId() {
        // Supplies the layout that the base dialog inflates.
        return R.layout.dialog_t_type;
    }


}
