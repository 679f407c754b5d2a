/*
 * Checks whether this app's input method service, identified by its package name plus a fixed
 * class name, is enabled and whether it is the current default. It also opens the system page
 * where the user enables it. Every check compares through isThisIme, which parses an id string
 * into a ComponentName and matches it against getImeComponent.
 */
package cn.belvalin.inputmethod.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * @Description: 本应用输入法（com.android.inputmethod.pinyin.PinyinIME）的启用与默认状态
 */
public class ImeUtils {

    /**
     * 本应用输入法服务的类名
     */
    public static final String IME_SERVICE_CLASS = "com.android.inputmethod.pinyin.PinyinIME";

    /**
     * 本应用输入法的组件名
     */
    public static ComponentName getImeComponent(Context context) {
        // The package comes from the context while the class is fixed, so the component follows
        // whatever package the app is installed under.
        return new ComponentName(context.getPackageName(), IME_SERVICE_CLASS);
    }

    /**
     * 输入法 id（如 Settings.Secure 中保存的 "包名/类名"）是否指本应用输入法
     */
    private static boolean isThisIme(Context context, String imeId) {
        if (TextUtils.isEmpty(imeId)) {
            return false;
        }
        // unflattenFromString also expands the short form with a leading dot, and returns null
        // when there is no slash, which never equals the component.
        ComponentName componentName = ComponentName.unflattenFromString(imeId.trim());
        return getImeComponent(context).equals(componentName);
    }

    /**
     * 本应用输入法是否已在系统设置中启用（已添加）
     */
    public static boolean isActiveIME(Context context) {
        // The InputMethodManager list is checked first; only when it yields no match is the raw
        // settings string searched.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            List<InputMethodInfo> enabled = imm.getEnabledInputMethodList();
            if (enabled != null) {
                for (InputMethodInfo info : enabled) {
                    if (isThisIme(context, info.getId())) {
                        return true;
                    }
                }
            }
        }
        // 启用列表中没有时再看系统设置里保存的启用串（"id;子类型:id..."）
        String enabledIds = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
        if (!TextUtils.isEmpty(enabledIds)) {
            // Entries are split on ':', and the part before the first ';' is the id; an empty
            // segment gives an empty id, which isThisIme rejects.
            for (String item : enabledIds.split(":")) {
                if (isThisIme(context, item.split(";")[0])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 本应用输入法是否是当前默认输入法（已切换）
     */
    public static boolean isDefaultIME(Context context) {
        // A null or empty setting gives false.
        String defaultId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        return isThisIme(context, defaultId);
    }

    /**
     * 打开系统输入法设置页，让用户启用本输入法
     */
    public static void addInputMethod(Context context) {
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        // Starting an activity from a non-Activity context, such as the IME service, requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
