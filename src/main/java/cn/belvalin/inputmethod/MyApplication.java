package cn.belvalin.inputmethod;

import androidx.fragment.app.FragmentManager;

import cn.belvalin.inputmethod.bean.response.ConfigShareVo;
import cn.belvalin.inputmethod.bean.response.GoodsInfoCliVo;
import cn.belvalin.inputmethod.bean.response.UserVo;
import cn.belvalin.inputmethod.helper.AppInitialHelper;

import com.blankj.utilcode.util.Utils;
import com.thl.commonframe.FrameApplication;
import com.thl.thl_advertlibrary.config.AdvertConfig;

import java.util.List;

import org.litepal.LitePal;

/**
 * The app's Application: after the framework's set-up it opens the LitePal database and restores
 * the saved user (AppInitialHelper.initApp). It holds the state the screens share.
 */
public class MyApplication extends FrameApplication {

    /**
     * The current user (a guest account or the logged-in one); null until one is known.
     */
    public static UserVo userInfo;

    /**
     * The VIP goods last fetched from the server; null until fetched.
     */
    public static List<GoodsInfoCliVo> goodsInfoCliVo;

    /**
     * The share card settings last fetched from the server; null = use the fallbacks.
     */
    public static ConfigShareVo configShareVo;

    /**
     * The fragment manager of the main screen, set by HomeActivity.
     */
    public static FragmentManager fragmentManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        AdvertConfig.appName = getString(R.string.app_name);
        LitePal.initialize(this);
        AppInitialHelper.initApp(this);
    }
}
