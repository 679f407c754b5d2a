package com.thl.framework;

/**
 * Framework-wide constants that the app reads.
 */
public class ConstantConfig {

    /**
     * Umeng app key. The Umeng SDK here is a stand-in that sends nothing, so this is a placeholder.
     */
    public static String UMengAppKey = "YOUR_UMENG_APP_KEY";
}
