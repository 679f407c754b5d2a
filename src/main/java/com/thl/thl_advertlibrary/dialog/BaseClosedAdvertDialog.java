package com.thl.thl_advertlibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import cn.belvalin.inputmethod.R;

/**
 * The exit dialog of the "quit" advert location: asks whether to leave, with 退出 (closes the
 * activity that opened it) and 再看看 (stays).
 */
public class BaseClosedAdvertDialog extends Dialog {

    protected final Activity activity;

    public BaseClosedAdvertDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fhad_dialog_closed_advert);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.fhad_btn_exit).setOnClickListener(this::onExitClicked);
        findViewById(R.id.fhad_btn_stay).setOnClickListener(v -> dismiss());
    }

    private void onExitClicked(View view) {
        dismiss();
        activity.finish();
    }
}
