/*
 * Fills in the hooks that the splash base class calls. It sets up the full-screen layout and
 * reports VIP state and the stored launch count. It also shows the agreement alert, records
 * acceptance and decides where to go next. skip sends first-time users, whose stored
 * "number_of_used" is 0, to GuideActivity, and everyone else to HomeActivity. Both routes go
 * through startActivityThenKill.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.dialog.AgreementAlert;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.activity.Fhad_BaseSplashActivity;

/**
 * 启动页
 */
public class SplashActivity extends Fhad_BaseSplashActivity implements Fhad_BaseSplashActivity.CommunicationListener {

    private TextView appNameTextView;


    @Override
    public boolean isVip() {
        return MyUtils.isVip();
    }


    @Override
    public void initView() {
        // The content view must be set before findViewById; bt_confirm and rl_content are fields
        // inherited from the base class and are assigned here.
        setContentView(R.layout.activity_splash);
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);
        MyUtils.setImmersionBar(this);
        hideStatusBar();
        bt_confirm = findViewById(R.id.bt_confirm);
        rl_content = findViewById(R.id.rl_content);
        appNameTextView = findViewById(R.id.tv_app_name);
        appNameTextView.setText(getResources().getString(R.string.app_name));
    }

    @Override
    public void initData() {

    }

    @Override
    public void showAgreementAlert() {
        AgreementAlert.showAlertForZhaoruixing(this, this);
    }

    /**
     * 隐藏状态栏
     */
    private void hideStatusBar() {
        // Adds FLAG_FULLSCREEN to the window, which removes the status bar on top of the
        // transparent-bar setup done in initView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int numberUsed() {
        return PreferenceConfig.getKeyValue("number_of_used", Integer.class);
    }

    @Override
    public void skip() {
        // Reads the same "number_of_used" key as numberUsed: a count of 0 goes to GuideActivity,
        // and any other value goes to HomeActivity.
        if (isFirst()) {
            MyUtils.startActivityThenKill(this, GuideActivity.class);
        } else {
            gotoMainActivity();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void isAgree(boolean isAgree) {
        // Only acceptance is written; a refusal leaves whatever "Accept_Agreement" value was
        // stored before.
        if (isAgree)
            PreferenceConfig.setKeyValue("Accept_Agreement", true);
    }

    @Override
    public boolean isAccept() {
        return PreferenceConfig.getKeyValue("Accept_Agreement", boolean.class);
    }


    public void gotoMainActivity() {
        MyUtils.startActivityThenKill(this, HomeActivity.class);
    }

    public boolean isFirst() {
        return PreferenceConfig.getKeyValue("number_of_used", Integer.class) == 0;
    }

    @Override
    public void onCommunication() {

    }

}
