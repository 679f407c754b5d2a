package com.lanrevan.daily_active.utils;

import android.app.Activity;
import android.util.Log;

import cn.devices.get.common.DevicesTool;

import java.lang.ref.WeakReference;

public class DeviceToolHelper {
    private static final String TAG = "DeviceToolHelper";
    private static final String CHANNEL_TAG = "yingyongbao";

    /**
     * 根据条件去决定是否要执行 device tool 的相关操作
     * @param activityWeakReference activity
     * @param uaNo uaNo
     * @param isInit 是否执行
     * @param channel 包渠道号
     */
    public static void initWithCondition(WeakReference<Activity> activityWeakReference, String uaNo, boolean isInit, String channel ) {
        // 只有 isInit 为 true 且 渠道不是应用宝 才需要执行
        if (isInit && !CHANNEL_TAG.equalsIgnoreCase(channel)) {
            init(activityWeakReference, uaNo);
        }
    }

    /**
     * 与 init 相同，不做渠道判断直接采集
     * @param activityWeakReference activity
     * @param uaNo uaNo
     */
    public static void initMad( WeakReference<Activity> activityWeakReference, String uaNo ) {
        if (activityWeakReference == null) return;
        Activity activity = activityWeakReference.get();
        if (activity == null) return;
        try {
            DevicesTool.getInstance(activity).gather(uaNo);
            Log.d(TAG, "get params " );
        }catch (Exception e){
            Log.e(TAG, "error : " + e.getMessage());
        }
    }

    /**
     * device tool 初始化编码
     * @param activityWeakReference weak activity
     * @param uaNo uaNo
     */
    public static void init( WeakReference<Activity> activityWeakReference, String uaNo  ) {
        if (activityWeakReference == null) return;
        Activity activity = activityWeakReference.get();
        if (activity == null) return;
        try {
            DevicesTool.getInstance(activity).gather(uaNo);
            Log.d(TAG, "get params " );
        }catch (Exception e){
            Log.e(TAG, "error : " + e.getMessage());
        }
    }
}
