/*
 * Validates numeric and mainland mobile-number strings with precompiled regexes, and runs a
 * countdown on a TextView through a main-looper Handler. The Handler reposts one Runnable until
 * the count reaches zero or the view has been collected.
 */
package cn.belvalin.inputmethod.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

/**
 * @Description: 简单校验与倒计时
 */
public class SimpleUtils {

    // 大陆手机号：1 开头，第二位 3-9，共 11 位
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern NUMERIC_PATTERN = Pattern.compile("^\\d+$");

    /**
     * 是否为非空的纯数字串
     */
    public static boolean isNumeric(String str) {
        // Null or empty input returns false before matching; the regex then needs one or more
        // ASCII digits, so "007" passes and "-1" or "1.5" fail.
        return !TextUtils.isEmpty(str) && NUMERIC_PATTERN.matcher(str).matches();
    }

    /**
     * 是否为大陆 11 位手机号
     */
    public static boolean isMobile(String mobile) {
        // Only the trimmed copy is matched, so " 13800000000 " passes, while a string of spaces is
        // not empty, trims to "" and fails.
        return !TextUtils.isEmpty(mobile) && MOBILE_PATTERN.matcher(mobile.trim()).matches();
    }

    /**
     * 在 TextView 上倒计时：立即显示 "seconds秒" 并禁用，每 step 秒减 step，
     * 到 0 时显示 finishText 并恢复可点击。控件已被回收则停止。
     */
    public static void startTimer(final WeakReference<TextView> textViewRef, final String finishText,
                                  final int seconds, final int step) {
        // A zero or negative step would never make remaining fall and would repost without delay,
        // so it is forced to 1.
        final int interval = step > 0 ? step : 1;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            // remaining lives in the anonymous Runnable, so each startTimer call keeps its own
            // count.
            int remaining = seconds;

            @Override
            public void run() {
                TextView textView = textViewRef.get();
                // Returning without reposting ends the loop once the view has been collected.
                if (textView == null) {
                    return;
                }
                if (remaining <= 0) {
                    textView.setText(finishText);
                    textView.setEnabled(true);
                    return;
                }
                textView.setEnabled(false);
                // Example: seconds 5, step 2 shows 5秒, 3秒, 1秒, then remaining is -1 and the finish
                // text appears two seconds after the last number.
                textView.setText(remaining + "秒");
                remaining -= interval;
                handler.postDelayed(this, interval * 1000L);
            }
        });
    }
}
