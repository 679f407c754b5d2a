/*
 * Shares images, audio files and a web page from an Activity through Android share intents, the
 * WeChat open SDK and TencentHelper. An instance holds the media to share: a type plus either a
 * file path or a raw resource id, set by setMediaInfo or setRawMediaInfo. showShareDialog then
 * routes each dialog button by that type. Images go through WeChat image objects or a local-image
 * QQ bundle, sounds go as file intents or WeChat file objects, and any other type sends a
 * configured web page. The static methods work without an instance: they open a chooser or send a
 * file straight to a named activity, and SDK results come back to the two listener fields.
 */
package cn.belvalin.inputmethod.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import apache.rio.kluas_third.qq.TencentHelper;
import apache.rio.kluas_third.qq.TencentListener;
import apache.rio.kluas_third.qq.bean.ShareBean;
import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.utils.Util;

import cn.belvalin.inputmethod.MyApplication;
import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.utils.FileUtils;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.widget.dialog.DialogHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;

public class ShareHelper {
    private static final String TAG = "ShareUtils";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final int SEND_QQ_TYPE = 1;
    public static final int SEND_WX_TYPE = 2;
    public static final int SEND_DOUYIN_TYPE = 3;
    public static final int SEND_PYQ_TYPE = 4;
    /**
     * One of IMG_TYPE, SOUND_TYPE or COMMON_SHARE. Any other value falls through to the web-page
     * share in onWX and onPYQ.
     */
    private int type;
    private String mediaPath;
    /**
     * A raw resource id. A value above 0 takes precedence over mediaPath for sound shares.
     */
    private int rawId;
    protected Activity context;

    /**
     * Values for the type field. They share numbers with the SEND_* constants, but the two sets
     * mean different things.
     */
    public static final int IMG_TYPE = 1;
    public static final int SOUND_TYPE = 2;
    public static final int COMMON_SHARE = 3;

    public ShareHelper(Activity context) {
        this.context = context;
    }

    public static void startQQPage(Context context) {
        startSharePage(context, "com.tencent.mobileqq", "QQ");
    }

    public static void startWeChatPage(Context context) {
        startSharePage(context, "com.tencent.mm", "微信");
    }

    public static void startDouyinPage(Context context) {
        startSharePage(context, "com.ss.android.ugc.aweme", "抖音");
    }

    public static void shareQQ(Context context, String filePath) {
        shareMsg(context, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", "QQ", filePath);
    }

    public static void shareWeChat(Context context, String filePath) {
        shareMsg(context, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "微信", filePath);
    }

    /**
     * Returns the MIME type that MediaMetadataRetriever reads from the file, or "text/plain" when
     * url is null or setDataSource throws, because the RuntimeException is swallowed. A readable
     * file without that metadata can yield null. release runs in finally, so the retriever is
     * freed on every path.
     */
    public static String getMimeType(String url) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String type = "text/plain";
        try {
            if (url != null) {
                mmr.setDataSource(url);
                type = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            }

        } catch (RuntimeException ex) {
        } finally {
            try {
                mmr.release();
            } catch (IOException ignored) {
            }
        }
        return type;
    }

    /**
     * The chooser is built from an ACTION_SEND intent with type image/jpeg and no EXTRA_STREAM,
     * limited to the named app's package.
     */
    private static void startSharePage(Context context, String aPackage, String name) {
        if (!TencentHelper.isAppInstalled(context, aPackage)) {
            MyUtils.showToast(context, "请先安装" + name);
            return;
        }

        Toast.makeText(context, "分享", Toast.LENGTH_SHORT).show();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.setPackage(aPackage);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // startActivity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, which
        // is not set here, so callers should pass an Activity.
        Intent chooser = Intent.createChooser(intent, "分享到");//弹出系统分享选择
        context.startActivity(chooser);
    }

