package com.thl.thl_advertlibrary.utils;

import com.thl.thl_advertlibrary.bean.AdvertModel;
import com.thl.thl_advertlibrary.config.AdvertConfig;

/**
 * Looks adverts up in AdvertConfig.
 */
public class AdvertUtils {

    /**
     * The first configured advert for location, or null when there is none.
     */
    public static AdvertModel searchFirstAdvertByLocation(String location) {
        if (location == null || AdvertConfig.advertModels == null) {
            return null;
        }
        for (AdvertModel model : AdvertConfig.advertModels) {
            if (model != null && location.equals(model.getAdvert_location())) {
                return model;
            }
        }
        return null;
    }
}
