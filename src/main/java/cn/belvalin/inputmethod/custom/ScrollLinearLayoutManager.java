/*
 * Passes the context straight to LinearLayoutManager and changes no behaviour, so orientation
 * stays vertical until a caller sets it.
 */
package cn.belvalin.inputmethod.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 文案列表用的 LinearLayoutManager（方向由调用方 setOrientation 指定）。
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }
}
