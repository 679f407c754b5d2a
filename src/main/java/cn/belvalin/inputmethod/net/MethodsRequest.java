/*
 * Static helpers that send the app's server requests and hand the parsed replies to a
 * caller-supplied BaseObserver. Each API method builds a request bean and wraps it with
 * getContentRequestBean or getContentUserRequestBean. Both stamp device info into the bean, and
 * the user variant also sets the user id from MyApplication.userInfo. The wrapped bean then goes
 * to the matching APIFunctions call from RetrofitFactory_Buss, with network work on the io
 * scheduler and observer callbacks on the Android main thread. MyUtils.isMyDebug decides whether
 * the bean is sent as an object or as an encrypted string, and downloadWaterMark uses its own
 * OkHttp client instead of the shared factory.
 */
package cn.belvalin.inputmethod.net;

import cn.belvalin.inputmethod.MyApplication;
import cn.belvalin.inputmethod.bean.BaseEntity;
import cn.belvalin.inputmethod.bean.request.BaseRequestBean;
import cn.belvalin.inputmethod.bean.request.CancelAccountRequestBean;
import cn.belvalin.inputmethod.bean.request.ContentRequestBean;
import cn.belvalin.inputmethod.bean.request.CopyWriteRequestBean;
import cn.belvalin.inputmethod.bean.request.HelpRequestBean;
import cn.belvalin.inputmethod.bean.request.LoginRequestBean;
import cn.belvalin.inputmethod.bean.request.PackageUpdateRequestBean;
import cn.belvalin.inputmethod.bean.request.PayRequestBean;
import cn.belvalin.inputmethod.bean.request.SuggestRequestBean;
import cn.belvalin.inputmethod.bean.request.UserRequestBean;
import cn.belvalin.inputmethod.bean.response.ConfigCsdSerVo;
import cn.belvalin.inputmethod.bean.response.ConfigPackageUpdateVo;
import cn.belvalin.inputmethod.bean.response.ConfigShareVo;
import cn.belvalin.inputmethod.bean.response.CopyWriteTypeVo;
import cn.belvalin.inputmethod.bean.response.CopyWriteVo;
import cn.belvalin.inputmethod.bean.response.GoodsInfoCliVo;
import cn.belvalin.inputmethod.bean.response.HelpVo;
import cn.belvalin.inputmethod.bean.response.OrderVo;
import cn.belvalin.inputmethod.bean.response.PageInfoVo;
import cn.belvalin.inputmethod.bean.response.SuggestVo;
import cn.belvalin.inputmethod.bean.response.UserVo;
import cn.belvalin.inputmethod.net.retrofit.BaseObserver;
import cn.belvalin.inputmethod.net.retrofit.InterceptorUtil;
import cn.belvalin.inputmethod.net.retrofit.RetrofitFactory_Buss;
import cn.belvalin.inputmethod.utils.FileUtils;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.thl.commonframe.http.download.BaseDownloadObserver;
import com.thl.commonframe.http.download.DownloadInterceptor;
import com.thl.commonframe.http.download.DownloadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds no instance state; every member is static, so callers use the class directly.
 */
public class MethodsRequest {

    /**
     * Used as the log tag in login.
     */
    public static String TAG = MethodsRequest.class.getName();
    public MethodsRequest() {
    }

