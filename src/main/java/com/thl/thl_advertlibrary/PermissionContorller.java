/*
 * Custom controller handed to the ad SDK, which queries it for permission to use wifi state,
 * external storage, location and phone state, and for a location and device identifiers. Each
 * permission query answers with a fixed false, and the IMEI and OAID getters answer with null.
 * getTTLocation is the only getter that returns a value passed in through a constructor. The
 * constructor overloads store different mixes of flags, a location and an IMEI.
 */
package com.thl.thl_advertlibrary;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTLocation;

public class PermissionContorller extends TTCustomController {

    private static final String TAG = "PermissionContorller";
    private boolean isCanUseLocation = false;
    private boolean isCanUsePhoneState = false;
    private boolean isCanUseWifiState = true;
    private boolean isCanUseWriteExternal = true;
    /**
     * Set only by the three- and four-argument location constructors; otherwise it stays null and
     * getTTLocation reports no location.
     */
    private TTLocation mTTLocation = null;
    private String mDevImei = null;
    private String mDevOaid = null;

    public PermissionContorller() {
    }

    public PermissionContorller(boolean isCanUsePhoneState) {
        this.isCanUsePhoneState = isCanUsePhoneState;
    }

    public PermissionContorller(boolean isCanUseLocation, boolean isCanUsePhoneState) {
        this.isCanUseLocation = isCanUseLocation;
        this.isCanUsePhoneState = isCanUsePhoneState;
    }

    public PermissionContorller(boolean isCanUseLocation, boolean isCanUsePhoneState, TTLocation mTTLocation) {
        this.isCanUseLocation = isCanUseLocation;
        this.isCanUsePhoneState = isCanUsePhoneState;
        this.mTTLocation = mTTLocation;
    }

    /**
     * Same as the location constructor, with a device IMEI string added.
     */
    public PermissionContorller(boolean isCanUseLocation, boolean isCanUsePhoneState, TTLocation mTTLocation, String devImei) {
        this.isCanUseLocation = isCanUseLocation;
        this.isCanUsePhoneState = isCanUsePhoneState;
        this.mTTLocation = mTTLocation;
        mDevImei = devImei;
    }

    /**
     * Overload that takes a storage flag in place of a location.
     */
    public PermissionContorller(boolean isCanUseLocation, boolean isCanUsePhoneState, boolean isCanUseWriteExternal) {
        this.isCanUseLocation = isCanUseLocation;
        this.isCanUsePhoneState = isCanUsePhoneState;
        this.isCanUseWriteExternal = isCanUseWriteExternal;
    }

    @Override
    public boolean isCanUseWifiState() {
        return false;
    }


    @Override
    public boolean isCanUseWriteExternal() {
        return false;
    }

    @Override
    public boolean isCanUseLocation() {
        return false;
    }

    /**
     * 地理位置信息
     *
     * @return 地理位置对象
     */
    @Override
    public TTLocation getTTLocation() {
        // Returns the location given to the constructor, or null when none was given.
        if (mTTLocation != null) return mTTLocation;
        return null;
    }

    @Override
    public boolean isCanUsePhoneState() {
        return false;
    }

    /**
     * 设备唯一标识
     */
    @Override
    public String getDevImei() {
        // Reports no IMEI to the SDK.
        return null;
    }

    @Override
    public String getDevOaid() {
        return null;
    }

    @Override
    public boolean alist() {
        return false;
    }
}
