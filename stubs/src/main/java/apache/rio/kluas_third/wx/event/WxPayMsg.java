// Stand-in for the kluas_third WeChat pay event (not served by any registry): the WeChat answer
// (a PayResp) posted on EventBus for the VIP screen.
package apache.rio.kluas_third.wx.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WxPayMsg {

    private final BaseResp resp;

    public WxPayMsg(BaseResp resp) {
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}
