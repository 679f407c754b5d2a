package com.thl.commonframe.config;

import cn.belvalin.inputmethod.config.MyServiceConfig;

/**
 * Addresses of the app's web pages (agreement, privacy policy, collected-data list, third-party
 * sharing list, VIP terms), served by the app's server next to its API.
 */
public class AppConfig {

    public static String url_agreement = MyServiceConfig.BASE_URL + "pages/agreement.html";
    public static String url_private = MyServiceConfig.BASE_URL + "pages/privacy.html";
    public static String url_list = MyServiceConfig.BASE_URL + "pages/list.html";
    public static String url_third = MyServiceConfig.BASE_URL + "pages/third.html";
    public static String url_vip = MyServiceConfig.BASE_URL + "pages/vip.html";
}
