/*
 * Server answer to an update check, read field by field through its getters.
 */
package cn.belvalin.inputmethod.bean.response;

/**
 * updateStatus 1 when the channel's current version (versionCode) is newer than the asked code,
 * else 0; versionInfo is the text of what changed.
 */
public class ConfigPackageUpdateVo {

    /**
     * For example, if installed code 12 is asked and the channel's versionCode is 14, this is 1;
     * if it is 12, this is 0.
     */
    private int updateStatus;
    private int versionCode;
    /**
     * The readable version label that goes with versionCode.
     */
    private String versionName;
    private String versionInfo;
    /**
     * Where the newer package is fetched from.
     */
    private String downloadUrl;

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
