/*
 * Drives the Home and Mine tabs' rows, the tutorial and video screens, sharing, the update check,
 * the guide, help-image and photo screens, and the NiceDialog subclasses under Robolectric against
 * the in-process server. setUp starts the server, keeps the base URL it returns for URL checks,
 * and clears the cached user, goods and share config. Helpers find fragments and the showing
 * NiceDialogs through the support FragmentManager. assertOpens empties the application's queue of
 * started activities before each click, so it checks only the intent that click produced.
 */
package cn.belvalin.inputmethod;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.NiceDialog;
import com.common.nicedialog.ViewConvertListener;
import com.common.nicedialog.ViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import cn.belvalin.inputmethod.bean.response.UserVo;
import cn.belvalin.inputmethod.custom.RoundlProgresWithNum;
import cn.belvalin.inputmethod.dialog.*;
import cn.belvalin.inputmethod.helper.ShareHelper;
import cn.belvalin.inputmethod.ui.activity.*;
import cn.belvalin.inputmethod.ui.fragment.HomeFragment;
import cn.belvalin.inputmethod.ui.fragment.MineFragment;
import stubserver.AppServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 首页's rows, tutorial and video screens, share, update check, guide/help/photo screens, dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private Application app;
    /**
     * Base URL of the in-process server. The share URL and the image URLs the app builds are
     * compared against it.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = TestSupport.startServer();
        MyApplication.userInfo = null;
        MyApplication.goodsInfoCliVo = null;
        MyApplication.configShareVo = null;
        app = RuntimeEnvironment.getApplication();
    }

    /** 首页's award label and the screens its rows open. */
    @Test
    public void homeShowsAwardCountAndOpensItsScreens() {
        // The count is committed before HomeActivity starts, so the Home tab reads 5.
        app.getSharedPreferences("award_info", 0).edit().putInt("award_num", 5).commit();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.waitFor(() -> MyApplication.userInfo != null); // the guest account from appStart
        View root = fragment(controller.get(), HomeFragment.class).getView();
        TextView award = root.findViewById(R.id.tv_reward_num);
        assertEquals("5次", award.getText().toString());
        // A VIP user expiring in 2099 shows unlimited uses. Pausing and resuming makes the
        // fragment redraw the label in its resume path.
        MyApplication.userInfo = user("2099-12-31");
        controller.pause().resume();
        assertEquals("无限次", award.getText().toString());
        MyApplication.userInfo = user("2000-01-01"); // an expired VIP counts as none
        controller.pause().resume();
        assertEquals("5次", award.getText().toString());

        // Each call clicks one row and checks the class of the activity it started.
        assertOpens(root, R.id.menu_pyq_copy, CopyWriteForPyqActivity.class);
        assertOpens(root, R.id.menu_sign_setting, SignSetting.class);
        assertOpens(root, R.id.menu_group_setting, GroupLiveSetting.class);
        assertOpens(root, R.id.tv_group_live_setting, GroupLiveSetting.class);
        assertOpens(root, R.id.menu_tutorial, HelpActivity.class);
        assertOpens(root, R.id.img_vip_ad, VipUpdateActivity.class);
        assertOpens(root, R.id.tv_ad_reward, VipUpdateActivity.class);
        // Each entry holds a view id, a title string id and an image id, and the demo intent must
        // carry the last two as extras.
        int[][] effects = {{R.id.tv_pyq_effect, R.string.title_pyq, R.mipmap.image_pyq},
                {R.id.tv_comment_effect, R.string.title_comment, R.mipmap.image_comment},
                {R.id.tv_group_live_effect, R.string.title_group_live, R.mipmap.image_qzb}};
        Intent demo = null;
        for (int[] e : effects) {
            demo = assertOpens(root, e[0], ResultShowActivity.class);
            assertEquals(app.getString(e[1]), demo.getStringExtra("title"));
            assertEquals(e[2], demo.getIntExtra("image", 0));
        }
        // The last demo intent is the group-live one, so ResultShowActivity shows that title with
        // an image set.
        ResultShowActivity show = Robolectric.buildActivity(ResultShowActivity.class, demo).setup().get();
        assertEquals("群直播", title(show));
        assertNotNull(((ImageView) show.findViewById(R.id.img_result_show)).getDrawable());
        // Each entry pairs an explain row with the raw video resource that must be passed as
        // video_id.
        int[][] videos = {{R.id.tv_pyq_explain, R.raw.send_pyq}, {R.id.tv_comment_explain, R.raw.pyq_comment},
                {R.id.tv_group_live_explain, R.raw.group_live}};
        for (int[] v : videos) {
            assertEquals(v[1], assertOpens(root, v[0], VideoPlayActivity.class).getIntExtra("video_id", 0));
        }
    }

    /** 操作教程 → 常见问题 (permission button on MIUI/Vivo/Oppo only) and the looping videos. */
    @Test
    public void helpOpensQuestionsAndPlaysLoopingVideos() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        View root = help.getWindow().getDecorView();
        assertEquals("操作教程", title(help));
        assertOpens(root, R.id.menu_help_common_question, CommonQuestionActivity.class);

        // With Robolectric's default Build values the permission button is hidden. Setting the
        // manufacturer to Xiaomi shows it, and a tap opens MIUI's permission editor for this
        // package.
        assertEquals(View.GONE, permissionButton().getVisibility());
        ShadowBuild.setManufacturer("Xiaomi");
        View button = permissionButton();
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        idle();
        // The button belongs to a CommonQuestionActivity, so the started intent is read from that
        // activity.
        Intent editor = TestSupport.nextStarted((Activity) button.getContext());
        assertEquals("miui.intent.action.APP_PERM_EDITOR", editor.getAction());
        assertEquals(app.getPackageName(), editor.getStringExtra("extra_pkgname"));
        // Each case first undoes the one before it. The vivo version property alone shows the
        // button, and so does the OPPO brand alone.
        ShadowBuild.setManufacturer("unknown");
        ShadowSystemProperties.override("ro.vivo.os.version", "3.0");
        assertEquals(View.VISIBLE, permissionButton().getVisibility());
        ShadowSystemProperties.override("ro.vivo.os.version", "");
        ShadowBuild.setBrand("OPPO");
        assertEquals(View.VISIBLE, permissionButton().getVisibility());

        int[][] videos = {{R.id.menu_help_pyq_send, R.raw.send_pyq}, {R.id.menu_help_pyq_comment, R.raw.pyq_comment},
                {R.id.menu_help_group_live, R.raw.group_live}};
        Intent last = null;
        for (int[] v : videos) {
            last = assertOpens(root, v[0], VideoPlayActivity.class);
            assertEquals(v[1], last.getIntExtra("video_id", 0));
        }
        // The player is started with the last intent, so it must play group_live.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, last).setup().get();
        VideoView videoView = player.findViewById(R.id.videoView);
        ShadowVideoView video = shadowOf(videoView);
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.group_live, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        videoView.pause();
        // Pausing and then firing the completion listener must leave the video started again, so
        // the clip loops.
        video.getOnCompletionListener().onCompletion(null); // the end of the clip starts it again
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Back finishes the screen and stops the video.
        player.findViewById(R.id.img_back).performClick();
        idle();
        assertTrue(player.isFinishing());
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }

    private View permissionButton() {
        // A new CommonQuestionActivity is built on each call, so each Build or property change
        // above is seen by a freshly created screen.
        CommonQuestionActivity q = Robolectric.buildActivity(CommonQuestionActivity.class).setup().get();
        assertEquals("常见问题", title(q));
        return q.findViewById(R.id.btn_permission);
    }

    /** 我的 → share: getShare, the sheet, WeChat and QQ not installed, cancel and close. */
    @Test
    public void shareSheetAsksServerAndReportsMissingApps() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View mine = fragment(home, MineFragment.class).getView();
        // Opening the sheet requests getShare, which fills configShareVo with the title and the
        // server's share URL.
        AlertDialog sheet = openShareSheet(mine);
        assertEquals("朋友圈输入法", MyApplication.configShareVo.getTitle());
        assertEquals(base + "pages/share.html", MyApplication.configShareVo.getUrl());
        String texts = TestSupport.texts(sheet.getWindow().getDecorView());
        // texts joins the view's texts with "\n". The sheet has WeChat, Moments and QQ but no QQ
        // Zone.
        assertTrue(texts, texts.contains("分享到\n") && texts.contains("微信\n朋友圈\nQQ\n取消\n"));
        assertFalse(texts, texts.contains("QQ空间"));
        // BaseObserver's LoadNetDialog showed during the request, and is gone.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadNetDialog));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadNetDialog && d.isShowing()));

        // Each button is tried on a new sheet. The two WeChat buttons report that WeChat is
        // missing, QQ reports that QQ is missing, and cancel and close dismiss the sheet without a
        // toast (null).
        int[] buttons = {R.id.share_wx, R.id.share_pyq, R.id.share_qq, R.id.dialog_button, R.id.share_close};
        String[] toasts = {"操作失败，请安装微信客户端！", "操作失败，请安装微信客户端！", "请先安装QQ客户端", null, null};
        for (int i = 0; i < buttons.length; i++) {
            // The sheet closes after every button, so each later button needs the sheet opened
            // again.
            if (i > 0) {
                sheet = openShareSheet(mine);
            }
            sheet.findViewById(buttons[i]).performClick();
            idle();
            assertFalse(sheet.isShowing());
            String toast = TestSupport.latestToast();
            assertEquals(toasts[i], toast == null ? null : toast.trim());
        }

        // With WeChat and QQ installed: a sound set by path after a raw one is the one sent; QQ's page targets QQ.
        for (String pkg : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            // Adding the packages to the shadow PackageManager makes WeChat and QQ appear
            // installed.
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        ShareHelper helper = new ShareHelper(home);
        // A raw sound is set first and a file path afterwards. The shared stream must end with the
        // path's file name.
        helper.setRawMediaInfo(ShareHelper.SOUND_TYPE, "send_pyq");
        helper.setMediaInfo(ShareHelper.SOUND_TYPE, new java.io.File(app.getCacheDir(), "new_sound.mp4").getPath());
        helper.showShareDialog(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wx).performClick();
        Intent sent = TestSupport.nextStarted(home);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/new_sound.mp4"));
        // startQQPage starts a chooser whose EXTRA_INTENT is addressed to QQ's package.
        ShareHelper.startQQPage(home);
        Intent chooser = TestSupport.nextStarted(home);
        assertEquals("com.tencent.mobileqq", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }

    private AlertDialog openShareSheet(View mine) {
        // Clears the toasts Robolectric has recorded so far.
        ShadowToast.reset();
        // The previous dialog is remembered so that the wait ends only on a new AlertDialog that
        // is showing.
        Dialog before = ShadowDialog.getLatestDialog();
        mine.findViewById(R.id.menu_share_friend).performClick();
        idle();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The update check, with the server's version (official: 1) equal to and newer than this one, and its download. */
    @Test
    public void updateCheckOffersOnlyANewerVersion() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // HomeActivity's automatic check answers off the main thread, so the looper is idled
        // repeatedly for 1.5 s of real time. No dialog may appear after that.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle(); // the automatic check's answer "same version" shows nothing
        }
        assertTrue(dialogs(home).isEmpty());
        View mine = fragment(home, MineFragment.class).getView();
        // A manual check against the same version shows a VipHintDialog saying the app is already
        // the latest version.
        View view = checkUpdate(mine, home, VipHintDialog.class);
        assertTrue(TestSupport.texts(view).contains("当前应用为最新版本\n暂无更新内容"));
        assertNotNull(((ImageView) view.findViewById(R.id.imageview_title_image)).getDrawable());
        view.findViewById(R.id.img_close).performClick();
        idle();
        assertTrue(dialogs(home).isEmpty());

        // This one older than the server's: both checks offer the update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(0);
        // With the version code set to 0, the manual check shows a CommonTTypeDialog offering the
        // update.
        view = checkUpdate(mine, home, CommonTTypeDialog.class);
        String texts = TestSupport.texts(view);
        assertTrue(texts, texts.contains("检测到新版本，是否更新?\n新版本：V1.0\n首个版本\n我再想想\n确定更新"));
        view.findViewById(R.id.btn_my_cancel).performClick();
        idle();
        assertTrue(dialogs(home).isEmpty());
        // A new HomeActivity's automatic check now offers the update as well. The official entry
        // has no APK, so confirming only shows a toast.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.waitFor(() -> !dialogs(again).isEmpty());
        assertTrue(dialogs(again).get(0) instanceof CommonTTypeDialog);
        dialogs(again).get(0).getDialog().findViewById(R.id.btn_my_sure).performClick();
        idle();
        assertEquals("暂无可下载的新版本", TestSupport.latestToast().trim()); // official's entry has no APK
        assertTrue(dialogs(again).isEmpty());

        // With an APK offered for this channel (huawei's entry), 确定更新 downloads it and opens the installer.
        JsonObject versions = ReflectionHelpers.getStaticField(AppServer.class, "packageVersion");
        // The static JSON is changed in place, so the official entry is saved here and restored in
        // finally for later tests.
        JsonElement official = versions.get("official");
        versions.add("official", versions.get("huawei"));
        try {
            HomeActivity third = Robolectric.buildActivity(HomeActivity.class).setup().get();
            TestSupport.waitFor(() -> !dialogs(third).isEmpty());
            dialogs(third).get(0).getDialog().findViewById(R.id.btn_my_sure).performClick();
            // The test waits for the download-finished toast, then checks that an ACTION_VIEW
            // intent with the APK MIME type was started.
            TestSupport.waitFor(() -> "新版本下载完成".equals(TestSupport.latestToast()));
            Intent install = TestSupport.nextStarted(third);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            versions.add("official", official);
        }
    }

    private View checkUpdate(View mine, FragmentActivity home, Class<?> type) {
        // Taps the update row, waits for a NiceDialog, checks its exact class and returns its
        // window's decor view.
        mine.findViewById(R.id.menu_update).performClick();
        idle();
        TestSupport.waitFor(() -> !dialogs(home).isEmpty());
        assertEquals(type, dialogs(home).get(0).getClass());
        return dialogs(home).get(0).getDialog().getWindow().getDecorView();
    }

    /** GuideActivity's pages and enter button, AppHelpActivity's server image, PhotoViewActivity. */
    @Test
    public void guideHelpImageAndPhotoScreens() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_viewPager);
        View enter = guide.findViewById(R.id.guide_btn);
        // Three pages and three indicator dots. The enter button shows only on the last page,
        // index 2, and visiting pages 1, 2, 1, 2 checks that it hides again.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) guide.findViewById(R.id.guide_indicator)).getChildCount());
        assertEquals(View.GONE, enter.getVisibility());
        for (int page : new int[]{1, 2, 1, 2}) {
            pager.setCurrentItem(page, false);
            idle();
            assertEquals(page == 2 ? View.VISIBLE : View.GONE, enter.getVisibility());
        }
        enter.performClick();
        idle();
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // A leftward drag on the last page opens Home once, however many move events it brings.
        GuideActivity swiped = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager swipedPager = swiped.findViewById(R.id.guide_viewPager);
        swipedPager.setCurrentItem(2, false);
        idle();
        // A down event at x 500 and moves to 350 and then 300, all at y 100, make a leftward drag.
        // Home must be started once, and the second nextStarted must return null.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 500}, {MotionEvent.ACTION_MOVE, 350}, {MotionEvent.ACTION_MOVE, 300}}) {
            swipedPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], 100, 0));
        }
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted(swiped).getComponent().getClassName());
        assertNull(TestSupport.nextStarted(swiped));

        // Each pair holds a help_type extra and the image name the screen must load from pages/img
        // on the server.
        String[][] helps = {{"qq", "help_qq"}, {"game", "help_douyin"}, {"xuanfu", "help_float"},
                {"common_question", "help_wechat"}};
        for (String[] h : helps) {
            Intent intent = new Intent(app, AppHelpActivity.class).putExtra("help_type", h[0]);
            AppHelpActivity help = Robolectric.buildActivity(AppHelpActivity.class, intent).setup().get();
            assertEquals("操作指引", title(help));
            ImageView image = help.findViewById(R.id.imageView_common_help);
            assertEquals(base + "pages/img/" + h[1] + ".png", glideModel(image));
        }

        String url = base + "pages/img/share_icon.png";
        PhotoViewActivity photo = Robolectric.buildActivity(PhotoViewActivity.class,
                new Intent(app, PhotoViewActivity.class).putExtra("img_url", url)).setup().get();
        assertEquals("图片浏览", title(photo));
        assertEquals(url, glideModel(photo.findViewById(R.id.iv_photo)));
    }

    /** Waits until Glide was asked to load something into the view; returns what. */
    private static Object glideModel(ImageView view) throws Exception {
        // model is a private field of SingleRequest, so it is read through reflection.
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        // DrawableImageViewTarget.getRequest reads the request stored on the view. The wait lasts
        // until Glide has set a SingleRequest there.
        TestSupport.waitFor(() -> new DrawableImageViewTarget(view).getRequest() instanceof SingleRequest);
        return model.get(new DrawableImageViewTarget(view).getRequest());
    }

    /** The dialogs show their title, text, icon and buttons and run their listeners. */
    @Test
    public void dialogsShowTheirTextsAndRunTheirListeners() throws Exception {
        ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class).setup();
        HelpActivity host = controller.get();
        // Each listener records a word when it runs. The final check expects the exact order of
        // the clicks below.
        List<String> clicked = new ArrayList<>();

        // MyDialog: no cancel text nor listener → no cancel button.
        View v = show(host, MyDialog.newInstance("无法继续使用应用", R.mipmap.tk_icon_account, "内容一")
                .setConfirm("知道了", x -> clicked.add("sure")));
        // With neither a cancel text nor a cancel listener, the left button's layout is hidden.
        assertEquals(View.GONE, v.findViewById(R.id.ll_left_btn).getVisibility());
        assertTrue(TestSupport.texts(v).contains("无法继续使用应用\n内容一\n知道了"));
        assertNotNull(((ImageView) v.findViewById(R.id.imageview_title_image)).getDrawable());
        v.findViewById(R.id.btn_my_sure).performClick();
        // A listener alone shows it with the layout's text; no title hides the title; image 0 shows none.
        v = show(host, MyDialog.newInstance(0, "内容二").setCancel(x -> clicked.add("cancel")));
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_my_cancel).getVisibility());
        assertEquals(app.getString(R.string.dlg_cancel), ((TextView) v.findViewById(R.id.btn_my_cancel)).getText().toString());
        assertEquals(View.GONE, v.findViewById(R.id.dialog_title).getVisibility());
        assertNull(((ImageView) v.findViewById(R.id.imageview_title_image)).getDrawable());
        v.findViewById(R.id.btn_my_cancel).performClick();
        // A text alone shows it too.
        v = show(host, MyDialog.newInstance(0, "内容三").setCancel("不了", null));
        assertTrue(TestSupport.texts(v).contains("内容三\n不了\n"));
        v.findViewById(R.id.btn_my_cancel).performClick();

        // VipHintDialog on dialog_common: icon, close icon and text; the close icon runs the delete listener.
        v = show(host, CommonWithIconDialog.newInstance(R.mipmap.tk_icon_advice, R.mipmap.icon_close, "感谢您的宝贵意见")
                .setDelete(x -> clicked.add("delete")));
        assertEquals(View.GONE, v.findViewById(R.id.dialog_title).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.img_close).getVisibility());
        assertTrue(TestSupport.texts(v).contains("感谢您的宝贵意见\n"));
        v.findViewById(R.id.img_close).performClick();
        // With a title, its icon shows too.
        v = show(host, CommonWithIconDialog.newInstance("保存设置", R.mipmap.tk_icon_advice, "是否保存修改的内容？"));
        assertTrue(TestSupport.texts(v).contains("保存设置\n是否保存修改的内容？\n"));
        assertNotNull(((ImageView) v.findViewById(R.id.imageview_title_image)).getDrawable());
        v.findViewById(R.id.btn_my_sure).performClick();

        v = show(host, PayWithIconDialog.newInstance(R.mipmap.tk_icon_wallet, "支付成功！")
                .setConfirm("立即前往登录", x -> clicked.add("pay")));
        assertTrue(TestSupport.texts(v).contains("支付成功！\n立即前往登录"));
        v.findViewById(R.id.btn_my_sure).performClick();
        v = show(host, LoginOutDialog.newInstance("注销账号", R.mipmap.tk_icon_account, "注销账号将删除所有账户信息\n请谨慎操作哦！")
                .setCancel("我再想想", x -> clicked.add("stay")).setConfirm("仍然注销", x -> clicked.add("out")));
        assertTrue(TestSupport.texts(v).contains("注销账号\n注销账号将删除所有账户信息\n请谨慎操作哦！\n我再想想\n仍然注销"));
        assertEquals(View.GONE, v.findViewById(R.id.img_close).getVisibility());
        v.findViewById(R.id.btn_my_cancel).performClick();
        v = show(host, CommonTTypeDialog.newInstance("提示", "确定吗？").setConfirm("好", x -> clicked.add("ttype")));
        assertTrue(TestSupport.texts(v).contains("提示\n确定吗？\n好"));
        assertEquals(View.GONE, v.findViewById(R.id.imageview_title_image).getVisibility());
        v.findViewById(R.id.btn_my_sure).performClick();
        idle();
        assertEquals("[sure, cancel, delete, pay, stay, ttype]", clicked.toString());
        assertTrue(dialogs(host).isEmpty());

        // NiceDialog keeps its ViewConvertListener through a recreation of its screen.
        show(host, NiceDialog.init().setLayoutId(R.layout.dialog_common).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.dialog_content, "转换过的内容");
            }
        }));
        // recreate destroys the screen and builds it again. The restored dialog must run its
        // convert listener again to show the converted text.
        controller.recreate();
        idle();
        List<BaseNiceDialog> restored = dialogs(controller.get());
        assertEquals(1, restored.size());
        assertTrue(TestSupport.texts(restored.get(0).getDialog().getWindow().getDecorView()).contains("转换过的内容\n"));

        // The same dialog shown twice stays one; a call chained after setConfirm still reaches the dialog.
        ActivityController<HelpActivity> second = Robolectric.buildActivity(HelpActivity.class).setup();
        // Showing the same instance twice still leaves a single dialog fragment.
        MyDialog twice = MyDialog.newInstance(0, "再来一次");
        show(second.get(), twice);
        show(second.get(), twice);
        assertEquals(1, dialogs(second.get()).size());
        twice.dismiss();
        // The start picker shows the first hour passed in, 9, and the calls chained after
        // setConfirm still return the dialog.
        v = show(second.get(), DoubleTimePickerDialog.newInstance(9, 30, 18, 0).setConfirm(x -> { }).setOutCancel(true));
        assertEquals(9, ((TimePicker) v.findViewById(R.id.timepicker_start)).getHour());
        // A countdown of 1 s ends at 1/1 with 0 s left.
        ProgressDilalog2 countdown = ProgressDilalog2.newInstance(1, 0, 0, null);
        show(second.get(), countdown);
        // Runs for 2.6 s of real time, moving the looper clock 10 ms and sleeping 20 ms on each
        // pass, so both the looper's clock and the real clock move.
        long end = System.currentTimeMillis() + 2600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(20);
        }
        RoundlProgresWithNum ring = countdown.getDialog().findViewById(R.id.mRoundlProgresWithNum);
        assertEquals(1, ring.getProgress());
        assertEquals(0, ring.getSecondsRemaining());
        // A timed dialog closes even after its screen has stopped and saved its state.
        BaseNiceDialog timed = MyDialog.newInstance(0, "稍后关闭").setTimeOut(500);
        show(second.get(), timed);
        Dialog timedWindow = timed.getDialog();
        // The screen is stopped before the 500 ms timeout. One second of looper time must still
        // close the dialog.
        second.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(timedWindow.isShowing());
    }

    private static View show(FragmentActivity host, BaseNiceDialog dialog) {
        // Idling before show lets earlier dismissals finish, and idling after it lets the fragment
        // transaction show the dialog.
        idle();
        dialog.show(host.getSupportFragmentManager());
        idle();
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getDialog().getWindow().getDecorView();
    }

    private Intent assertOpens(View root, int id, Class<?> target) {
        // The empty loop drains started intents left by earlier steps.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
        root.findViewById(id).performClick();
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The failure message names the view by its resource entry name.
        assertNotNull("nothing opened by " + app.getResources().getResourceEntryName(id), intent);
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the given type and throws AssertionError if there is none.
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .findFirst().orElseThrow(AssertionError::new));
    }

    /** The NiceDialogs showing over the activity. */
    private static List<BaseNiceDialog> dialogs(FragmentActivity activity) {
        // Keeps only dialog fragments whose Dialog exists and is showing, so dismissed ones still
        // in the manager are skipped.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BaseNiceDialog && ((BaseNiceDialog) f).getDialog() != null
                        && ((BaseNiceDialog) f).getDialog().isShowing())
                .map(f -> (BaseNiceDialog) f).collect(Collectors.toList());
    }

    private static String title(Activity activity) {
        // pub_title_text is the title view of the title bar these screens share.
        return ((TextView) activity.findViewById(R.id.pub_title_text)).getText().toString();
    }

    private static UserVo user(String vipExpireDate) {
        // A UserVo with vip set to 1 and the given expiry, all other fields left at their
        // defaults.
        UserVo vo = new UserVo();
        vo.setVip(1);
        vo.setVipExpireDate(vipExpireDate);
        return vo;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
