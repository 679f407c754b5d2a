// Stand-in for the SuperPermission library (not served by any registry): init keeps the application
// and the package whose permission pages (e.g. the floating-window setting) the app may open.
package cn.julia.superpermission;

import android.app.Application;

public class SuperPermission {

    private static Application application;
    private static String packageName;

    public static void init(Application app, String pkg) {
        application = app;
        packageName = pkg;
    }
}
