/*
 * Runs the settings screen: it routes menu clicks to the about page, the policy web pages,
 * log-out, account deletion and privacy withdrawal. Log-out and deletion both go through logOut,
 * which clears the login state and then calls initData so the two account rows hide themselves.
 * Withdrawal goes through two dialogs and a progress dialog, then a delayed message to mhandler.
 * That handler finally asks ActivityManager to wipe all of the app's user data. The click wiring
 * and the two TextView fields are filled by SettingActivity_ViewBinding.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import apache.rio.kluas_base.utils.SPUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvalin.inputmethod.MyApplication;
import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.BaseEntity;
import cn.belvalin.inputmethod.dialog.LoginOutDialog;
import cn.belvalin.inputmethod.dialog.MyDialog;
import cn.belvalin.inputmethod.helper.AppInitialHelper;
import cn.belvalin.inputmethod.net.MethodsRequest;
import cn.belvalin.inputmethod.net.retrofit.BaseObserver;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.common.nicedialog.OnDialogClickListener;
import com.thl.commonframe.config.AppConfig;
import com.thl.framework.event.LoginOutEvent;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页
 */

public class SettingActivity extends MyBaseAppActivity {

    /**
     * Filled by SettingActivity_ViewBinding, like cancelAccount below; initData shows or hides
     * both together by login state.
     */
    @BindView(R.id.menu_login_out)
    TextView loginOut;
    @BindView(R.id.menu_cancel_account)
    TextView cancelAccount;

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("设置", true);
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);

    }

    /**
     * One handler for every menu row, picked by view id; the four policy rows open
     * Fhad_WebPageActivity with a URL from AppConfig and a fixed title.
     */
    @OnClick({R.id.menu_about_me, R.id.menu_privacy
            , R.id.menu_user, R.id.menu_third, R.id.menu_list, R.id.menu_login_out, R.id.menu_cancel_account, R.id.menu_withdraw_privacy})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_cancel_account:
                handleCancelAccount();
                break;
            // The toast and finish run right after logOut, so the screen closes even though logOut
            // has just refreshed the row visibility.
            case R.id.menu_login_out:
                logOut();
                MyUtils.showToast(this, getString(R.string.mine_logout_hint));
                finish();
                break;
            case R.id.menu_about_me:
                Intent intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.menu_user:
                Fhad_WebPageActivity.openActivity(this, AppConfig.url_agreement, "用户协议");
                break;
            case R.id.menu_privacy:
                Fhad_WebPageActivity.openActivity(this, AppConfig.url_private, "隐私政策");
                break;
            case R.id.menu_list:
                Fhad_WebPageActivity.openActivity(this, AppConfig.url_list, "隐私-收集清单");
                break;
            case R.id.menu_third:
                Fhad_WebPageActivity.openActivity(this, AppConfig.url_third, "隐私-三方共享");
                break;
            // Only the confirm button goes on to the second warning in ensureWithDraw; cancelling
            // or tapping outside dismisses with no effect.
            case R.id.menu_withdraw_privacy:
                MyDialog.newInstance("撤回同意", 0,
                                "若您撤回对内容中心隐私政策的同意，我们将会停止收集您的个人信息，并按照适用法律法规的期限内删除该应用所收集的个人信息，若您撤回同意，则视为您不同意我们继续向您提供基于收集数据的基础服务，是否确定撤回同意？")
                        .setOutCancel(true)
                        .setCancel("取消", null)
                        .setConfirm("确认", new OnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                ensureWithDraw();
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
        }
    }


    /**
     * Clears the login flag and the cached userInfo, then calls AppInitialHelper.appStartRequest
     * and posts LoginOutEvent on the default EventBus so other subscribers can react. Ends with
     * initData, which hides the log-out and delete rows because isLogin no longer holds.
     */
    private void logOut() {
        MyUtils.setLoginFlag(false);//退出登录
        //清除用户信息
        MyApplication.userInfo = null;
        AppInitialHelper.appStartRequest(SettingActivity.this);
        EventBus.getDefault().post(new LoginOutEvent(true));
        initData();
    }


    public void handleCancelAccount() {
        LoginOutDialog.newInstance("", R.mipmap.tk_icon_account,
                        "注销账号将删除所有账户信息\n请谨慎操作哦！")
                .setOutCancel(true)
                .setCancel("我再想想", null)
                .setConfirm("仍然注销", new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelAccount(SettingActivity.this);
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * The stored "login_info" entry is removed before the server call is made, so it is gone even
     * if the request never reaches onNext; the log-out and success toast run only from onNext.
     */
    private void cancelAccount(Context context) {
        //删除本地数据
        SPUtils.remove(context, "login_info");
        MethodsRequest.cancelAccount(new BaseObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                logOut();
                MyUtils.showToast(SettingActivity.this, "注销成功！");
            }
        });

    }

    @Override
    public void initData() {
        // Both account rows share one visibility rule: VISIBLE when logged in, GONE otherwise.
        if (MyUtils.isLogin()) {
            cancelAccount.setVisibility(View.VISIBLE);
            loginOut.setVisibility(View.VISIBLE);
        } else {
            cancelAccount.setVisibility(View.GONE);
            loginOut.setVisibility(View.GONE);
        }
    }

    /**
     * Here the button in the cancel slot is labelled 确定 and starts initiateClearUserData, while
     * the confirm slot is labelled 取消 and has no listener.
     */
    private void ensureWithDraw() {
        MyDialog.newInstance("无法继续使用应用", 0,
                        "由于您不同意我们继续向您提供基于收集数据的基础服务，您将无法使用内容中心，是否确定撤回对内容中心隐私政策的同意？")
                .setOutCancel(true)
                .setCancel("确定", new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        initiateClearUserData();
                    }
                })
                .setConfirm("取消", null)
                .show(getSupportFragmentManager());
    }

    /**
     * Shows a progress dialog for 1000 ms, then dismisses it and toasts. It then sends message 101
     * with a further 1000 ms delay, so the data wipe starts about two seconds after the tap.
     */
    private void initiateClearUserData() {
        ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage("清除中，请稍后。。。");
        dialog.show();
        mhandler.postDelayed(() -> {
            dialog.dismiss();
            ToastUtils.showShort("已清除用户数据");
            // kill app
            mhandler.sendEmptyMessageDelayed(101, 1000);
        }, 1000);
    }

    /**
     * Built when the activity is constructed, so it uses that thread's looper. Only a message
     * whose what is 101 triggers clearApplicationUserData; every message is reported handled by
     * returning true.
     */
    private Handler mhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 101) {
                ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                am.clearApplicationUserData();
            }

            return true;
        }
    });

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_setting;
    }

}
