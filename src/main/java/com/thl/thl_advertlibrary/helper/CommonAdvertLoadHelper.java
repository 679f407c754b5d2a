package com.thl.thl_advertlibrary.helper;

import android.app.Activity;

import com.thl.thl_advertlibrary.bean.AdvertModel;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

/**
 * Entry points that show the advert configured for a location.
 */
public class CommonAdvertLoadHelper {

    /**
     * Shows the express advert configured for location. With none configured (or the activity
     * finishing) nothing shows and the listener hears onSkip at once, so the caller goes on.
     */
    public static void shoNewExpressAdv(Activity activity, NewTTExpressAdvHelper.TTExpressAdvListener listener, String location) {
        AdvertModel advertModel = AdvertUtils.searchFirstAdvertByLocation(location);
        if (advertModel == null || activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onSkip();
            }
            return;
        }
        new NewTTExpressAdvHelper(activity, advertModel, listener).show();
    }
}
