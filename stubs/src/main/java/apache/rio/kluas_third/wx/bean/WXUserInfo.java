// Stand-in for the kluas_third WeChat user profile bean (not served by any registry): what WeChat
// sign-in answers (openid, nickname, avatar url); posted on EventBus by the login screen.
package apache.rio.kluas_third.wx.bean;

import com.google.gson.Gson;

public class WXUserInfo {

    private String openid;
    private String nickname;
    private String headimgurl;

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

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
