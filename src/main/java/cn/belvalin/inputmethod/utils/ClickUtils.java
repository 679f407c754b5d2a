/*
 * Process-wide throttle: one static timestamp is shared by every caller, so a valid click anywhere
 * blocks all isFastClick checks for the next second.
 */
package cn.belvalin.inputmethod.utils;

import android.os.SystemClock;

/**
 * @Description: 防止重复点击
 */
public class ClickUtils {

    // 两次有效点击的最小间隔
    private static final long MIN_CLICK_DELAY_TIME = 1000L;
    private static long lastClickTime = 0L;
    private static boolean hasClicked = false;

    /**
     * 距上次有效点击不到 MIN_CLICK_DELAY_TIME 毫秒返回 true（本次点击不算有效点击）
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // hasClicked lets the very first call pass. A rejected click does not move lastClickTime,
        // so the window is measured from the last accepted click.
        if (hasClicked && now >= lastClickTime && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        hasClicked = true;
        return false;
    }
}
