/*
 * Pixel sizes for layout: the status bar height from the platform dimen resource, with a 24dp
 * fallback converted by dp2px.
 */
package cn.belvalin.inputmethod.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * @Description: 尺寸工具
 */
public class GraphicUtils {

    /**
     * 状态栏高度（像素），取系统的 status_bar_height，取不到时按 24dp 计算
     */
    public static int getStatusBarHeight(Context context) {
        // A null context falls back to system resources, which still hold the android dimen.
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return dp2px(24);
    }

    /**
     * dp 转 px（按系统屏幕密度，四舍五入）
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Uses the system display density, not a context's, and adds 0.5 before truncating to
        // round: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * density + 0.5f);
    }
}
