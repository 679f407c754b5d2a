package com.thl.thl_advertlibrary.helper;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.thl.thl_advertlibrary.bean.AdvertModel;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

/**
 * Rewarded video of the Pangle network: a hint asks the user to watch, then the video plays and
 * the reward follows. With no rewarded advert configured the user gets the reward straight away
 * (onSkip). The Pangle SDK is not part of this build, so a configured video cannot load and the
 * listener hears onNetworkError after the user agrees to watch.
 */
public class TTAdRewardVideoHelper {

    public static final String LOCATION_REWARD = "reward";

    /**
     * onSkip: go on (the reward is granted); onPlayComplete: the video played to its end;
     * onNetworkError: the video could not load.
     */
    public interface TTAdVideoListener {
        void onSkip();

        void onPlayComplete();

        void onNetworkError();
    }

    private final Activity activity;

    public TTAdRewardVideoHelper(Activity activity) {
        this.activity = activity;
    }

    public void showWaterModel(String hintText, TTAdVideoListener listener) {
        AdvertModel advertModel = AdvertUtils.searchFirstAdvertByLocation(LOCATION_REWARD);
        if (advertModel == null) {
            if (listener != null) {
                listener.onSkip();
            }
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(hintText)
                .setPositiveButton("观看", (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onNetworkError();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
