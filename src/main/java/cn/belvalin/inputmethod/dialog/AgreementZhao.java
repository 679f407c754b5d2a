/*
 * Declares a RectangleDialog subclass that inflates dialog_agreement_zhao. Its static factories
 * put the title, an image resource id and either spannable or plain content into the fragment
 * arguments.
 */
package cn.belvalin.inputmethod.dialog;

import android.os.Bundle;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.MySpannableString;

/**
 *    desc   : 确认提示对话框
 */
public class AgreementZhao extends RectangleDialog {

    public AgreementZhao(){}

    /**
     * Stores only the spannable text, so no "title" or "imageId" key is present in the arguments.
     */
    public static AgreementZhao newInstance(MySpannableString spannableString) {
        Bundle args = new Bundle();
        args.putSerializable("spannable_string", spannableString);
        AgreementZhao cp = new AgreementZhao();
        cp.setArguments(args);
        return cp;
    }

    /**
     * Used by AgreementAlert with an empty title; the spannable goes in serialized under
     * "spannable_string".
     */
    public static AgreementZhao newInstance(String title, int imageId, MySpannableString spannableString) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("imageId", imageId);
        args.putSerializable("spannable_string", spannableString);
        AgreementZhao cp = new AgreementZhao();
        cp.setArguments(args);
        return cp;
    }

    /**
     * The plain-text form puts the content under "content" instead of "spannable_string".
     */
    public static AgreementZhao newInstance(String title, int imageId, String content) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putInt("imageId", imageId);
        AgreementZhao cp = new AgreementZhao();
        cp.setArguments(args);
        return cp;
    }

    @Override
    public int intLayoutId() {
        // Supplies the layout that the base dialog inflates.
        return R.layout.dialog_agreement_zhao;
    }

}
