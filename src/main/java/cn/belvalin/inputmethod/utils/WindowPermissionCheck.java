/*
 * Detects MIUI, Vivo and Oppo systems from system properties read by reflection or from the
 * manufacturer and brand fields, checks on MIUI whether the app may start activities from the
 * background, and opens the matching permission screen. Each detection call reads the properties
 * afresh; nothing is cached. An unreadable property counts as unset, a permission check that
 * cannot be answered counts as allowed, and a ROM page that does not resolve falls back to the
 * system app-details screen.
 */
package cn.belvalin.inputmethod.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * @Description: 国产 ROM 判断与后台弹出界面权限
 */
public class WindowPermissionCheck {

    /**
     * MIUI 的“后台弹出界面”权限在 AppOps 中的编号
     */
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    /**
     * 读系统属性，读不到返回 ""
     */
    private static String getSystemProperty(String key) {
        // SystemProperties is a hidden platform class, so it is reached by reflection; any
        // failure, including the class or method being absent, yields "" and callers see an unset
        // property.
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static boolean manufacturerIs(String name) {
        // Both fields are lowercased with Locale.ROOT so the device locale cannot change how
        // letters such as i are lowercased; contains also matches values with extra words around
        // the name.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        return manufacturer.contains(name) || brand.contains(name);
    }

    public static boolean isMIUI() {
        // The property is checked first; a device where it is unset still counts when either build
        // field contains the name.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name")) || manufacturerIs("xiaomi");
    }

    public static boolean isVivo() {
        return !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version")) || manufacturerIs("vivo");
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom")) || manufacturerIs("oppo");
    }

    /**
     * MIUI 是否允许本应用后台弹出界面；非 MIUI 或无法查询时视为允许
     */
    public static boolean canBackgroundStart(Context context) {
        // Only MIUI is queried; any other system is reported as allowed.
        if (!isMIUI()) {
            return true;
        }
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (ops == null) {
            return true;
        }
        try {
            // checkOpNoThrow taking an int op code is not public API, so it is looked up by
            // reflection; a missing method lands in the catch and counts as allowed.
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object result = method.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), context.getPackageName());
            // A non-Integer result or any mode other than MODE_ALLOWED, such as MODE_IGNORED or
            // MODE_DEFAULT, returns false.
            return result instanceof Integer && (Integer) result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            LogUtils.e("WindowPermissionCheck", "canBackgroundStart: " + e.getMessage());
            return true;
        }
    }

    /**
     * 打开本应用的权限设置页：MIUI / Vivo / Oppo 各自的权限管理，找不到时打开系统应用详情
     */
    public static void startAppPermissionsSetting(Activity activity) {
        String packageName = activity.getPackageName();
        Intent intent = null;
        // The checks run in MIUI, Vivo, Oppo order, so a device matching more than one gets the
        // first matching ROM's page.
        if (isMIUI()) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", packageName);
        } else if (isVivo()) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
            intent.setAction("secure.intent.action.softPermissionDetail");
            intent.putExtra("packagename", packageName);
        } else if (isOppo()) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.coloros.securitypermission",
                    "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity"));
            intent.putExtra("packageName", packageName);
        }
        // resolveActivity returns null when no installed app handles the intent, so a ROM whose
        // security app is absent goes straight to the fallback; a start that still throws is
        // logged and falls through as well.
        if (intent != null && intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                activity.startActivity(intent);
                return;
            } catch (Exception e) {
                LogUtils.e("WindowPermissionCheck", "rom permission page: " + e.getMessage());
            }
        }
        // Reached when no ROM matched, the ROM page did not resolve, or starting it threw.
        Intent detail = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        detail.setData(Uri.fromParts("package", packageName, null));
        activity.startActivity(detail);
    }
}
