// Stand-in for the kluas_third WeChat answer handler (not served by any registry). An ok sign-in
// answer (SendAuth.Resp) gives the sandbox profile "微信沙盒用户" (openid "sandbox-wx-openid") instead
// of asking WeChat's servers; pay and share answers map errCode 0 to onSuccess, others to onFailed.
package apache.rio.kluas_third.wx.net;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WXUserInfo;

public class WxMgr {

    public static final String SANDBOX_OPENID = "sandbox-wx-openid";
    public static final String SANDBOX_NICKNAME = "微信沙盒用户";

    public static void handlerResp(BaseResp resp, WXchatListener listener) {
        if (resp == null) {
            listener.onFailed(new Exception("微信无响应"));
            return;
        }
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            listener.onFailed(new Exception(errorText(resp)));
            return;
        }
        if (resp instanceof SendAuth.Resp) {
            WXUserInfo user = new WXUserInfo();
            user.setOpenid(SANDBOX_OPENID);
            user.setNickname(SANDBOX_NICKNAME);
            user.setHeadimgurl("");
            listener.onLoginSuccess(user);
        } else if (resp instanceof PayResp) {
            listener.onSuccess("支付成功");
        } else {
            listener.onSuccess("分享成功");
        }
    }

    private static String errorText(BaseResp resp) {
        boolean pay = resp instanceof PayResp;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                return pay ? "支付已取消" : "用户取消";
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                return "用户拒绝授权";
            default:
                return (pay ? "支付失败" : "操作失败") + "(" + resp.errCode + ")";
        }
    }
}
