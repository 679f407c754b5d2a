package com.thl.thl_advertlibrary.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.thl.thl_advertlibrary.bean.AdvertModel;
import com.thl.thl_advertlibrary.config.AdvertConfig;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

/**
 * Splash base of the advert library. onCreate runs initView() and initData(); then, if the privacy
 * agreement was accepted before (isAccept()), it goes on with updateAdvert(), else it asks
 * showAgreementAlert(). The agreement dialog answers with confirm() (agreed: isAgree(true), then
 * updateAdvert()). updateAdvert() tells a CommunicationListener that services may now be contacted,
 * then shows the splash advert, or, with none (VIP user, first use, none configured), calls skip()
 * at once. rl_content (set by the subclass) is the advert's container and bt_confirm its skip
 * button, which leaves the splash at once.
 */
public abstract class Fhad_BaseSplashActivity extends AppCompatActivity {

    private static final String TAG = "Fhad_BaseSplashActivity";
    public static final String LOCATION_SPLASH = "splash";

    /**
     * Told once the user has accepted the agreement, before the splash goes on, so that the app
     * may start what needs the user's consent.
     */
    public interface CommunicationListener {
        void onCommunication();
    }

    protected Button bt_confirm;
    protected RelativeLayout rl_content;

    private boolean hasSkipped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(AdvertConfig.appName)) {
            AdvertConfig.appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        }
        initView();
        initData();
        if (bt_confirm != null) {
            bt_confirm.setOnClickListener(v -> goOn());
        }
        if (isAccept()) {
            updateAdvert();
        } else {
            showAgreementAlert();
        }
    }

    /**
     * The user agreed to the agreement: store it and go on.
     */
    public void confirm() {
        isAgree(true);
        updateAdvert();
    }

    /**
     * Goes on to the splash advert, or past it when there is none.
     */
    public void updateAdvert() {
        if (this instanceof CommunicationListener) {
            ((CommunicationListener) this).onCommunication();
        }
        AdvertModel splashAdvert = null;
        if (!isVip() && numberUsed() > 0) {
            splashAdvert = AdvertUtils.searchFirstAdvertByLocation(LOCATION_SPLASH);
        }
        if (splashAdvert != null) {
            // The ad network's SDK is not part of this build, so a configured splash advert cannot
            // load: go on as after a failed load.
            Log.d(TAG, "splash advert " + splashAdvert.getAdvert_param() + " cannot load");
        }
        goOn();
    }

    /**
     * Leaves the splash through skip(), once.
     */
    private void goOn() {
        if (hasSkipped || isFinishing()) {
            return;
        }
        hasSkipped = true;
        skip();
    }

    public abstract boolean isVip();

    /**
     * Sets the content view and fills bt_confirm and rl_content.
     */
    public abstract void initView();

    public abstract void initData();

    /**
     * Shows the privacy agreement; its agree button must call confirm().
     */
    public abstract void showAgreementAlert();

    /**
     * How many times the app has been used (0 on the first run).
     */
    public abstract int numberUsed();

    /**
     * Leaves the splash for the main screen.
     */
    public abstract void skip();

    /**
     * Stores the user's answer to the agreement.
     */
    public abstract void isAgree(boolean isAgree);

    /**
     * Whether the agreement was accepted before.
     */
    public abstract boolean isAccept();
}
