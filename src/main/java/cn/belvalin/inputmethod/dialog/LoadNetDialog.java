/*
 * Declares a ProgressDialog whose content is replaced by the load_net_layout view and whose window
 * does not dim the screen behind it.
 */
package cn.belvalin.inputmethod.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import cn.belvalin.inputmethod.R;

public class LoadNetDialog extends ProgressDialog {

    public LoadNetDialog(Context context) {
        super(context);
    }
    public LoadNetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces ProgressDialog's own content after super.onCreate has built it.
        setContentView(R.layout.load_net_layout);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Zero dim leaves the screen behind the loading view fully bright.
        wlp.dimAmount = 0f;
        window.setAttributes(wlp);
    }
}
