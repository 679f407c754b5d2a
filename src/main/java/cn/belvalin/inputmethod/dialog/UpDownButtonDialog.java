/*
 * Reuses RectangleDialog's binding with an agreement layout. Its factories supply either styled
 * content with clickable links or plain or HTML text, together with a header image.
 */
package cn.belvalin.inputmethod.dialog;

import android.os.Bundle;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.MySpannableString;

/**
 * 上下按钮对话框
 */
public class UpDownButtonDialog extends RectangleDialog {

    public static UpDownButtonDialog newInstance(String title, int imageId, MySpannableString spannableString) {
        // No content is stored, so content is null and the parent falls through to the spannable
        // branch, which shows the styled text with working links; with no close-image id, the
        // close icon is hidden.
        UpDownButtonDialog dialog = new UpDownButtonDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("imageId", imageId);
        bundle.putSerializable("spannable_string", spannableString);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static UpDownButtonDialog newInstance(int imageId, String content) {
        // No title is stored, so the title view is hidden, and the content goes through the HTML
        // or plain-text branch.
        UpDownButtonDialog dialog = new UpDownButtonDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("imageId", imageId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_agreement;
    }
}
