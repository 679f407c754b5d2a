/*
 * Decides whether a reward video must be watched and, on request, shows one through
 * TTAdRewardVideoHelper. chooseWatchVideo either reports a skip to the listener at once or
 * schedules the ad on the handler. The static isNeedWatchVideo checks read a date string that
 * PreferenceConfig stores under the caller's key.
 */
package cn.belvalin.inputmethod.helper;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import cn.belvalin.inputmethod.utils.DateUtils;

import com.thl.commonframe.config.PreferenceConfig;
import com.thl.thl_advertlibrary.helper.TTAdRewardVideoHelper;

public class TTADHelper {
    FragmentManager fragmentManager;
    Activity activity;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this helper, and that thread must have one.
     */
    Handler handler = new Handler();
    public TTADHelper(FragmentManager fragmentManager, Activity activity){
        this.fragmentManager = fragmentManager;
        this.activity = activity;
    }
    /**
     * When b is false, onSkip runs synchronously if a listener was given; otherwise the listener,
     * possibly null, is handed on to the ad.
     */
    public void chooseWatchVideo(boolean b,TTAdRewardVideoHelper.TTAdVideoListener listener){
        if (!b){
            if (listener != null){
                listener.onSkip();
            }
        }else {
            showTTAd(listener);
        }
    }

    private void showTTAd(TTAdRewardVideoHelper.TTAdVideoListener listener) {
        // Runs the ad 20 ms later and builds a new TTAdRewardVideoHelper from the stored activity
        // on each call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TTAdRewardVideoHelper ttAdRewardVideoHelper = new TTAdRewardVideoHelper(activity);
                ttAdRewardVideoHelper.showWaterModel("观看一个精彩短视频即可免费解锁该功能", listener);
            }
        },20);
    }
    /**
     *
     * @return
     * true则需要看广告获取使用次数
     */
    public static boolean isNeedWatchVideo(String key){
        String date = PreferenceConfig.getKeyValue(key, String.class);
        if (TextUtils.isEmpty(date) || DateUtils.isDistanceOfDay(date)){
            return true;
        }
        return false;
    }
    public static boolean isNeedWatchVideo(String key, boolean isVip){
        String date = PreferenceConfig.getKeyValue(key, String.class);
        // Same test as the one-argument overload, except that a VIP always gets false whatever
        // date is stored.
        if (!isVip && (TextUtils.isEmpty(date) || DateUtils.isDistanceOfDay(date))){
            return true;
        }
        return false;
    }
}
