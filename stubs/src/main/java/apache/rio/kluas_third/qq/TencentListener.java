// Stand-in for the kluas_third QQ (Tencent) callback (not served by any registry): the sign-in and
// share stand-in in TencentHelper answer through it; onFailed is the one a caller must write.
package apache.rio.kluas_third.qq;

import android.util.Log;

import apache.rio.kluas_third.qq.bean.QQUserInfo;

public abstract class TencentListener {

    protected static final String TAG = "TencentListener";

    public abstract void onFailed(Exception e);

    /** A share or request went through; result describes it. */
    public void onSuccess(String result) {
        Log.d(TAG, "onSuccess: " + result);
    }

    /** Sign-in answered with the user's profile and openId. */
    public void onLoginSuccess(QQUserInfo user, String openId) {
        Log.d(TAG, "onLoginSuccess: " + openId);
    }
}
