/*
 * Runs the app's main screen: a three-tab bottom navigation bar with one fragment per tab, plus
 * startup work and exit handling. initializeView builds the fragment list, configures the bar,
 * increments a stored launch counter, publishes the fragment manager to a static field and
 * pre-initializes analytics. initData then prepares the quit advert dialog and calls
 * initPermission, which fetches prices, fully starts analytics only after the agreement was
 * accepted, checks for updates when storage write permission is already granted, and shows an
 * advert to users who are not logged in. Back presses go through an advert dialog or a two-press
 * confirmation before the process exits.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.belvalin.inputmethod.MyApplication;
import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.dialog.ClosedAdvertDialog;
import cn.belvalin.inputmethod.helper.AppInitialHelper;
import cn.belvalin.inputmethod.helper.UpdateHelper;
import cn.belvalin.inputmethod.listener.MyTouchListener;
import cn.belvalin.inputmethod.message.DataOperatMessage;
import cn.belvalin.inputmethod.ui.fragment.FriendCircleFragment;
import cn.belvalin.inputmethod.ui.fragment.HomeFragment;
import cn.belvalin.inputmethod.ui.fragment.MineFragment;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.next.easynavigation.view.EasyNavigationBar;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.ConstantConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.dialog.BaseClosedAdvertDialog;
import com.thl.thl_advertlibrary.helper.CommonAdvertLoadHelper;
import com.thl.thl_advertlibrary.helper.NewTTExpressAdvHelper;
import com.thl.thl_advertlibrary.utils.AdvertUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends MyBaseAppActivity {

    /**
     * Filled in by HomeActivity_ViewBinding. It is null before binding and after unbind.
     */
    @BindView(R.id.navigation_bar)
    EasyNavigationBar navigationBar;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 means
     * the first press always shows the hint.
     */
    private long exitTime = 0;

    /**
     * Created in initData only when a "quit" advert exists, and otherwise left null; onBackPressed
     * and onDestroy both check for that.
     */
    BaseClosedAdvertDialog closedAdvertDialog;

    //定义一个String数组用来存放底部导航栏文字
    private String[] tabText = {"首页", "文案", "我的"};
    //定义一个int数组用来存放底部导航栏点击前的图标
    private int[] normalIcon = {R.mipmap.icon_home, R.mipmap.icon_write, R.mipmap.icon_me};
    //定义一个int数组用来存放底部导航栏点击后的图标
    private int[] selectIcon = {R.mipmap.icon_home_selected, R.mipmap.icon_write_selected, R.mipmap.icon_me_selected};
    //定义一个数组存放导航栏对应的Fragment
    private List<Fragment> fragments = new ArrayList<>();

    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<MyTouchListener>();


    public EasyNavigationBar getNavigationBar() {
        return navigationBar;
    }


    @Override
    public void initializeView() {
        super.initializeView();

        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);

        // Counts how often this screen has been set up, persisted under "number_of_used". The
        // stored Integer is unboxed before one is added.
        PreferenceConfig.setKeyValue("number_of_used", PreferenceConfig.getKeyValue("number_of_used", Integer.class) + 1);

        // Lets other code reach this activity's fragment manager. onDestroy clears it only while
        // it still points here.
        MyApplication.fragmentManager = getSupportFragmentManager();

        // The order must match tabText, normalIcon and selectIcon: positions 0, 1 and 2 give the
        // home, write and me tabs.
        fragments.add(new HomeFragment());
        fragments.add(new FriendCircleFragment());
        fragments.add(new MineFragment());

        initialNavigationBar();

        UMConfigure.setLogEnabled(false); //是否打印log
        // preInit runs on every launch. The full UMConfigure.init waits for the agreement check in
        // initUmeng.
        UMConfigure.preInit(HomeActivity.this, ConstantConfig.UMengAppKey, null);

        MyUtils.getUserInfo();

    }

    private void initialNavigationBar() {
        // The normal and selected text colors are the same, so a tab's text does not change color
        // on selection until updateUI swaps the selected color.
        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .canScroll(true)
                .navigationHeight(60)
                .iconSize(21)
                .tabTextSize(12)
                .tabTextTop(4)
                .normalTextColor(Color.parseColor("#FFB847"))
                .selectTextColor(Color.parseColor("#FFB847"))
                .scaleType(ImageView.ScaleType.CENTER_INSIDE)
                .build();
    }

    @Override
    public void initData() {
        // The dialog object exists only when a "quit" advert is configured at startup.
        if (AdvertUtils.searchFirstAdvertByLocation("quit") != null) {
            closedAdvertDialog = new ClosedAdvertDialog(this);
        }

        initPermission();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initPermission() {
        AppInitialHelper.getBuyPrice();

        initUmeng();

        //启动检测是否可升级
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The update check runs only if write permission was already granted; nothing in this
            // class requests it.
            new UpdateHelper(this, getSupportFragmentManager(), false);
        }

        //显示激活信息
        if (!MyUtils.isLogin()) {
            // Logged-out users see the "mainadmulti" activation advert on each launch.
            showActiveDialog();
        }
    }

    private void initUmeng() {
        // Full analytics start only after the stored agreement flag is true. The isInit check
        // stops a second init when the activity is recreated.
        if (PreferenceConfig.getKeyValue("Accept_Agreement", boolean.class) == true) {//用户同意隐私政策
            if (!UMConfigure.isInit) {
                UMConfigure.init(HomeActivity.this, ConstantConfig.UMengAppKey, null,
                        UMConfigure.DEVICE_TYPE_PHONE, null);
                // Sets the session continuation to 40 × 1000 = 40000 ms, that is 40 seconds.
                MobclickAgent.setSessionContinueMillis(40 * 1000);
                //统计fragment页面
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            }
        }
    }

    private void showActiveDialog() {
        //弹出应用等待激活广告
        CommonAdvertLoadHelper.shoNewExpressAdv(HomeActivity.this, new NewTTExpressAdvHelper.TTExpressAdvListener() {
            // Both callbacks are empty, so skipping the advert or a network failure leaves the
            // home screen as it is.
            @Override
            public void onNetworkError() {

            }

            @Override
            public void onSkip() {

            }
        }, "mainadmulti");
    }

    @Override
    public void onBackPressed() {
        // Order of choice: the "quitmulti" advert first, then the "quit" dialog, then the
        // two-press hint. Any exception falls back to the hint, so back still works.
        try {
            if (AdvertUtils.searchFirstAdvertByLocation("quitmulti") != null && !isFinishing()) {
                showExitDialog();
            } else {
                if (AdvertUtils.searchFirstAdvertByLocation("quit") != null && closedAdvertDialog != null && !isFinishing()) {
                    closedAdvertDialog.show();
                } else {
                    exitHint();
                }
            }
        } catch (Exception e) {
            exitHint();
        }
    }

    private void showExitDialog() {
        //弹出退出广告，关闭后结束页面
        CommonAdvertLoadHelper.shoNewExpressAdv(HomeActivity.this, new NewTTExpressAdvHelper.TTExpressAdvListener() {
            // Skip and network error both finish the activity, so this path always ends the
            // screen.
            @Override
            public void onSkip() {
                finish();
            }

            @Override
            public void onNetworkError() {
                HomeActivity.this.finish();
            }
        }, "quitmulti");
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog so it does not outlive its window.
        if (closedAdvertDialog != null) {
            closedAdvertDialog.dismiss();
        }
        // The reference is cleared only if it is still this activity's manager, because a newer
        // HomeActivity may already have replaced it.
        if (MyApplication.fragmentManager == getSupportFragmentManager()) {
            MyApplication.fragmentManager = null;
        }
        super.onDestroy();
    }

    private void exitHint() {
        // Example: exitTime is 0, so a press at time t shows the toast and stores t. A press at
        // t+1500 gives 1500 ≤ 2000, which finishes the activity and ends the process. A press at
        // t+2500 instead shows the hint again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            MyUtils.showToast(HomeActivity.this, getResources().getString(R.string.exit_press_again), Toast.LENGTH_LONG);
            exitTime = System.currentTimeMillis();
        } else {
            this.supportFinishAfterTransition();
            System.exit(0);
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_home;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage info) {
        // After a skin change, the selected text color becomes colorPrimary and the last tab is
        // selected (index selectIcon.length − 1 = 2).
        if (info.getType() == DataOperatMessage.SKIN_CHANGE_SUCCESS) {
            navigationBar.selectTextColor(MyUtils.getColor(this, R.color.colorPrimary));
            navigationBar.select(selectIcon.length - 1, false);
        }
    }
}
