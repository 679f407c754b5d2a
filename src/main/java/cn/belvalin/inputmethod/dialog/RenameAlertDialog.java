/*
 * Declares a BaseNiceDialog subclass whose overrides return a zero layout id, bind nothing in
 * convertView, and keep no listener passed to the setters.
 */
package cn.belvalin.inputmethod.dialog;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.OnDialogClickListener;
import com.common.nicedialog.ViewHolder;

public class RenameAlertDialog extends BaseNiceDialog {
    @Override
    public int intLayoutId() {
        return 0;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

    }

    @Override
    public BaseNiceDialog setCancel(String text, OnDialogClickListener listener) {
        // All five setters return null instead of the dialog, so a call chained after any of them
        // throws NullPointerException.
        return null;
    }

    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setDelete(OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setConfirm(String text, OnDialogClickListener listener) {
        return null;
    }
}
