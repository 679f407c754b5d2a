package cn.belvalin.inputmethod.bean.request;

/**
 * userType 1 phone (mobile), 2 WeChat and 3 QQ (openid, nickname, avatar). userId is the current
 * guest account, which the server links to the account it logs in.
 */
public class LoginRequestBean extends UserRequestBean {

    private int userType;
    private String openid;
    private String nickname;
    private String avatar;
    private String mobile;

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
