/*
 * Holds the device and build fields shared by requests as plain bean properties; subclasses add
 * their own fields. Every request bean's JSON comes from toString here, which converts the runtime
 * object through its getters. A field without a getter would therefore be left out.
 */
package cn.belvalin.inputmethod.bean.request;

import com.alibaba.fastjson.JSONObject;

/**
 * Device fields sent with every request; MyUtils.setDeviceInfoToBaseRequestBean fills them.
 * toString is the fastjson JSON of the getters (subclasses included): it is what gets encrypted in AES mode.
 */
public class BaseRequestBean {

    private String packageName;
    private String version;
    /**
     * An int, so a bean whose code was never set still sends 0.
     */
    private int versionCode;
    private String channel;
    private String brand;
    private String model;
    private String osVersion;
    /**
     * Like the other String fields, it stays null until filled.
     */
    private String deviceId;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        // toJSON builds a JSON tree from the bean; toString then renders it as compact text.
        return JSONObject.toJSON(this).toString();
    }
}
