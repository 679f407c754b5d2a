/*
 * Callback that receives a MotionEvent and returns a boolean result.
 */
package cn.belvalin.inputmethod.listener;

import android.view.MotionEvent;

public interface MyTouchListener {
    public boolean onTouchEvent(MotionEvent event);
}
