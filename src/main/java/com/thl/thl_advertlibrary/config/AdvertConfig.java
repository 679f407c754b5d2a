package com.thl.thl_advertlibrary.config;

import com.thl.thl_advertlibrary.bean.AdvertModel;
import com.thl.thl_advertlibrary.bean.FreeTimeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The advert library's configuration. No advert server is part of this build, so no advert is
 * configured (advertModels stays empty) and freeTimeModel stays null unless the app sets them.
 */
public class AdvertConfig {

    /**
     * The app's name as the agreement texts show it; set by the application (or the splash screen
     * from the app's label).
     */
    public static String appName;

    /**
     * Remote switches; null when none were received.
     */
    public static FreeTimeModel freeTimeModel;

    /**
     * The configured adverts; empty means every advert location is "no ad".
     */
    public static List<AdvertModel> advertModels = new ArrayList<>();
}