    /**
     * Sends the file straight to activity className of package pkg; if pkg is not installed, only a
     * toast is shown.
     */
    private static void shareMsg(Context context, String pkg, String className, String name, String filePath) {
        // 调用微信或者qq

        if (!TencentHelper.isAppInstalled(context, pkg)) {
            MyUtils.showToast(context, "没有安装" + name);
            return;
        }

        File file = new File(filePath);

        // The authority is the package name plus ".fileprovider". It must match a FileProvider in
        // the manifest whose paths cover filePath, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
        Intent share = new Intent();                                            //创建Intent
        share.putExtra(Intent.EXTRA_STREAM, uri);                               //传输文件
        share.setAction(Intent.ACTION_SEND);                                 //设置分享行为
        // NEW_TASK lets any Context start the target. setFlags replaces all earlier flags, so the
        // read grant has to be added after it, as it is here.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);                       //设置新的activity任务池
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);               //添加读权限
        // The type is read from the file contents, so an unreadable path is sent as text/plain.
        share.setType(getMimeType(filePath));                      //分享文件
        LogUtils.d("thl  MimeType:" + ShareHelper.getMimeType(filePath));
        // setClassName sends the intent to that one activity with no chooser. If the installed app
        // lacks that activity, startActivity throws ActivityNotFoundException.
        share.setClassName(pkg, className);
        context.startActivity(share);                                            //启动分享界面
    }

    // type  1--img ,2-sound
    public void setMediaInfo(int type, String mediaPath) {
        this.type = type;
        this.mediaPath = mediaPath;
        // Clearing rawId makes mediaPath the source for later sound shares.
        this.rawId = 0;
    }

    /**
     * While rawId is above 0 the sound shares send that raw file; setMediaInfo clears it.
     */
    public void setRawMediaInfo(int type, String RawName) {
        // mediaPath is left unchanged, so image shares and the local-image QQ share still use the
        // last path set.
        this.type = type;
        this.rawId = MyUtils.getRawResId(context, RawName);
    }

    /**
     * 分享弹框
     */

    public void showShareDialog(boolean bottomSheet) {

        // The background id and the fourth target's id are both 0, so MyDialogHelper hides the
        // fourth target in this dialog.
        AlertDialog dialog =  MyDialogHelper.getInstance().createShareDialog(
                context,
                0,
                R.mipmap.share_icon_wechat,
                R.mipmap.fenxiang_icon_pengyou,
                R.mipmap.fenxiang_icon_qq,
                0,
                new DialogHelper.ShareCallback() {


                    @Override
                    public void onWX(AlertDialog dialog) {

                        switch (type) {
                            case IMG_TYPE:
                                shareImageToWX();
                                break;
                            case SOUND_TYPE:
                                // A raw resource is first copied to a file by
                                // FileUtils.saveRawFile, because the intent needs a path that
                                // FileProvider can turn into a URI.
                                if (rawId > 0) {
                                    String savePath = FileUtils.saveRawFile(context,rawId);
                                    ShareHelper.shareWeChat(context, savePath);
                                } else
                                    ShareHelper.shareWeChat(context, mediaPath);

                                break;
                            case COMMON_SHARE:
                            default:
                                // COMMON_SHARE and any unknown type share the configured web page
                                // to a chat, with the launcher icon as thumbnail.
                                goShare(context, SendMessageToWX.Req.WXSceneSession, R.mipmap.ic_launcher, weixinChatListener);
                                break;
                        }
                        // Each handler dismisses the dialog once the share has been started,
                        // whatever its result.
                        dialog.dismiss();
                    }

                    @Override
                    public void onPYQ(AlertDialog dialog) {
                        switch (type) {
                            case IMG_TYPE:
                                shareImageToPYQ();
                                break;
                            case SOUND_TYPE:

                                // A raw resource is first copied to a file, as for the WeChat share.
                                WXShareSound("wx_music", SendMessageToWX.Req.WXSceneTimeline, rawId > 0 ? FileUtils.saveRawFile(context, rawId) : mediaPath, weixinChatListener);
                                break;
                            case COMMON_SHARE:
                            default:
                                goShare(context, SendMessageToWX.Req.WXSceneTimeline, R.mipmap.ic_launcher, weixinChatListener);
                                break;

                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onQQ(AlertDialog dialog) {
                        // qq目前只区分sound和其他类型
                        if (type == SOUND_TYPE) {
                            if (rawId > 0){

                                String savePath = FileUtils.saveRawFile(context,rawId);
                                ShareHelper.shareQQ(context, savePath);
                            }else
                                ShareHelper.shareQQ(context, mediaPath);
                        } else
                            shareToQQAndQQZONE(2);//分享qq
                        dialog.dismiss();
                    }

                    @Override
                    public void onQQZone(AlertDialog dialog) {
                        // Flag 1 sends mediaPath as a local image, whatever the type is.
                        shareToQQAndQQZONE(1); // 分享qqzone
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancle(AlertDialog dialog) {
                        dialog.dismiss();
                    }


                }
        );

        dialog.show();

        // Full width, content height, pinned to the bottom. Without bottomSheet the window keeps
        // the centre gravity set by createShareDialog.
        if (bottomSheet) {
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

    }

    /**
     * 分享图片到微信朋友圈
     */
    public void shareImageToPYQ() {
        WXSharePic("wx_img", SendMessageToWX.Req.WXSceneTimeline, mediaPath, weixinChatListener);
    }

    /**
     * 分享图片到微信好友
     */
    public void shareImageToWX() {
        LogUtils.d("thl eee file.getAbsolutePath():" + mediaPath);

        WXSharePic("wx_img", SendMessageToWX.Req.WXSceneSession, mediaPath, weixinChatListener);
    }

    /**
     * Used by all WeChat sends started from the dialog. A failure toasts the exception message,
     * and a success toasts the result text.
     */
    public WXchatListener weixinChatListener = new WXchatListener() {

        @Override
        public void onFailed(Exception e) {
            LogUtils.d("ShareUtils", "wxshare,onFailed :" + e.getMessage());
            ToastUtils.showShort(e.getMessage());
        }

        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            LogUtils.d("ShareUtils", "wxshare,onSuccess :" + result);
            ToastUtils.showShort(result);
        }
    };

    /**
     * 分享微信音频
     *
     * @param type           事务标识前缀
     * @param scene          分享的位置  1 朋友圈  0 好友
     * @param fileurl        文件路径
     * @param mediaListener  失败回调
     */
    public void WXShareSound(final String type, int scene, String fileurl, final WXchatListener mediaListener) {
        // A new IWXAPI is created and registered on every call. The true argument asks the SDK to
        // check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(WX_APP_ID);
        if (api != null && api.isWXAppInstalled()) {
            WXFileObject fileObject = null;
            // An empty path leaves mediaObject null, and the request is still sent.
            if (!TextUtils.isEmpty(fileurl)) {
                fileObject = new WXFileObject();
                fileObject.filePath = fileurl;
            }
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = fileObject;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction is the prefix followed by the current milliseconds; for example,
            // "wx_music" at 12345 gives "wx_music12345".
            req.transaction = type + Long.toString(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        } else {
            // The listener is called here only when WeChat is not installed. Otherwise the boolean
            // returned by sendReq is not checked.
            mediaListener.onFailed(new Exception("操作失败，请安装微信客户端！"));
        }
    }

    /**
     * 分享微信图片
     *
     * @param type              事务标识前缀
     * @param scene             分享的位置  1 朋友圈  0 好友
     * @param fileurl           图片路径
     * @param picSharelistener  失败回调
     */
    public void WXSharePic(final String type, int scene, String fileurl, final WXchatListener picSharelistener) {
        // Same flow as WXShareSound, but it sends a WXImageObject that reads the image from the
        // path.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(WX_APP_ID);
        if (api != null && api.isWXAppInstalled()) {
            WXImageObject wxImageObject = null;
            if (!TextUtils.isEmpty(fileurl)) {
                wxImageObject = new WXImageObject();
                wxImageObject.setImagePath(fileurl);
            }
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = wxImageObject;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = type + Long.toString(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        } else {
            picSharelistener.onFailed(new Exception("操作失败，请安装微信客户端！"));
        }
    }


    /**
     * Passed to TencentHelper for both QQ share kinds. Both outcomes are only logged, and both at
     * error level.
     */
    public TencentListener tencentListener = new TencentListener() {
        @Override
        public void onFailed(Exception e) {
            LogUtils.e("ShareUtils", "qq error:" + e.getMessage());
        }

        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            LogUtils.e("ShareUtils", "onSuccess :qq share result:" + result);
        }
    };

    /**
     * @param flag 1 qq 空间（本地图片），2 qq 好友
     */
    private void shareToQQAndQQZONE(int flag) {
        // Builds the bundle for TencentHelper.toTencentShare. For example, flag 1 gives req_type
        // 5, imageLocalUrl set to mediaPath, appName, and cflag 1. Any other flag gives req_type 1
        // with the title, summary, link and image taken from configShareVo, or from app strings
        // and fixed URLs when configShareVo is null.
        Bundle params = new Bundle();
        if (flag == 1) {
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", mediaPath);
        } else {
            params.putInt("req_type", 1);
            if (MyApplication.configShareVo == null) {
                params.putString("title", context.getString(R.string.app_name));
                params.putString("summary", context.getString(R.string.share_description));
                params.putString("targetUrl", "http://www.baidu.com");
                params.putString("imageUrl",
                        "http://cdn.example/diary/res/share_icon/share_icon_ac39786e-8fd2-4595-a218-935a3a81ecb2.png");
            } else {
                params.putString("title", MyApplication.configShareVo.getTitle());
                params.putString("summary", MyApplication.configShareVo.getDescription());
                params.putString("targetUrl", MyApplication.configShareVo.getUrl());
                params.putString("imageUrl", MyApplication.configShareVo.getIcon());
            }
        }
        // appName and cflag are set on both branches, and cflag holds the flag value itself.
        params.putString("appName", context.getString(R.string.app_name));
        params.putInt("cflag", flag);
        TencentHelper.toTencentShare(context, tencentListener, params);
    }

    /**
     * 分享网页到微信好友或朋友圈
     *
     * @param scene    0 好友，1 朋友圈
     * @param shareRes 缩略图资源id
     */

    public void goShare(Context context, int scene, int shareRes, WXchatListener weixinChatListener) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(WX_APP_ID);
        // A null api returns without a callback. A missing app is reported through the listener
        // passed in, not through the field.
        if (api == null) {
            return;
        } else if (!api.isWXAppInstalled()) {
            weixinChatListener.onFailed(new Exception("操作失败，请安装微信客户端！"));
            return;
        }

        ShareBean shareVo = new ShareBean();
        shareVo.setIsSwitch(1);
        // Without a loaded share config, the title, description and a fixed URL are used instead.
        // The thumbnail always comes from shareRes, never from a config icon.
        if (MyApplication.configShareVo == null) {
            shareVo.setTitle(context.getString(R.string.app_name));
            shareVo.setDescription(context.getString(R.string.share_description));
            shareVo.setUrl("http://www.baidu.com");
        } else {
            shareVo.setTitle(MyApplication.configShareVo.getTitle());
            shareVo.setDescription(MyApplication.configShareVo.getDescription());
            shareVo.setUrl(MyApplication.configShareVo.getUrl());
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareVo.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareVo.getTitle();
        msg.description = shareVo.getDescription();
        // 缩略图
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), shareRes);
        // The thumbnail is scaled to 150x150 before it is turned into bytes, and the decoded
        // source bitmap is recycled once the scaled one exists.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Appends the current milliseconds to type, or returns the milliseconds alone when type is
     * null; for example, "webpage" at 12345 gives "webpage12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
