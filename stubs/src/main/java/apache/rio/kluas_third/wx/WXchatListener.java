// Stand-in for the kluas_third WeChat callback (not served by any registry): WxMgr.handlerResp and
// the share code answer through it; onFailed is the one a caller must write.
package apache.rio.kluas_third.wx;

import android.util.Log;

import apache.rio.kluas_third.wx.bean.WXUserInfo;

public abstract class WXchatListener {

    protected static final String TAG = "WXchatListener";

    public abstract void onFailed(Exception e);

    /** A payment or share went through; result describes it. */
    public void onSuccess(String result) {
        Log.d(TAG, "onSuccess: " + result);
    }

    /** Sign-in answered with the user's profile. */
    public void onLoginSuccess(WXUserInfo user) {
        Log.d(TAG, "onLoginSuccess: " + user);
    }
}
