package com.thl.thl_advertlibrary.helper;

import android.app.Activity;

import com.thl.thl_advertlibrary.bean.AdvertModel;

/**
 * Loads and shows one express (feed-style) advert of the Pangle network. That network's SDK is not
 * part of this build, so a configured advert can never load: show() reports onNetworkError, and the
 * caller goes on as after a failed load.
 */
public class NewTTExpressAdvHelper {

    /**
     * What happened to the advert: it could not load, or it was closed/skipped.
     */
    public interface TTExpressAdvListener {
        void onNetworkError();

        void onSkip();
    }

    private final Activity activity;
    private final AdvertModel advertModel;
    private final TTExpressAdvListener listener;

    public NewTTExpressAdvHelper(Activity activity, AdvertModel advertModel, TTExpressAdvListener listener) {
        this.activity = activity;
        this.advertModel = advertModel;
        this.listener = listener;
    }

    public void show() {
        if (listener == null) {
            return;
        }
        // No ad SDK: the load of advertModel.getAdvert_param() fails at once.
        listener.onNetworkError();
    }
}
