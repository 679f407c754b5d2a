package com.thl.thl_advertlibrary.bean;

/**
 * The app's remote switches that come with the advert configuration: the ICP record number and its
 * page, the customer-service id and whether paying needs the agreement box ("0" = no box).
 */
public class FreeTimeModel {

    private String F_BeianCode;
    private String F_BeianUrl;
    private int custom_id;
    private String F_PayConfirm;

    public String getF_BeianCode() {
        return F_BeianCode;
    }

    public void setF_BeianCode(String f_BeianCode) {
        F_BeianCode = f_BeianCode;
    }

    public String getF_BeianUrl() {
        return F_BeianUrl;
    }

    public void setF_BeianUrl(String f_BeianUrl) {
        F_BeianUrl = f_BeianUrl;
    }

    public int getCustom_id() {
        return custom_id;
    }

    public void setCustom_id(int custom_id) {
        this.custom_id = custom_id;
    }

    public String getF_PayConfirm() {
        return F_PayConfirm;
    }

    public void setF_PayConfirm(String f_PayConfirm) {
        F_PayConfirm = f_PayConfirm;
    }
}
