// Stand-in for the kluas_third WeChat requests (not served by any registry). Sign-in is a sandbox:
// goLogin answers, as WeChat's callback would, with a WxLoginMsg holding an ok SendAuth.Resp.
// Billing always answers unpaid: goPay posts a WxPayMsg with errCode -2 (cancelled) unless a test
// sets sandboxPaid.
package apache.rio.kluas_third.wx.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;

import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WxPayBean;
import apache.rio.kluas_third.wx.event.WxLoginMsg;
import apache.rio.kluas_third.wx.event.WxPayMsg;

public class WxRequest {

    /** Only a test may set this: then goPay answers paid (errCode 0). */
    public static boolean sandboxPaid = false;

    /** Asks for sign-in; the answer arrives later on the main thread as a WxLoginMsg event. */
    public static void goLogin(Context context, WXchatListener listener) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "sandbox-wx-code";
        resp.state = "wechat_sdk_login";
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new WxLoginMsg(resp)));
    }

    /** Asks to pay the order; the answer arrives later on the main thread as a WxPayMsg event. */
    public static void goPay(Activity activity, WxPayBean bean, WXchatListener listener) {
        PayResp resp = new PayResp();
        resp.prepayId = bean == null ? null : bean.getPrepayid();
        resp.errCode = sandboxPaid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new WxPayMsg(resp)));
    }
}
