/*
 * WeChat pay parameters returned by createOrder and mapped from JSON by Gson. Each field name
 * matches its JSON key, so the underscored names must stay as they are.
 */
package cn.belvalin.inputmethod.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat pay order createOrder answers for payType 1 (what WxPayBean takes).
 * "package" is a Java keyword, so its field has another name.
 */
public class OrderVo {

    private String appid;
    /**
     * Gson maps by field name, so renaming this would leave it null after parsing.
     */
    private String nonce_str;
    /**
     * Gson reads the JSON key "package" into packageValue; the accessors are named getPackage and
     * setPackage.
     */
    @SerializedName("package")
    private String packageValue;
    private String mch_id;
    /**
     * Signature over the order fields, passed on unchanged.
     */
    private String sign;
    private String timeStamp;
    /**
     * The prepay id the payment SDK needs.
     */
    private String prepay_id;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getPackage() {
        return packageValue;
    }

    public void setPackage(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }
}
