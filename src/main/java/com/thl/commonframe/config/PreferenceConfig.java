package com.thl.commonframe.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The framework's key/value store (one SharedPreferences file). getKeyValue answers by the class
 * asked for: a String that was never stored is null, a number 0 and a flag false, so callers may
 * unbox the result directly.
 */
public class PreferenceConfig {

    public static final String PREFERENCE_NAME = "frame_preference_config";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getPreferences() {
        if (preferences == null) {
            throw new IllegalStateException("PreferenceConfig.init(Context) has not been called");
        }
        return preferences;
    }

    /**
     * Reads key as cls: String, Integer/int or Boolean/boolean.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getKeyValue(String key, Class<T> cls) {
        SharedPreferences sp = getPreferences();
        Object value;
        if (cls == String.class) {
            value = sp.getString(key, null);
        } else if (cls == Integer.class || cls == int.class) {
            value = sp.getInt(key, 0);
        } else if (cls == Boolean.class || cls == boolean.class) {
            value = sp.getBoolean(key, false);
        } else {
            throw new IllegalArgumentException("Unsupported preference type " + cls.getName() + " for key " + key);
        }
        return (T) value;
    }

    /**
     * Stores a String, Integer or Boolean under key with its own type; null removes the key.
     */
    public static void setKeyValue(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            throw new IllegalArgumentException("Unsupported preference type " + value.getClass().getName() + " for key " + key);
        }
        editor.apply();
    }
}
