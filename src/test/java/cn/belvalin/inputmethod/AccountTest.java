/*
 * Runs the account screens (the Mine tab, login, settings, personal info and VIP purchase) under
 * Robolectric against the in-process AppServer, checking both what the screens show and what the
 * server then holds. setUp clears the static app state that carries over between tests and
 * registers an Events collector on EventBus. tearDown unregisters the collector and destroys every
 * activity opened through controller or start. The loggedIn, guest and setVipOnServer helpers put
 * accounts straight into AppServer.users() and MyApplication.userInfo, so only the login tests go
 * through the login screen. Work posted on the main looper runs through idle and idleFor, and
 * server answers are awaited with waitFor.
 */
package cn.belvalin.inputmethod;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import apache.rio.kluas_base.utils.SPUtils;
import apache.rio.kluas_third.alipay.AlipayUtils;
import apache.rio.kluas_third.qq.TencentHelper;
import apache.rio.kluas_third.wx.net.WxMgr;
import apache.rio.kluas_third.wx.net.WxRequest;
import cn.belvalin.inputmethod.bean.response.UserVo;
import cn.belvalin.inputmethod.config.TestConfig;
import cn.belvalin.inputmethod.helper.AppInitialHelper;
import cn.belvalin.inputmethod.message.DataOperatMessage;
import cn.belvalin.inputmethod.ui.activity.*;
import cn.belvalin.inputmethod.utils.ClickUtils;
import cn.belvalin.inputmethod.utils.MyUtils;
import cn.belvalin.inputmethod.utils.SharePreferencesUtils;
import com.google.gson.Gson;
import com.thl.commonframe.FrameApplication;
import com.thl.commonframe.bean.UserModel;
import com.thl.commonframe.config.AppConfig;
import com.thl.framework.event.LoginOutEvent;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import stubserver.AppServer;

import static cn.belvalin.inputmethod.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

