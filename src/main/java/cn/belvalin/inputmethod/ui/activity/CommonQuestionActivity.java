/*
 * FAQ screen with a permissions button that is hidden by default and shown only when one of three
 * WindowPermissionCheck device checks passes; tapping it opens the app's permission settings
 * through WindowPermissionCheck.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.utils.WindowPermissionCheck;

import com.thl.framework.statusbar.StatusBarTransluteUtils;

/**
 * 常见问题
 */

public class CommonQuestionActivity extends MyBaseAppActivity {

    /**
     * Filled in by CommonQuestionActivity_ViewBinding, which also routes this button's clicks to
     * onClicked.
     */
    @BindView(R.id.btn_permission)
    Button openPermission;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_question;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("常见问题", true);
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);


        openPermission.setVisibility(View.GONE);
        if (WindowPermissionCheck.isMIUI() || WindowPermissionCheck.isVivo() || WindowPermissionCheck.isOppo()) {
            openPermission.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_permission)
    public void onClicked(View view) {
        // Only this button is bound to onClicked, so the check passes for every bound click.
        if (view.getId() == R.id.btn_permission) {
            WindowPermissionCheck.startAppPermissionsSetting(CommonQuestionActivity.this);
        }
    }
}
