/*
 * Static startup helpers that fill the shared fields of MyApplication with the signed-in user and
 * the purchase prices. initApp opens the LitePal database and reloads the encrypted user record
 * kept under the "login_info" preference into MyApplication.userInfo. It then initialises
 * PackageUtil. appStartRequest asks the server only when no user was restored and the network is
 * available, and saves a successful reply back to the same preference, so both methods read and
 * write one encrypted record. getBuyPrice fills MyApplication.goodsInfoCliVo asynchronously when
 * its response arrives.
 */
package cn.belvalin.inputmethod.helper;

import android.content.Context;
import android.text.TextUtils;

import apache.rio.kluas_base.utils.NetworkUtil;
import apache.rio.kluas_base.utils.PackageUtil;
import apache.rio.kluas_base.utils.SPUtils;

import cn.belvalin.inputmethod.MyApplication;
import cn.belvalin.inputmethod.bean.BaseEntity;
import cn.belvalin.inputmethod.bean.response.GoodsInfoCliVo;
import cn.belvalin.inputmethod.bean.response.UserVo;
import cn.belvalin.inputmethod.net.MethodsRequest;
import cn.belvalin.inputmethod.net.retrofit.BaseObserver;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.GsonBuilder;

import java.util.List;

import org.litepal.tablemanager.Connector;

public class AppInitialHelper {

    /**
     * 初始化app：数据库、本地用户信息以及package
     */
    public static void initApp(Context context) {
        // Connector.getDatabase creates or opens the LitePal database before the stored user is
        // read.
        Connector.getDatabase();
        getUserInfoFromLocal(context);
        PackageUtil.init(context);
    }

    /**
     * 获取购买价格
     */
    public static void getBuyPrice() {
        MethodsRequest.getVipInfo(new BaseObserver<BaseEntity<List<GoodsInfoCliVo>>>() {

            @Override
            public void onNext(BaseEntity<List<GoodsInfoCliVo>> response) {
                if (MyUtils.isResponseSuccess(response)) {
                    List<GoodsInfoCliVo> list = response.getData();
                    // An empty list leaves any earlier goodsInfoCliVo in place instead of clearing
                    // it.
                    if(list.size()>0)
                        MyApplication.goodsInfoCliVo = list;
                }
            }
        });
    }

    /**
     * app启动请求
     */
    public static void appStartRequest(Context context) {
        // Call this after initApp: a user restored from preferences makes this method do nothing,
        // as does having no network.
        if (MyApplication.userInfo == null && NetworkUtil.isNetworkAvailable(context)) {
            MethodsRequest.appStart(new BaseObserver<BaseEntity<UserVo>>() {
                @Override
                public void onNext(BaseEntity<UserVo> response) {

                    if (MyUtils.isResponseSuccess(response)) {
                        // The saved value is the encrypted toString of UserVo, and
                        // getUserInfoFromLocal decrypts it and parses it with Gson, so the round
                        // trip holds only if that string is JSON for UserVo.
                        MyApplication.userInfo = response.getData();
                        if (MyApplication.userInfo != null) {
                            //加密保存
                            SPUtils.put(context, "login_info", MyUtils.encryptString(MyApplication.userInfo.toString()));
                        }
                    } else {
                        LogUtils.d("thl aaa", "error : ");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtils.e("thl aaa", " error : " + e.getMessage());
                }
            });
        }
    }


    public static void getUserInfoFromLocal(Context context) {
        String info = (String) SPUtils.get(context, "login_info", "");
        // An absent or empty preference leaves MyApplication.userInfo as it was.
        if (!TextUtils.isEmpty(info)){
            String userInfoStr = MyUtils.decryptString(info);
            MyApplication.userInfo = new GsonBuilder().disableHtmlEscaping().create().fromJson(userInfoStr, UserVo.class);
            LogUtils.d("thl aaa","userInfo loaded");
        }
    }
}
