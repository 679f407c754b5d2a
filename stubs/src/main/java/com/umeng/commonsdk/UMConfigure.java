// Stand-in for the Umeng analytics SDK (not served by any registry): sends nothing anywhere; it only
// remembers whether init was called, as HomeActivity checks isInit before initialising.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * True once init has run in this process.
     */
    public static boolean isInit = false;

    private static boolean logEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * Pre-initialisation (allowed before the user accepts the privacy agreement): collects nothing.
     */
    public static void preInit(Context context, String appKey, String channel) {
        if (logEnabled) {
            Log.d("UMConfigure", "preInit appKey=" + appKey + " channel=" + channel);
        }
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
        if (logEnabled) {
            Log.d("UMConfigure", "init appKey=" + appKey + " deviceType=" + deviceType);
        }
    }
}
