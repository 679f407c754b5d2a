/*
 * Reads and writes int values in a named, app-private SharedPreferences file, always opened
 * through the application context. Each call looks the file up again by name, so callers pass the
 * same file name for a read and its matching write.
 */
package cn.belvalin.inputmethod.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description: 按文件名读写 SharedPreferences
 */
public class SharePreferencesUtils {

    private static SharedPreferences getPreferences(Context context, String fileName) {
        return context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 读整数，未保存过返回 0
     */
    public static int getIntValue(Context context, String fileName, String key) {
        return getIntValue(context, fileName, key, 0);
    }

    /**
     * 读整数，未保存过返回 defValue
     */
    public static int getIntValue(Context context, String fileName, String key, int defValue) {
        return getPreferences(context, fileName).getInt(key, defValue);
    }

    public static void putIntValue(Context context, String fileName, String key, int value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // later read sees the new value but a failed disk write is not reported to the caller.
        getPreferences(context, fileName).edit().putInt(key, value).apply();
    }
}
