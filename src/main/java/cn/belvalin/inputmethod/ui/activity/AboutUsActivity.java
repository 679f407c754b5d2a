/*
 * About screen that sets the title bar and a transparent status bar with dark text, shows the app
 * version, and drives an optional filing-number row from AdvertConfig.freeTimeModel, whose link
 * opens in an in-app web page.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.belvalin.inputmethod.R;

import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import com.thl.thl_advertlibrary.config.AdvertConfig;
import com.thl.utils.PackageUtil;

/**
 * 关于
 */

public class AboutUsActivity extends MyBaseAppActivity {

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_about;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar(getString(R.string.me_setting_about_us), true);
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);

        //设置版本号
        TextView tv_version_name = findViewById(R.id.tv_version_name);
        // The installed package's version name is shown after a "V " prefix.
        tv_version_name.setText("V " + PackageUtil.getVersionName(this));

        TextView beianTv = findViewById(R.id.beian);

        // A missing model or code leaves the row as the layout defines it, an empty code hides it,
        // and any other code is shown after the label.
        if (AdvertConfig.freeTimeModel != null && AdvertConfig.freeTimeModel.getF_BeianCode() != null) {
            if (AdvertConfig.freeTimeModel.getF_BeianCode().equals("")) {
                beianTv.setVisibility(View.GONE);
            } else {
                beianTv.setText("ICP备案号：" + AdvertConfig.freeTimeModel.getF_BeianCode());
            }
        }

        beianTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that arrive before the model is loaded do nothing.
                if (AdvertConfig.freeTimeModel == null) {
                    return;
                }
                Fhad_WebPageActivity.openActivity(mContext, AdvertConfig.freeTimeModel.getF_BeianUrl(), "应用备案");
            }
        });
    }
}