/**
 * 我的, login, settings (logout, account deletion, withdrawal), personal info, VIP purchase and
 * 关于我们, through the real screens against the in-process server replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // room for the three VIP goods
public class AccountTest {

    /**
     * Ids for accounts made by loggedIn start here. The field is static and never reset, so ids
     * keep rising across every test in the run and never collide with accounts already in the
     * server map.
     */
    private static long nextUserId = 70001;

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every activity built through controller() is kept here so that tearDown can destroy it and
     * take it off EventBus.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Holds every event posted during one test. It is registered in setUp and unregistered in
     * tearDown.
     */
    private final Events events = new Events();

    /** What the app posts on EventBus during a test. */
    public static class Events {
        final List<Object> got = new ArrayList<>();

        /**
         * Because the method subscribes to Object, EventBus delivers every posted event here,
         * whatever its type.
         */
        @Subscribe
        public void on(Object event) {
            got.add(event);
        }

        /**
         * True if any recorded event is an instance of cls, so subclasses of cls count as well.
         */
        boolean has(Class<?> cls) {
            return got.stream().anyMatch(cls::isInstance);
        }
    }

    @Before
    public void setUp() throws Exception {
        // The in-process server must be running before any screen or helper sends a request.
        TestSupport.startServer();
        // Static fields outlive a test, so the cached user, the cached goods and both sandbox
        // payment results are cleared first. The VIP tests rely on sandboxPaid being false so that
        // payments fail unless a test sets it to true.
        MyApplication.userInfo = null;
        MyApplication.goodsInfoCliVo = null;
        WxRequest.sandboxPaid = false;
        AlipayUtils.sandboxPaid = false;
        // ClickUtils keeps hasClicked as a private static flag. Reflection sets it back to false
        // so that click state left by an earlier test does not carry into this one.
        Field clicked = ClickUtils.class.getDeclaredField("hasClicked");
        clicked.setAccessible(true);
        clicked.setBoolean(null, false);
        // The collector is registered before any screen starts, so events posted at startup, such
        // as the user refresh, are recorded too.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        // Destroying each screen takes it off EventBus. close ignores the error thrown by screens
        // that are already destroyed.
        controllers.forEach(AccountTest::close);
        WxRequest.sandboxPaid = false;
        AlipayUtils.sandboxPaid = false;
    }

    // 我的 and its rows

    @Test
    public void mineShowsGuestThenUserAndRefreshesOnEvents() {
        // start runs the activity through create and resume, then idles, which sends
        // HomeActivity's startup request for a guest account. waitFor holds the test until that
        // answer has set userInfo.
        HomeActivity home = start(HomeActivity.class);
        waitFor(() -> MyApplication.userInfo != null);
        // Tab index 2 is the Mine tab, and its fragment is looked up by the navigation library's
        // tag "easy_navigation_2".
        home.getNavigationBar().select(2, false);
        idle();
        View mine = home.getSupportFragmentManager().findFragmentByTag("easy_navigation_2").getView();
        ImageView head = mine.findViewById(R.id.iv_header_hit_for_login);
        // mineTexts joins the login state, user name, VIP state and reward count with "|". A guest
        // sees the guest name, the open-VIP prompt and 2 uses.
        assertEquals("戳我登陆|游客用户|开通VIP，畅享无限次数|2次", mineTexts(mine));
        assertEquals(R.mipmap.moren_head, shadowOf(head.getDrawable()).getCreatedFromResId());
        // For a guest the head image opens the login screen. Once logged in, as below, it opens
        // the personal info screen instead.
        click(head);
        assertStarted(home, LoginActivity.class);

        // loggedIn only changes static state, so the fragment learns of the new user through the
        // UserVo posted on EventBus, which it handles once the looper idles.
        loggedIn("小明");
        EventBus.getDefault().post(MyApplication.userInfo);
        idle();
        assertEquals("欢迎归来！|小明|开通VIP，畅享无限次数|2次", mineTexts(mine));
        assertEquals("立即开通", t(mine, R.id.tv_vip_hint));
        click(head);
        assertStarted(home, PersonInfoSetting.class);

        // The stored award count is set to 1 and REDUCE_USE_TIMES is posted. The reward label then
        // shows the stored count, "1次".
        SharePreferencesUtils.putIntValue(app, "award_info", "award_num", 1);
        EventBus.getDefault().post(new DataOperatMessage(DataOperatMessage.REDUCE_USE_TIMES));
        idle();
        assertEquals("1次", t(mine, R.id.tv_reward_num));

        // rows[i] must open screens[i], so the two arrays are kept in the same order.
        int[] rows = {R.id.ll_vip_ad, R.id.menu_setting, R.id.menu_feedback, R.id.menu_help_common_question,
                R.id.menu_contact_service};
        Class<?>[] screens = {VipUpdateActivity.class, SettingActivity.class, AdviceActivity.class,
                CommonQuestionActivity.class, ServerContactActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            assertStarted(home, screens[i]);
        }

        // The login flag is cleared and LoginOutEvent is posted. The fragment returns to the guest
        // texts but keeps the reward count of 1 stored above.
        MyUtils.setLoginFlag(false);
        EventBus.getDefault().post(new LoginOutEvent(true));
        idle();
        assertEquals("戳我登陆|游客用户|开通VIP，畅享无限次数|1次", mineTexts(mine));
        assertEquals(R.mipmap.moren_head, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void mineVipTextForPermanentDatedAndExpired() {
        // The account exists before HomeActivity starts, so the screen's own startup refresh
        // fetches this user.
        AppServer.User user = loggedIn("会员");
        HomeActivity home = start(HomeActivity.class);
        View mine = home.getSupportFragmentManager().findFragmentByTag("easy_navigation_2").getView();
        // Waiting for the startup refresh keeps its UserVo from arriving later and overwriting the
        // VIP states set below.
        waitFor(() -> events.has(UserVo.class)); // the start's own refresh

        // Each case changes the server record and refetches with getAndSaveUserInfo(true). The
        // answer arrives asynchronously, so waitFor polls until the Mine texts match.
        setVipOnServer(user, "2099-12-31");
        MyUtils.getAndSaveUserInfo(true);
        waitFor(() -> mineTexts(mine).equals("欢迎归来！|会员|永久VIP至尊用户|无限次"));
        assertEquals("查看详情", t(mine, R.id.tv_vip_hint));

        // The expiry date is now plus 30 days (30*24*3600*1000 ms), formatted as yyyy-MM-dd. The
        // screen must show that exact date in its dated text.
        String dated = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        setVipOnServer(user, dated);
        MyUtils.getAndSaveUserInfo(true);
        waitFor(() -> mineTexts(mine).equals("欢迎归来！|会员|会员有效期：" + dated + "|无限次"));

        // With a past expiry date the screen shows the date as expired, the reward count falls
        // back to 2 and the hint offers to open VIP again.
        setVipOnServer(user, "2020-01-01");
        MyUtils.getAndSaveUserInfo(true);
        waitFor(() -> mineTexts(mine).equals("欢迎归来！|会员|您的vip专享已过期：2020-01-01|2次"));
        assertEquals("立即开通", t(mine, R.id.tv_vip_hint));
    }

    // login

    @Test
    public void loginPhoneFormChecksAndCodeCountdown() {
        LoginActivity login = start(LoginActivity.class);
        EditText phone = login.findViewById(R.id.al_et_phone);
        EditText code = login.findViewById(R.id.al_et_psw);
        TextView getCode = login.findViewById(R.id.al_btn_code);
        View loginButton = login.findViewById(R.id.al_btn_login);

        // The login button checks the fields in order: an empty phone, then a badly formed phone,
        // then an empty code. Each problem is reported as an EditText error on its field.
        click(loginButton);
        assertEquals("手机号不可为空", String.valueOf(phone.getError()));
        // This is an 11-digit number that the form still rejects.
        phone.setText("12800000000");
        click(loginButton);
        assertEquals("请输入正确的手机号", String.valueOf(phone.getError()));
        phone.setText("13912345678");
        click(loginButton);
        assertEquals("验证码不可为空", String.valueOf(code.getError()));

        // The get-code button reports the same phone problems through toasts instead of field
        // errors. 2391234567 has only ten digits.
        phone.setText("");
        click(getCode);
        assertEquals("请输入手机号", toast());
        phone.setText("2391234567");
        click(getCode);
        assertEquals("请输入正确的手机号", toast());
        phone.setText("13912345678");
        // A valid number starts a countdown on the button from 60 s, counting down one per second
        // of main-looper time.
        click(getCode);
        assertEquals("60秒", getCode.getText().toString());
        idleFor(1);
        assertEquals("59秒", getCode.getText().toString());
        // At 58 s in, the button is still disabled. Three more seconds, 61 in all, end the
        // countdown and restore the button's text and enabled state.
        idleFor(57);
        assertFalse(getCode.isEnabled());
        idleFor(3);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void testAccountLogsInThroughServer() {
        // The guest account is created first so that the server can link it to the phone account
        // when the login succeeds.
        UserVo guest = guest();
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.al_et_phone)).setText(TestConfig.TEST_PHONE_NUMBER);
        EditText code = login.findViewById(R.id.al_et_psw);
        code.setText(TestConfig.TEST_PHONE_PWD);
        // Checks that the field kept the whole test code before it is sent.
        assertEquals("the code field must take TestConfig's code", TestConfig.TEST_PHONE_PWD, code.getText().toString());
        click(login.findViewById(R.id.al_btn_login));
        waitFor(MyUtils::isLogin);

        UserVo user = MyApplication.userInfo;
        // In these tests userType 1 marks a phone account, 2 a WeChat account and 3 a QQ account,
        // while a guest has -1.
        assertEquals(1, user.getUserType());
        assertTrue("the guest is linked", AppServer.users().get(user.getId()).guestIds.contains(guest.getId()));
        assertSavedUser(user.getId(), TestConfig.TEST_PHONE_NUMBER);
        assertTrue(events.has(UserVo.class));
        // The login screen finishes only once one more second of looper time has passed after the
        // success.
        idleFor(1);
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatAndQqNeedTheAgreementThenLogInThroughServer() {
        guest();
        // A controller is kept here so that this login screen can be destroyed before the QQ run
        // starts.
        ActivityController<LoginActivity> c = controller(LoginActivity.class);
        // Until check_login is ticked, both third-party buttons only show the agreement toast, and
        // nothing logs in.
        click(c.get().findViewById(R.id.tv_login_wechat));
        assertEquals("请阅读并同意用户协议和隐私政策", toast());
        click(c.get().findViewById(R.id.tv__login_qq));
        assertEquals("请阅读并同意用户协议和隐私政策", toast());
        assertFalse(MyUtils.isLogin());
        thirdPartyLogin(c.get(), R.id.tv_login_wechat, 2, WxMgr.SANDBOX_NICKNAME, WxMgr.SANDBOX_OPENID, "微信登录成功");
        // Destroying the screen stops it from receiving the EventBus events posted during the QQ
        // login.
        close(c);

        // Clearing the flag and fetching a fresh guest lets the QQ login start from the same state
        // as the WeChat login.
        MyUtils.setLoginFlag(false);
        guest();
        thirdPartyLogin(start(LoginActivity.class), R.id.tv__login_qq, 3, TencentHelper.SANDBOX_NICKNAME,
                TencentHelper.SANDBOX_OPENID, "QQ登录成功");
    }

    /**
     * Ticks the agreement and taps the given button, then waits until the login is done. It checks
     * the user type, the sandbox nickname, the openid the server stored, the locally saved user
     * and the success toast, and that the screen finishes one second later.
     */
    private void thirdPartyLogin(LoginActivity login, int button, int type, String nickname, String openid, String hint) {
        click(login.findViewById(R.id.check_login));
        click(login.findViewById(button));
        waitFor(MyUtils::isLogin);
        UserVo user = MyApplication.userInfo;
        assertEquals(type, user.getUserType());
        assertEquals(nickname, user.getNickname());
        assertEquals(openid, AppServer.users().get(user.getId()).openid);
        assertSavedUser(user.getId(), nickname);
        assertEquals(hint, toast());
        idleFor(1);
        assertTrue(login.isFinishing());
    }

    // settings and 关于我们

    @Test
    public void settingsLoggedOutHidesAccountRowsOpensPagesAndAbout() {
        // With no user logged in, the logout row and the delete-account row are hidden.
        SettingActivity setting = start(SettingActivity.class);
        assertEquals(View.GONE, setting.findViewById(R.id.menu_login_out).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.menu_cancel_account).getVisibility());

        // Each row must open the web page screen with the matching url and title, so the three
        // arrays are kept in the same order.
        int[] rows = {R.id.menu_user, R.id.menu_privacy, R.id.menu_list, R.id.menu_third};
        String[] titles = {"用户协议", "隐私政策", "隐私-收集清单", "隐私-三方共享"};
        String[] urls = {AppConfig.url_agreement, AppConfig.url_private, AppConfig.url_list, AppConfig.url_third};
        for (int i = 0; i < rows.length; i++) {
            click(setting.findViewById(rows[i]));
            Intent page = assertStarted(setting, Fhad_WebPageActivity.class);
            assertEquals(urls[i], page.getStringExtra(Fhad_WebPageActivity.EXTRA_URL));
            assertEquals(titles[i], page.getStringExtra(Fhad_WebPageActivity.EXTRA_TITLE));
        }

        click(setting.findViewById(R.id.menu_about_me));
        Intent about = assertStarted(setting, AboutUsActivity.class);
        // AboutUsActivity is built from the intent that Settings started, so it receives exactly
        // what the app passed to it.
        ActivityController<AboutUsActivity> c = Robolectric.buildActivity(AboutUsActivity.class, about).setup();
        controllers.add(c);
        // The version text is "V " followed by the manifest's versionName.
        assertEquals("manifest versionName", "V 1.0", t(c.get().getWindow().getDecorView(), R.id.tv_version_name));
    }

    @Test
    public void settingsAccountRowsDeleteOrLogOut() {
        AppServer.User user = loggedIn("要注销的");
        SettingActivity setting = start(SettingActivity.class);
        TextView deleteRow = setting.findViewById(R.id.menu_cancel_account);
        assertEquals("注销账号", deleteRow.getText().toString());
        // The first tap opens the confirmation dialog, and cancelling it leaves the user logged
        // in. The second tap confirms the deletion.
        click(deleteRow);
        Dialog ask = getLatestDialog();
        assertTrue(dialogText(ask), dialogText(ask).contains("注销账号将删除所有账户信息\n请谨慎操作哦！\n我再想想\n仍然注销"));
        click(ask.findViewById(R.id.btn_my_cancel));
        assertTrue(MyUtils.isLogin());
        click(deleteRow);
        click(getLatestDialog().findViewById(R.id.btn_my_sure));
        // Confirming removes the account from the server, logs out, shows a toast, posts
        // LoginOutEvent and hides the row on the same screen.
        waitFor(() -> !MyUtils.isLogin());
        assertFalse(AppServer.users().containsKey(user.id));
        assertEquals("注销成功！", toast());
        assertTrue(events.has(LoginOutEvent.class));
        assertEquals(View.GONE, deleteRow.getVisibility());

        // The events are cleared so that the LoginOutEvent check below sees only the one posted by
        // this logout.
        user = loggedIn("要退出的");
        events.got.clear();
        setting = start(SettingActivity.class);
        TextView logoutRow = setting.findViewById(R.id.menu_login_out);
        assertEquals("退出登录", logoutRow.getText().toString());
        // Logout asks for no confirmation. The screen finishes, and the app fetches a new guest
        // account (type -1) while the server keeps the old account.
        click(logoutRow);
        assertFalse(MyUtils.isLogin());
        assertTrue(events.has(LoginOutEvent.class));
        assertEquals(app.getString(R.string.mine_logout_hint), toast());
        assertTrue(setting.isFinishing());
        waitFor(() -> MyApplication.userInfo != null);
        assertEquals("guest again", -1, MyApplication.userInfo.getUserType());
        assertTrue("the account stays on the server", AppServer.users().containsKey(user.id));

        // The framework's stored login keeps one user over two logins, so logging out ends it.
        for (String id : new String[]{"1", "2"}) {
            // setLoginIn is called twice, with ids "1" and "2", before a single setLoginOut.
            UserModel model = new UserModel();
            model.setF_UserId(id);
            FrameApplication.mContext.setLoginIn(model);
        }
        FrameApplication.mContext.setLoginOut();
        assertFalse(FrameApplication.mContext.isLogin());
    }

    @Test
    public void settingsWithdrawConsentTwoDialogsThenClearsData() {
        SettingActivity setting = start(SettingActivity.class);
        // This works without a logged-in user.
        click(setting.findViewById(R.id.menu_withdraw_privacy));
        Dialog first = getLatestDialog();
        // The first dialog is confirmed with btn_my_sure. The second dialog's only action, "确定",
        // sits on btn_my_cancel.
        assertTrue(dialogText(first).startsWith("撤回同意\n"));
        click(first.findViewById(R.id.btn_my_sure));
        Dialog second = getLatestDialog();
        assertTrue(dialogText(second).startsWith("无法继续使用应用\n"));
        assertEquals("确定", ((TextView) second.findViewById(R.id.btn_my_cancel)).getText().toString());
        click(second.findViewById(R.id.btn_my_cancel));
        // A progress dialog appears. After 1 s it closes and the toast shows, but the user data is
        // cleared only after one more second.
        Dialog progress = getLatestDialog();
        assertTrue(progress.isShowing());
        // Robolectric's ActivityManager shadow records clearApplicationUserData, which
        // isApplicationUserDataCleared reports.
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        idleFor(1);
        assertFalse(progress.isShowing());
        assertEquals("已清除用户数据", toast());
        assertFalse(shadowOf(am).isApplicationUserDataCleared());
        idleFor(1);
        assertTrue(shadowOf(am).isApplicationUserDataCleared());
    }

    // personal info

    @Test
    public void phoneLoginThenMinesHeadOpensPersonInfoWhereANewNicknameShows() {
        // A guest is created first so that the phone login below links it to the account.
        guest();
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.al_et_phone)).setText(TestConfig.TEST_PHONE_NUMBER);
        ((EditText) login.findViewById(R.id.al_et_psw)).setText(TestConfig.TEST_PHONE_PWD);
        click(login.findViewById(R.id.al_btn_login));
        waitFor(MyUtils::isLogin);
        // The events are cleared so that the wait below sees only the new HomeActivity's own
        // refresh.
        events.got.clear();
        HomeActivity home = start(HomeActivity.class);
        waitFor(() -> events.has(UserVo.class)); // the start's own refresh
        View mine = home.getSupportFragmentManager().findFragmentByTag("easy_navigation_2").getView();
        click(mine.findViewById(R.id.iv_header_hit_for_login));
        assertStarted(home, PersonInfoSetting.class);

        // The intent started from Home is only checked; PersonInfoSetting is started separately.
        PersonInfoSetting info = start(PersonInfoSetting.class);
        click(info.findViewById(R.id.menu_modify_nickname));
        Dialog edit = getLatestDialog();
        ((EditText) edit.findViewById(R.id.id_edit_text)).setText("手机新名字");
        click(edit.findViewById(R.id.btn_ok));
        // The new nickname reaches the personal info screen and the Mine tab of the Home screen
        // that is still alive.
        assertEquals("手机新名字", t(info.getWindow().getDecorView(), R.id.tv_person_setting_nickname));
        assertEquals("手机新名字", t(mine, R.id.tv_vip_user_name));
    }

    @Test
    public void personInfoRenamesAndSetsRoundHead() throws Exception {
        loggedIn("旧名字");
        PersonInfoSetting info = start(PersonInfoSetting.class);
        TextView nickname = info.findViewById(R.id.tv_person_setting_nickname);
        assertEquals("旧名字", nickname.getText().toString());

        click(info.findViewById(R.id.menu_modify_nickname));
        Dialog edit = getLatestDialog();
        // Confirming an empty nickname shows a toast and keeps the dialog open.
        click(edit.findViewById(R.id.btn_ok));
        assertEquals("昵称不能空！", toast());
        assertTrue(edit.isShowing());
        ((EditText) edit.findViewById(R.id.id_edit_text)).setText("新名字");
        click(edit.findViewById(R.id.btn_ok));
        assertFalse(edit.isShowing());
        assertEquals("新名字", nickname.getText().toString());
        assertEquals("新名字", MyUtils.getNickName());
        // The renamed user is also written to the encrypted local login record.
        assertSavedUser(MyApplication.userInfo.getId(), "新名字");

        // the picker stand-in asks the system picker; the picked file goes to the crop screen
        click(info.findViewById(R.id.menu_modify_head_image));
        // The shadow records activities started for a result and feeds results back to them: first
        // the picker, then the crop screen.
        ShadowActivity shadow = shadowOf(info);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // A 20x20 PNG in the cache directory is returned as the picker's result URI.
        File picked = writePng(new File(info.getCacheDir(), "picked.png"));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        // Picking a file starts the system crop action. Its EXTRA_OUTPUT says where the cropped
        // image goes, so the test writes a PNG there before returning RESULT_OK.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePng(new File(out.getPath()));
        ImageView head = info.findViewById(R.id.tv_person_setting_head_image);
        // The current drawable is kept so the wait below ends only when Glide has set a new
        // bitmap.
        Drawable before = head.getDrawable();
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
        waitFor(() -> head.getDrawable() != before && head.getDrawable() instanceof BitmapDrawable);
        assertEquals("Glide's cropped copy", head.getWidth(), ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
        // The stored head image path is the crop's output path.
        assertEquals(out.getPath(), MyUtils.getHeaderImagePath());
    }

    // VIP

    @Test
    public void vipGoodsLoginFirstThenUnpaidOrdersLeaveTheUserNonVip() {
        // The user is still a guest, so the pay button asks for a login first.
        UserVo guest = guest();
        VipUpdateActivity vip = start(VipUpdateActivity.class);
        RecyclerView list = vip.findViewById(R.id.recyclerView_vip_pay);
        // The goods come from the server, so the test waits until all three rows are laid out.
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(texts(list.getChildAt(0)).contains("¥9.9"));
        assertTrue(texts(list.getChildAt(1)).contains("365天畅享全部文案，超值推荐"));
        // The first row starts selected. Clicking another row moves the selection to it.
        assertTrue(row(list, 0).isSelected());
        click(row(list, 1));
        assertTrue(row(list, 1).isSelected());
        assertFalse(row(list, 0).isSelected());

        // For a guest, pay opens the login prompt. Confirming it starts LoginActivity, and no
        // order is made.
        click(vip.findViewById(R.id.tv_pay_sure));
        Dialog ask = getLatestDialog();
        assertTrue(dialogText(ask).contains("为避免您的数据丢失，请您立即登录！"));
        click(ask.findViewById(R.id.btn_my_sure));
        assertStarted(vip, LoginActivity.class);
        assertEquals("", ordersOf(guest.getId()));

        // The test logs in directly while the VIP screen stays open.
        AppServer.User user = loggedIn("买家");
        click(vip.findViewById(R.id.tv_pay_sure));
        // This second tap is made without idling, so it lands before the first order's answer. It
        // is refused with the too-frequent toast.
        vip.findViewById(R.id.tv_pay_sure).performClick(); // read before the order's answer can come in
        assertEquals("你请求支付的频次太快！", toast());
        idle();
        // sandboxPaid is false, so the payment fails, the failure dialog shows and the screen
        // stays open.
        waitFor(() -> payFailedShown());
        assertFalse("a refused payment keeps the screen", vip.isFinishing());
        click(getLatestDialog().findViewById(R.id.btn_my_sure));

        // Alipay is chosen, and two seconds of looper time pass before the next tap.
        click(vip.findViewById(R.id.cb_alibaba));
        idleFor(2);
        click(vip.findViewById(R.id.tv_pay_sure));
        waitFor(() -> payFailedShown());
        assertFalse(vip.isFinishing());
        // ordersOf lists "payType/goodsId " for each order. "1/2 2/2 " means one order of each pay
        // type, both for goods 2, so the refused quick tap made no order.
        assertEquals("WeChat then Alipay, both for the second goods", "1/2 2/2 ", ordersOf(user.id));
        assertFalse(MyUtils.isVip());
    }

    @Test
    public void vipPaidRefreshesTheUserAndClosesTheScreen() {
        // With both sandbox flags true, payments succeed. The server record is made VIP
        // beforehand, as the billing notice would make it.
        AppServer.User user = loggedIn("付款人");
        WxRequest.sandboxPaid = true;
        AlipayUtils.sandboxPaid = true;
        setVipOnServer(user, "2099-12-31");
        for (int way : new int[]{R.id.cb_weixin, R.id.cb_alibaba}) {
            // The local VIP flag is reset on each pass, so isVip turns true only after this
            // payment's refresh.
            MyApplication.userInfo.setVip(0);
            VipUpdateActivity vip = start(VipUpdateActivity.class);
            waitFor(() -> ((RecyclerView) vip.findViewById(R.id.recyclerView_vip_pay)).getChildCount() == 3);
            click(vip.findViewById(way));
            idleFor(2);
            click(vip.findViewById(R.id.tv_pay_sure));
            // A successful payment finishes the screen and refreshes the user, after which isVip
            // is true.
            waitFor(vip::isFinishing);
            waitFor(MyUtils::isVip);
        }
    }

    // helpers

    /** A new account on the server, logged in on the app as a login leaves it. */
    private AppServer.User loggedIn(String nickname) {
        // The account is made under the AppServer class lock, the same lock that setVipOnServer
        // and ordersOf take. Its mobile is "139" plus the id, for example 13970001.
        AppServer.User user = new AppServer.User();
        synchronized (AppServer.class) {
            user.id = nextUserId++;
            user.userType = 1;
            user.mobile = "139" + user.id;
            user.nickname = nickname;
            AppServer.users().put(user.id, user);
        }
        // The Gson round trip copies the server User's matching fields into a UserVo, as a login
        // answer would.
        MyApplication.userInfo = new Gson().fromJson(new Gson().toJson(user), UserVo.class);
        // The login flag and the local save make isLogin and the stored login_info match a real
        // login.
        MyUtils.setLoginFlag(true);
        MyUtils.saveUserToLocal(app);
        return user;
    }

    /** The server's account becomes VIP until expire (as the billing's notice would make it). */
    private static void setVipOnServer(AppServer.User user, String expire) {
        synchronized (AppServer.class) {
            user.vip = 1;
            user.vipExpireDate = expire;
        }
    }

    /** A guest account from the server, as at the app's start. */
    private UserVo guest() {
        // userInfo is cleared first so that the wait below ends on the new guest account, not the
        // old one.
        MyApplication.userInfo = null;
        // This sends the same request the app sends at launch. The answer must be a guest, type
        // -1.
        AppInitialHelper.appStartRequest(app);
        waitFor(() -> MyApplication.userInfo != null);
        assertEquals(-1, MyApplication.userInfo.getUserType());
        return MyApplication.userInfo;
    }

    private void assertSavedUser(long id, String contains) {
        // login_info is stored encrypted. After decrypting, it must contain "id": followed by the
        // id (for example "id":70001) and the given text.
        String saved = MyUtils.decryptString((String) SPUtils.get(app, "login_info", ""));
        assertTrue(saved, saved != null && saved.contains("\"id\":" + id) && saved.contains(contains));
    }

    /** The user's orders on the server: "payType/goodsId " each. */
    private static String ordersOf(long userId) {
        // Each matching order adds "payType/goodsId " with a trailing space. The order follows the
        // iteration of the orders() map, and no orders gives "".
        StringBuilder sb = new StringBuilder();
        synchronized (AppServer.class) {
            AppServer.orders().values().stream().filter(o -> o.userId == userId)
                    .forEach(o -> sb.append(o.payType).append('/').append(o.goodsId).append(' '));
        }
        return sb.toString();
    }

    private static String mineTexts(View mine) {
        return t(mine, R.id.tv_login_state) + "|" + t(mine, R.id.tv_vip_user_name) + "|"
                + t(mine, R.id.tv_vip_state) + "|" + t(mine, R.id.tv_reward_num);
    }

    private static View row(RecyclerView list, int i) {
        // rl_price is the part of a goods row that takes the click and carries the selected state.
        return list.getChildAt(i).findViewById(R.id.rl_price);
    }

    private <T extends Activity> ActivityController<T> controller(Class<T> cls) {
        // setup runs create, start and resume. Idling then lets the work posted during startup run
        // before the test reads the screen.
        ActivityController<T> c = Robolectric.buildActivity(cls, new Intent(app, cls)).setup();
        controllers.add(c);
        idle();
        return c;
    }

    private <T extends Activity> T start(Class<T> cls) {
        return controller(cls).get();
    }

    /** Destroys the screen so it leaves EventBus (a finished one still gets events). */
    private static void close(ActivityController<?> c) {
        // The screen is paused, stopped and destroyed in that order. A screen that is already
        // destroyed throws, and that error is ignored.
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // already destroyed
        }
    }

    private static Intent assertStarted(Activity from, Class<?> cls) {
        // Reads the next activity started from the given activity, which is null if none was
        // started, and checks its component class.
        Intent intent = nextStarted(from);
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * True only when the latest dialog is showing and contains the pay_failed string.
     */
    private boolean payFailedShown() {
        Dialog d = getLatestDialog();
        return d.isShowing() && dialogText(d).contains(app.getString(R.string.pay_failed));
    }

    private static String dialogText(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static void click(View view) {
        // A wrong id fails here instead of as a NullPointerException. Idling afterwards runs the
        // work the click posted.
        assertNotNull(view);
        view.performClick();
        idle();
    }

    private static String t(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static File writePng(File file) throws Exception {
        // The parent directories are created first. The file then gets a 20x20 ARGB PNG written at
        // quality 100.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String toast() {
        // Trimmed so the checks don't depend on whitespace. The result is null when no toast was
        // shown.
        String text = latestToast();
        return text == null ? null : text.trim();
    }

    private static void idle() {
        // Runs the work that is already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(int seconds) {
        // Moves the main looper's clock forward by the given seconds and runs everything that
        // falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
