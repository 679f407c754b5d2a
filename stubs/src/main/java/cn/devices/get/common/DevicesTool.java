// Stand-in for the device-info / daily-active SDK (not served by any registry): gather() reads the
// device's brand, model, OS version and Android ID with the app's uaNo and only logs it; nothing is sent.
package cn.devices.get.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public class DevicesTool {

    private static final String TAG = "DevicesTool";
    private static DevicesTool instance;

    private final Context context;

    private DevicesTool(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DevicesTool getInstance(Activity activity) {
        if (instance == null || instance.context != activity.getApplicationContext()) {
            instance = new DevicesTool(activity);
        }
        return instance;
    }

    public void gather(String uaNo) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.d(TAG, "uaNo=" + uaNo + " brand=" + Build.BRAND + " model=" + Build.MODEL
                + " os=" + Build.VERSION.RELEASE + " androidId=" + androidId + " (not sent: stand-in)");
    }
}
