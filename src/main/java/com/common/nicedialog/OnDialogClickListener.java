package com.common.nicedialog;

import android.view.View;

/**
 * Click callback of the dialog buttons; the view is the one clicked (or the view a dialog hands
 * over, e.g. the EditText of the edit dialog).
 */
public interface OnDialogClickListener {
    void onClick(View view);
}
