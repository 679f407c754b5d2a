// Stand-in for the kluas_third QQ user profile bean (not served by any registry): what QQ sign-in
// answers (nickname, avatar url, openId); posted on EventBus by the login screen.
package apache.rio.kluas_third.qq.bean;

import com.google.gson.Gson;

public class QQUserInfo {

    private String nickname;
    private String figureurl;
    private String openId;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