    /**
     * Sends an otherwise empty UserRequestBean, so the request carries only the device info and
     * user id added by getContentUserRequestBean; the user entity reaches the observer on the main
     * thread.
     */
    public static void appStart(BaseObserver<BaseEntity<UserVo>> observer) {
        UserRequestBean baseRequestBean = new UserRequestBean();
        ContentRequestBean bean = getContentUserRequestBean(baseRequestBean);
        // A new APIFunctions proxy is created per call; subscribeOn(io) keeps the network call off
        // the main thread, and observeOn(mainThread) lets the observer touch UI directly.
        RetrofitFactory_Buss.getInstence()
                .create(APIFunctions.class)
                .appStart(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same envelope as appStart but hits the getUserInfo endpoint.
     */
    public static void getUserInfo(BaseObserver<BaseEntity<UserVo>> observer) {
        UserRequestBean baseRequestBean = new UserRequestBean();
        ContentRequestBean bean = getContentUserRequestBean(baseRequestBean);
        RetrofitFactory_Buss.getInstence()
                .create(APIFunctions.class)
                .getUserInfo(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 微信登录
     */
    public static void login(LoginRequestBean request, BaseObserver<BaseEntity<UserVo>> observer) {
        LogUtils.d(TAG, "wechat req_login:333");
        // The wrapper has already filled in device info and user id and set the content; the
        // branch below sets the content again from the same request. In debug builds the bean
        // object itself is sent, otherwise the encrypted form of its toString().
        ContentRequestBean bean = getContentUserRequestBean(request);
        if (MyUtils.isMyDebug()) {
            bean.setContent(request);
        } else {
            bean.setContent(MyUtils.encryptString(request.toString()));
        }

        RetrofitFactory_Buss.getInstence().create(APIFunctions.class)
                .login(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 绑定用户信息（使用登录接口）
     */
    public static void bindUserInfo(LoginRequestBean request, BaseObserver<BaseEntity<UserVo>> observer) {
        // Shares the login endpoint and envelope handling with login, so the observer receives the
        // same UserVo reply type.
        ContentRequestBean bean = getContentUserRequestBean(request);
        if (MyUtils.isMyDebug()) {
            bean.setContent(request);
        } else {
            bean.setContent(MyUtils.encryptString(request.toString()));
        }

        RetrofitFactory_Buss.getInstence().create(APIFunctions.class)
                .login(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 注销用户
     */
    public static void cancelAccount(BaseObserver<BaseEntity> observer) {
        // Goes through getContentRequestBean, so this code does not fill a user id from
        // MyApplication.userInfo; the reply is read as a raw BaseEntity.
        CancelAccountRequestBean baseRequestBean = new CancelAccountRequestBean();
        ContentRequestBean bean = getContentRequestBean(baseRequestBean);
        RetrofitFactory_Buss.getInstence()
                .create(APIFunctions.class)
                .cancelAccount(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 获取分享参数
     */
    public static void getShare(BaseObserver<BaseEntity<ConfigShareVo>> observer) {
        UserRequestBean baseRequestBean = new UserRequestBean();
        ContentRequestBean bean = getContentUserRequestBean(baseRequestBean);
        RetrofitFactory_Buss.getInstence()
                .create(APIFunctions.class)
                .getShare(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 检查更新
     */
    public static void getPackageUpdateStatus(BaseObserver<BaseEntity<ConfigPackageUpdateVo>> observer) {
        PackageUpdateRequestBean baseRequestBean = new PackageUpdateRequestBean();
        // Carries the installed version code from MyUtils.getVersionCode() in the request.
        baseRequestBean.setCode(MyUtils.getVersionCode());
        ContentRequestBean bean = getContentRequestBean(baseRequestBean);
        RetrofitFactory_Buss.getInstence()
                .create(APIFunctions.class)
                .getPackageUpdateStatus(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 获取包状态
     */
    public static void getPackageStatus(BaseObserver<BaseEntity<Object>> observer) {
        // A bare BaseRequestBean carries only the device info that getContentRequestBean stamps
        // in.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        ContentRequestBean bean = getContentRequestBean(baseRequestBean);
        RetrofitFactory_Buss.getInstence()
                .create(APIFunctions.class)
                .getPackageStatus(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 会员商品信息
     */
    public static void getVipInfo(BaseObserver<BaseEntity<List<GoodsInfoCliVo>>> observer) {
        // Same bare-request pattern as getPackageStatus; the reply is a list of goods.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        ContentRequestBean bean = getContentRequestBean(baseRequestBean);
        RetrofitFactory_Buss.getInstence()
                .create(APIFunctions.class)
                .getVipInfo(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 客服QQ
     */
    public static void getServerQQ(BaseObserver<BaseEntity<List<ConfigCsdSerVo>>> observer) {
        // Same bare-request pattern; the reply is a list of ConfigCsdSerVo entries.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        ContentRequestBean bean = getContentRequestBean(baseRequestBean);
        RetrofitFactory_Buss.getInstence()
                .create(APIFunctions.class)
                .getServerQQ(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 意见反馈
     *
     */
    public static void suggestion(SuggestRequestBean request, BaseObserver<BaseEntity<SuggestVo>> observer) {
        // The caller fills the suggestion fields; the wrapper adds device info and the user id
        // before sending.
        ContentRequestBean bean = getContentUserRequestBean(request);
        RetrofitFactory_Buss.getInstence()
                .create(APIFunctions.class)
                .suggestion(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 获取订单信息
     *
     */
    public static void payForVipWithWX(PayRequestBean request, BaseObserver<BaseEntity<OrderVo>> observer) {
        ContentRequestBean bean = getContentUserRequestBean(request);
        // Logs the whole envelope, which in release builds holds the encrypted content string.
        LogUtils.d("aaa payForVipWithWX request" + bean.toString());
        RetrofitFactory_Buss.getInstence()
                .create(APIFunctions.class)
                .payForVipWithWX(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取订单信息
     */
    public static void payForVipWithAli(PayRequestBean request, BaseObserver<BaseEntity<Object>> observer) {
        // Same envelope as the WeChat variant, but the reply payload is typed as Object.
        ContentRequestBean bean = getContentUserRequestBean(request);
        RetrofitFactory_Buss.getInstence()
                .create(APIFunctions.class)
                .payForVipWithAli(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 获取QQ图片
     */
    public static void getQQImage(BaseObserver<BaseEntity<HelpVo>> observer) {
        // Empty user request, same envelope as appStart, sent to the getQQImage endpoint.
        UserRequestBean baseRequestBean = new UserRequestBean();
        ContentRequestBean bean = getContentUserRequestBean(baseRequestBean);
        RetrofitFactory_Buss.getInstence()
                .create(APIFunctions.class)
                .getQQImage(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 获取帮助教程图片地址
     */
    public static void getHelpImage(String instructionType, BaseObserver<BaseEntity<HelpVo>> observer) {
        HelpRequestBean baseRequestBean = new HelpRequestBean();
        // Copies the caller's instructionType into the request before it is wrapped.
        baseRequestBean.setInstructionType(instructionType);
        ContentRequestBean bean = getContentUserRequestBean(baseRequestBean);
        RetrofitFactory_Buss.getInstence()
                .create(APIFunctions.class)
                .getHelpImage(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 获取文案分类
     */
    public static void getCopyWriteSort(BaseObserver<BaseEntity<List<CopyWriteTypeVo>>> observer) {
        // Empty user request; the reply is a list of CopyWriteTypeVo.
        UserRequestBean baseRequestBean = new UserRequestBean();
        ContentRequestBean bean = getContentUserRequestBean(baseRequestBean);
        RetrofitFactory_Buss.getInstence()
                .create(APIFunctions.class)
                .getCopyWriteSort(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 根据分类获取文案
     */
    public static void getCopyWrites(CopyWriteRequestBean request, BaseObserver<BaseEntity<PageInfoVo<CopyWriteVo>>> observer) {
        // The caller's CopyWriteRequestBean is sent as-is apart from the device info and user id
        // the wrapper adds; the reply is a PageInfoVo of CopyWriteVo.
        ContentRequestBean bean = getContentUserRequestBean(request);
        RetrofitFactory_Buss.getInstence()
                .create(APIFunctions.class)
                .getCopyWrites(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 参数封装
     */
    public static ContentRequestBean getContentRequestBean(BaseRequestBean request) {
        // Mutates the caller's bean in place, so device info is part of both the object and its
        // toString() used below.
        MyUtils.setDeviceInfoToBaseRequestBean(request);
        ContentRequestBean contentRequestBean = new ContentRequestBean();
        // Debug builds send the bean object as content; release builds send MyUtils.encryptString
        // of request.toString(), so toString() defines what the server receives.
        if (MyUtils.isMyDebug()) {
            contentRequestBean.setContent(request);
        } else {
            contentRequestBean.setContent(MyUtils.encryptString(request.toString()));
        }
        return contentRequestBean;
    }

    /*
     * 需要userId的 请使用此方法封装参数
     */
    public static ContentRequestBean getContentUserRequestBean(UserRequestBean request) {
        // Device info is stamped first, so it is already present when toString() is taken for
        // encryption.
        MyUtils.setDeviceInfoToBaseRequestBean(request);
        // The user id is only touched while a user is logged in; otherwise the bean keeps whatever
        // id the caller set.
        if (MyApplication.userInfo != null) {
            // A -1 id is turned into 0, and any other value is overwritten with the logged-in id.
            // With a logged-in id of 42, a request holding -1 is sent with 0, and a request
            // holding 5 is sent with 42.
            if (request.getUserId() == -1L) {
                request.setUserId(0L);
            } else {
                request.setUserId(MyApplication.userInfo.getId());
            }
        }
        ContentRequestBean contentRequestBean = new ContentRequestBean();
        if (MyUtils.isMyDebug()) {
            contentRequestBean.setContent(request);
        } else {
            contentRequestBean.setContent(MyUtils.encryptString(request.toString()));
        }
        return contentRequestBean;
    }

    /**
     * If a file already exists at savePath, the listener gets onFinishDownload right away on the
     * calling thread and no request is made.
     */
    public static void downloadWaterMark(String url, final String savePath, final DownloadListener mDownloadListener) {
        File file = new File(savePath);
        if (file.exists()) {
            mDownloadListener.onFinishDownload(file);
            return;
        }
        // A separate client is built per download so the DownloadInterceptor can be bound to this
        // caller's listener; it sits alongside the shared log interceptor, with 15-second connect
        // and read timeouts and retry on connection failure.
        DownloadInterceptor downloadInterceptor = new DownloadInterceptor(mDownloadListener);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(downloadInterceptor)
                .addInterceptor(InterceptorUtil.LogInterceptor())
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        //创建retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://files.example/").build();

        //创建接口
        retrofit.create(APIFunctions.class).downloadWaterMark(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    // The map runs before observeOn, so the response stream is written to disk on
                    // the io scheduler and not on the main thread.
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        // Returns the File that FileUtils.saveFile produces for savePath, which
                        // then goes to onDownloadSuccess.
                        return FileUtils.saveFile(responseBody.byteStream(), savePath);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseDownloadObserver<File>() {
                    // Left empty, so the Disposable is not kept anywhere.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void onDownloadSuccess(File file) {
                        // Runs on the main thread because of observeOn, so the listener may update
                        // UI here.
                        mDownloadListener.onFinishDownload(file);
                    }

                    @Override
                    protected void onDownloadError(Throwable e) {
                        // Errors from the request or from saving the file both end here, and the
                        // listener receives them on the main thread before the stack trace is
                        // printed.
                        mDownloadListener.onFail(e);
                        e.printStackTrace();
                    }
                });
    }
}
