package cn.belvalin.inputmethod.bean.response;

import com.google.gson.GsonBuilder;

/**
 * An account. userType -1 is the guest account appStart makes for a device, 1 phone, 2 WeChat, 3 QQ.
 * vip > 0 means VIP until vipExpireDate ("yyyy-MM-dd HH:mm:ss"). toString is the Gson JSON that is
 * saved (encrypted) under "login_info" and read back with Gson.
 */
public class UserVo {

    private long id;
    private int userType;
    private String mobile;
    private String nickname;
    private String avatar;
    private int vip;
    private String vipExpireDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getVipExpireDate() {
        return vipExpireDate;
    }

    public void setVipExpireDate(String vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
    }

    @Override
    public String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
