// Stand-in for the kluas_third QQ (Tencent Open SDK) helper (not served by any registry). Sign-in is
// a sandbox: it always answers the fixed account "QQ沙盒用户" (openid "sandbox-qq-openid"). Share
// hands the content to the installed QQ app with a plain share intent, else toasts "请先安装QQ客户端".
package apache.rio.kluas_third.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import apache.rio.kluas_third.qq.bean.QQUserInfo;

public class TencentHelper {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String SANDBOX_OPENID = "sandbox-qq-openid";
    public static final String SANDBOX_NICKNAME = "QQ沙盒用户";
    public static final String NOT_INSTALLED_HINT = "请先安装QQ客户端";

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * QQ sign-in. The sandbox answers later on the main thread, as the QQ app would on return,
     * with the fixed sandbox account.
     */
    public static void toTencentlogin(Context context, TencentListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            QQUserInfo user = new QQUserInfo();
            user.setNickname(SANDBOX_NICKNAME);
            user.setFigureurl("");
            user.setOpenId(SANDBOX_OPENID);
            listener.onLoginSuccess(user, SANDBOX_OPENID);
        });
    }

    /**
     * Shares to QQ with QQShare-style params: req_type 5 sends the local image "imageLocalUrl",
     * otherwise a link card of "title", "summary" and "targetUrl".
     */
    public static void toTencentShare(Activity activity, TencentListener listener, Bundle params) {
        if (!isAppInstalled(activity, QQ_PACKAGE)) {
            Toast.makeText(activity, NOT_INSTALLED_HINT, Toast.LENGTH_SHORT).show();
            listener.onFailed(new Exception(NOT_INSTALLED_HINT));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(QQ_PACKAGE);
        String image = params.getString("imageLocalUrl");
        if (params.getInt("req_type", 1) == 5 && !TextUtils.isEmpty(image)) {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(image));
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
            intent.putExtra(Intent.EXTRA_TEXT, params.getString("title") + "\n"
                    + params.getString("summary", "") + "\n" + params.getString("targetUrl", ""));
        }
        try {
            activity.startActivity(intent);
            listener.onSuccess("已打开QQ分享");
        } catch (RuntimeException e) {
            listener.onFailed(e);
        }
    }
}
