package cn.belvalin.inputmethod.dialog;

import android.app.Activity;

import com.thl.thl_advertlibrary.dialog.BaseClosedAdvertDialog;

/**
 * The app's exit dialog for the "quit" advert position: everything (advert, exit and stay
 * buttons) comes from the advert library's BaseClosedAdvertDialog.
 */
public class ClosedAdvertDialog extends BaseClosedAdvertDialog {

    public ClosedAdvertDialog(Activity activity) {
        super(activity);
    }
}
