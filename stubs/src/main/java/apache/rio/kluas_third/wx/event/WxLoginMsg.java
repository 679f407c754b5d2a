// Stand-in for the kluas_third WeChat sign-in event (not served by any registry): the WeChat
// answer (a SendAuth.Resp) posted on EventBus for the login screen.
package apache.rio.kluas_third.wx.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WxLoginMsg {

    private final BaseResp resp;

    public WxLoginMsg(BaseResp resp) {
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}
