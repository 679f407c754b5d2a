// Stand-in for the kluas_base package helper (not served by any registry): the app's package name,
// version and channel meta-data, read from PackageManager after init(Context).
package apache.rio.kluas_base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PackageUtil {

    private static Context appContext;

    /** Binds the helpers to the application; SPUtils gets the same context. */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SPUtils.init(appContext);
    }

    private static Context context() {
        if (appContext == null) {
            throw new IllegalStateException("PackageUtil.init(Context) has not been called");
        }
        return appContext;
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    public static String getVersionName() {
        return getVersionName(context());
    }

    /** versionName of the installed package, "" if unknown. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        return getVersionCode(context());
    }

    @SuppressWarnings("deprecation")
    private static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** The application meta-data value under metaKey (e.g. "UMENG_CHANNEL"), "" if absent. */
    public static String getChannelName(String metaKey) {
        try {
            ApplicationInfo ai = context().getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            Object value = meta == null ? null : meta.get(metaKey);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
