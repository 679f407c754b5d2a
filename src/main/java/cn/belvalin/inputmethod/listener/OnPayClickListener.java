/*
 * Dialog click listener whose onClick does nothing; it only holds a payType integer that is
 * written and read through its accessors.
 */
package cn.belvalin.inputmethod.listener;

import android.view.View;

import com.common.nicedialog.OnDialogClickListener;

public class OnPayClickListener implements OnDialogClickListener {
    int payType;

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayType() {
        return payType;
    }

    @Override
    public void onClick(View i) {
    }
}
