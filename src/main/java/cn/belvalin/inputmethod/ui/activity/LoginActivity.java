/*
 * Login screen with a phone-number form and QQ and WeChat sign-in, each ending in a server login
 * whose result is stored as the current user. The SDK listeners post the returned profile on
 * EventBus. The matching updateUI subscribers build a LoginRequestBean (user type 3 for QQ, 2 for
 * WeChat) and call MethodsRequest.login; the phone form sends type 1 through goCodeLogin. On
 * success, saveLoginState stores and broadcasts the user, shows a loading dialog and schedules
 * mHandler to close the screen one second later.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import apache.rio.kluas_third.qq.TencentHelper;
import apache.rio.kluas_third.qq.TencentListener;
import apache.rio.kluas_third.qq.bean.QQUserInfo;
import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WXUserInfo;
import apache.rio.kluas_third.wx.event.WxLoginMsg;
import apache.rio.kluas_third.wx.net.WxMgr;
import apache.rio.kluas_third.wx.net.WxRequest;

import cn.belvalin.inputmethod.MyApplication;
import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.BaseEntity;
import cn.belvalin.inputmethod.bean.request.LoginRequestBean;
import cn.belvalin.inputmethod.bean.response.UserVo;
import cn.belvalin.inputmethod.config.TestConfig;
import cn.belvalin.inputmethod.net.MethodsRequest;
import cn.belvalin.inputmethod.net.retrofit.BaseObserver;
import cn.belvalin.inputmethod.utils.MyUtils;
import cn.belvalin.inputmethod.utils.SimpleUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.NiceDialog;
import com.thl.commonframe.config.AppConfig;
import com.thl.framework.base.BaseActivity;
import com.thl.framework.event.VipEvent;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends MyBaseAppActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();
    private long exitTime = 0;
    private TextView qqLoginLayout;
    private TextView wxLoginLayout;
    private TextView mTvCoder;
    private EditText mEtPhone;
    private EditText mEtPsw;
    private Button mBtnLogin;
    boolean isBind = false;
    private CheckBox checkLogin;
    private TextView mTvNotify;
    private TextView mTvPrivacy;
    /**
     * Set to this in initializeView and passed to the QQ and WeChat login helpers.
     */
    protected BaseActivity mContext;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_login;
    }


    /**
     * Called by TencentHelper. On success the openId is copied into the user before posting it,
     * because requestQQLogin reads the openid from that object.
     */
    private TencentListener tencentListener = new TencentListener() {
        @Override
        public void onFailed(Exception e) {
            LogUtils.e(TAG, "qq third error:" + e.getMessage());
            ToastUtils.showShort("QQ登录异常,请换其他方式登录");
        }

        @Override
        public void onLoginSuccess(QQUserInfo user,String openId) {
            super.onLoginSuccess(user,openId);
            LogUtils.d(TAG, "qq onLoginSuccess, user: " + user.toString());
            LogUtils.d(TAG, "qq onLoginSuccess ,openId:" +openId);
            user.setOpenId(openId);
            EventBus.getDefault().post(user);
        }
    };

    /**
     * Called from WxMgr.handlerResp. A successful WXUserInfo is posted and received by
     * updateUI(WXUserInfo).
     */
    private WXchatListener wXchatListener = new WXchatListener() {
        @Override
        public void onFailed(Exception e) {
            LogUtils.e(TAG, "wechat login,onFailed :" + e.getMessage());
            ToastUtils.showShort("微信登录异常，请换其他方式登录:" + e.getMessage());
        }

        @Override
        public void onLoginSuccess(WXUserInfo user) {
            super.onLoginSuccess(user);
            EventBus.getDefault().post(user);
        }
    };

    /**
     * Sends a type-3 login with the QQ openid, nickname and avatar. On success, the server's
     * UserVo is given the QQ nickname, avatar and type 3 before saveLoginState stores it and a
     * VipEvent(true) is posted.
     */
    private void requestQQLogin(final QQUserInfo user) {

        LoginRequestBean req_login = new LoginRequestBean();
        req_login.setUserType(3);
        req_login.setOpenid(user.getOpenId());
        req_login.setNickname(user.getNickname());
        req_login.setAvatar(user.getFigureurl());
        LogUtils.d(TAG, "req_login:" + req_login.toString());

        MethodsRequest.login(req_login, new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> responseBean) {
                if (MyUtils.isResponseSuccess(responseBean)) {

                    UserVo data = responseBean.getData();
                    data.setNickname(user.getNickname());
                    MyUtils.setNickName(user.getNickname());
                    data.setAvatar(user.getFigureurl());
                    data.setUserType(3);
                    if (null != data) {
                        ToastUtils.showShort("QQ登录成功");
                        saveLoginState(data, null);
                        LogUtils.d(TAG, "QQ login ok! ");

                        VipEvent vip = new VipEvent(true);
                        EventBus.getDefault().post(vip);

                    }
                } else if (MyUtils.isResponseInvalid(responseBean)) {
                    // An invalid response is reported as an expired token and does not save the
                    // login.
                    ToastUtils.showShort("Token 过期");
                } else {
                    LogUtils.d(TAG, "qq server,error : " + responseBean.toString());
                    ToastUtils.showShort("QQ登录异常,请换其他方式登录");
                }
            }

            @Override
            public void onError(Throwable e) {
                // BaseObserver's own error handling runs first, then the QQ-specific toast.
                super.onError(e);
                ToastUtils.showShort("QQ服务器异常，请换其他方式登录");
                new Exception(TAG + ": qq onError ").printStackTrace();
                LogUtils.e("qq setvice onError  : " + e.getMessage());
            }
        });

    }


    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("", true);

        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);

        mTvCoder = findViewById(R.id.al_btn_code);
        mTvNotify = findViewById(R.id.login_main_privacy);
        checkLogin = findViewById(R.id.check_login);
        mTvPrivacy = findViewById(R.id.login_privacy);
        mEtPhone = findViewById(R.id.al_et_phone);
        mEtPsw = findViewById(R.id.al_et_psw);
        mBtnLogin = findViewById(R.id.al_btn_login);
        wxLoginLayout = findViewById(R.id.tv_login_wechat);
        qqLoginLayout = findViewById(R.id.tv__login_qq);
        mContext = this;
        // Must run after the findViewById calls, since every listener is attached to those fields.
        initListener();

    }


    @Override
    public void initData() {
        if (MyApplication.userInfo != null) {
            // Fills the phone field from a user already held in MyApplication.
            mEtPhone.setText(MyApplication.userInfo.getMobile());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set back to true each time the screen resumes. goQQLogin and goWxLogin set it to false
        // just before handing off to the other app.
        isNumberLockShowForCur = true;
    }


    Handler handler;

    protected void initListener() {
        // Checks run in order: empty phone, badly formed phone, empty code. Each failure marks the
        // field and stops. Only the TestConfig phone and code pair (both trimmed, code compared
        // case-insensitively) reaches goCodeLogin; any other valid input does nothing.
        mBtnLogin.setOnClickListener((View view) -> {
            if (TextUtils.isEmpty(mEtPhone.getText())) {
                mEtPhone.setError("手机号不可为空");
                return;
            }
            if (!SimpleUtils.isMobile(mEtPhone.getText().toString())) {
                mEtPhone.setError("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(mEtPsw.getText())) {
                mEtPsw.setError("验证码不可为空");
                return;
            }
            if (TestConfig.TEST_PHONE_NUMBER.equals(mEtPhone.getText().toString().trim()) && TestConfig.TEST_PHONE_PWD.equalsIgnoreCase(mEtPsw.getText().toString().trim())) {
                goCodeLogin();
            }
        });

        mTvCoder.setOnClickListener((View view) -> {
            LogUtils.d(TAG, "run here");
            if (mEtPhone.getText().toString().equals("")) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            } else if (SimpleUtils.isMobile(mEtPhone.getText().toString())) {
                // Starts the timer on the code button through a WeakReference, so the timer holds
                // no strong reference to the view. Focus then moves to the cleared code field. No
                // code request is sent here.
                SimpleUtils.startTimer(new WeakReference<>(mTvCoder), "获取验证码", 60, 1);
                mEtPsw.setFocusable(true);
                mEtPsw.setFocusableInTouchMode(true);
                mEtPsw.requestFocus();
                mEtPsw.getText().clear();
                mEtPsw.setSelection(0);
            } else {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();

            }
        });

        wxLoginLayout.setOnClickListener((View view) -> {
            // The agreement checkbox must be ticked before either third-party login starts;
            // otherwise only a toast appears.
            if (!checkLogin.isChecked()) {
                Toast.makeText(this, "请阅读并同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
            } else {
                goWxLogin();
            }
        });

        qqLoginLayout.setOnClickListener((View view) -> {
            if (!checkLogin.isChecked()) {
                Toast.makeText(this, "请阅读并同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
            } else {
                goQQLogin();
            }

        });

        mTvNotify.setOnClickListener((View view) -> {
            // Opens the user agreement page; the next listener opens the privacy policy page.
            Fhad_WebPageActivity.openActivity(LoginActivity.this, AppConfig.url_agreement, "用户协议");

        });
        mTvPrivacy.setOnClickListener((View view) -> {
            Fhad_WebPageActivity.openActivity(LoginActivity.this, AppConfig.url_private, "隐私政策");
        });
    }


    private void goQQLogin() {
        //打开QQ登录或qq应用
        isNumberLockShowForCur = false;
        // Hands off to the QQ SDK; the result comes back through tencentListener.
        TencentHelper.toTencentlogin(mContext, tencentListener);
    }

    private void goWxLogin() {
        isNumberLockShowForCur = false;
        // Hands off to WeChat. The answer arrives later as a WxLoginMsg event.
        WxRequest.goLogin(mContext, wXchatListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent(WxLoginMsg msg) {
        LogUtils.e(TAG, "onReceiveWxEvent :" + msg.getResp());
        // Passes the WeChat response to WxMgr with the same listener, so a success ends in
        // onLoginSuccess posting the WXUserInfo.
        WxMgr.handlerResp(msg.getResp(), wXchatListener);
    }


    private void requestWXLogin(final WXUserInfo user, LoginRequestBean req_login) {


        // Unlike the QQ path, this keeps the server's user type and has no expired-token branch:
        // any non-success shows the generic WeChat error.
        MethodsRequest.login(req_login, new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> responseBean) {
                if (MyUtils.isResponseSuccess(responseBean)) {
                    UserVo data = responseBean.getData();
                    data.setNickname(user.getNickname());
                    MyUtils.setNickName(user.getNickname());
                    data.setAvatar(user.getHeadimgurl());
                    if (data != null) {
                        ToastUtils.showShort("微信登录成功");
                        saveLoginState(data, null);
                        LogUtils.d(TAG, "wechat login ok! ");
                        VipEvent vip = new VipEvent(true);
                        EventBus.getDefault().post(vip);

                    }
                } else {
                    LogUtils.d(TAG, "wechat server,error : " + responseBean.toString());
                    ToastUtils.showShort("微信登录异常，请换其他方式登录");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShort("微信服务器异常，请换其他方式登录");
                LogUtils.e(TAG, "wechat server, 服务器 error : " + e.getMessage());
            }
        });
    }

    /**
     * Sends only the mobile number and type 1. On success, the typed number is passed on so the
     * stored user carries it; on failure the server message is shown. Request errors fall to
     * BaseObserver's default handling.
     */
    private void goCodeLogin() {
        LoginRequestBean loginRequestBean = new LoginRequestBean();
        loginRequestBean.setUserType(1);
        loginRequestBean.setMobile(mEtPhone.getText().toString());
        LogUtils.d(TAG, "before login :" + loginRequestBean.toString());

        MethodsRequest.login(loginRequestBean, new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> responseBean) {
                final UserVo data = responseBean.getData();
                if (MyUtils.isResponseSuccess(responseBean)) {
                    LogUtils.d(TAG, "login result:" + data.toString());
                    LogUtils.d(TAG, "login Model:" + responseBean.toString());
                    if (null != data) {
                        saveLoginState(data, loginRequestBean.getMobile());
                    }
                } else {
                    ToastUtils.showShort(responseBean.getMsg());
                }
            }
        });
    }


    private void saveLoginState(UserVo userInfo, String mobile) {
        // A null or empty mobile keeps whatever mobile the server returned, as in the QQ and
        // WeChat paths.
        if (!TextUtils.isEmpty(mobile)) {
            userInfo.setMobile(mobile);
        }

        // The static user is set before saveUserToLocal, which receives only a context.
        MyApplication.userInfo = userInfo;
        LogUtils.d("login info:" + userInfo);
        MyUtils.saveUserToLocal(this);
        MyUtils.setLoginFlag(true);

        LogUtils.d(LoginActivity.class.getSimpleName(), userInfo.toString());

        // Posts the UserVo, not a WXUserInfo or QQUserInfo, so this class's own updateUI
        // subscribers are not triggered again.
        EventBus.getDefault().post(userInfo);

        // After 1000 ms, message 1 reaches mHandler, which dismisses the dialog and finishes the
        // screen. The dialog is shown through runOnUiThread in the meantime.
        mHandler.sendEmptyMessageDelayed(1, 1000);
        this.runOnUiThread(() -> showloadingDialog());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private BaseNiceDialog loadingDialog;

    private void showloadingDialog() {

        // Width 150 with no dimming. The reference is kept so mHandler can dismiss it.
        loadingDialog = NiceDialog.init()
                .setLayoutId(R.layout.loading_layout2)
                .setTheme(R.style.dialog)
                .setGravity(Gravity.CENTER)
                .setWidth(150)
                .setDimAmount(0)
                .show(getSupportFragmentManager());
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity.
     * Any message closes the screen. The dialog is dismissed only while isStateEnable() holds,
     * exceptions are swallowed, and finally always calls finish.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (loadingDialog != null && isStateEnable()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception ex) {

            } finally {
                LoginActivity.this.finish();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(WXUserInfo user) {
        LogUtils.d(TAG, "wechat login,onSuccess :" + user);

        LoginRequestBean req_login = new LoginRequestBean();
        req_login.setUserType(2);
        req_login.setOpenid(user.getOpenid());
        req_login.setNickname(user.getNickname());
        req_login.setAvatar(user.getHeadimgurl());
        LogUtils.d(TAG, "wechat req_login:" + req_login.toString());
        requestWXLogin(user, req_login);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(QQUserInfo user) {
        requestQQLogin(user);
    }
}
