// Stand-in for the common-widget dialog helper (not served by any registry): only its share-sheet
// callback is used; each method gets the sheet's dialog and decides whether to dismiss it.
package com.common.widget.dialog;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {

    public interface ShareCallback {

        void onWX(AlertDialog dialog);

        void onPYQ(AlertDialog dialog);

        void onQQ(AlertDialog dialog);

        void onQQZone(AlertDialog dialog);

        void onCancle(AlertDialog dialog);
    }
}
