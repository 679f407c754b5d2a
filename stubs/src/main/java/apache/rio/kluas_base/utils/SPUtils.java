// Stand-in for the kluas_base SharedPreferences helper (not served by any registry): keeps values in
// the app's "kluas_sp" SharedPreferences; the token and user id are read from the same file.
package apache.rio.kluas_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    public static final String FILE_NAME = "kluas_sp";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_USER_ID = "user_id";

    private static Context appContext;

    /** Remembers the application context for getToken/getUserId; every Context-taking call does it too. */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static SharedPreferences sp(Context context) {
        init(context);
        return appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Boolean, Float or Long as that type, anything else as its text. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** Reads the key as the type of defaultValue (String when the default is null). */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /** The stored token, "" when none (it goes into request headers, which refuse null). */
    public static String getToken() {
        return appContext == null ? "" : sp(appContext).getString(KEY_TOKEN, "");
    }

    /** The stored user id as text, "" when none. */
    public static String getUserId() {
        return appContext == null ? "" : sp(appContext).getString(KEY_USER_ID, "");
    }
}
