/*
 * Robolectric tests drive the app's start-up path through real activities: launch() resolves the
 * launcher activity from the manifest and hands it to start(), which records every
 * ActivityController in started so that tearDown can destroy whatever is still alive. Helpers find
 * the showing agreement dialog fragment, click its buttons, read the stored PreferenceConfig
 * values and find the home tabs by their label text. setUp must run before each test: it resets
 * static app state so every test begins as a first start. Each simulated action is followed by
 * idle(), so that work posted to the main looper finishes before the assertions read the screen.
 */
package cn.belvalin.inputmethod;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.belvalin.inputmethod.custom.ClickText;
import cn.belvalin.inputmethod.dialog.AgreementAlert;
import cn.belvalin.inputmethod.dialog.AgreementZhao;
import cn.belvalin.inputmethod.message.DataOperatMessage;
import cn.belvalin.inputmethod.ui.activity.AboutUsActivity;
import cn.belvalin.inputmethod.ui.activity.GuideActivity;
import cn.belvalin.inputmethod.ui.activity.HomeActivity;
import cn.belvalin.inputmethod.ui.activity.SplashActivity;
import cn.belvalin.inputmethod.ui.fragment.FriendCircleFragment;
import cn.belvalin.inputmethod.ui.fragment.HomeFragment;
import cn.belvalin.inputmethod.ui.fragment.MineFragment;

import com.next.easynavigation.view.EasyNavigationBar;
import com.thl.commonframe.config.AppConfig;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start-up (issues 3, 11): the launcher's splash, the privacy agreement (agree, refuse, later start), the first
 * run's guide, the home screen's three tabs and its back key, and the rules they rest on (PreferenceConfig
 * defaults, EventBus registration).
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * Expected on the splash screen and counted inside the agreement text.
     */
    private static final String APP_NAME = "朋友圈输入法";

    /**
     * Holds the controller of every activity started through start(), plus the Home controller
     * that the EventBus test builds itself; tearDown walks this list.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // startServer re-enables ButterKnife click debouncing and clears FileProvider's root cache
        // on every call, so it runs first even though the server itself starts only once.
        TestSupport.startServer();
        // These static fields outlive a single test, so they are cleared here; otherwise a user,
        // goods info, share config or fragment manager left by another test would be seen.
        MyApplication.userInfo = null;
        MyApplication.goodsInfoCliVo = null;
        MyApplication.configShareVo = null;
        MyApplication.fragmentManager = null;
        // AgreementAlert keeps a private static boolean named flag; it is set to false through
        // reflection, with a null receiver because the field is static, so its value from an
        // earlier test does not carry over.
        Field flag = AgreementAlert.class.getDeclaredField("flag");
        flag.setAccessible(true);
        flag.setBoolean(null, false);
    }

    @After
    public void tearDown() {
        // destroyed screens leave EventBus, so later tests' posts reach no stale HomeActivity
        for (ActivityController<?> controller : started) {
            // Controllers the test already destroyed are skipped, as in
            // eventBusRegistersOnlyScreensWithHandlers.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Runs the messages that the destroy calls posted before the next test starts.
        idle();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are due now, so posted UI work finishes
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; a null intent is
        // allowed, and several tests pass one.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** The launcher's part: the manifest's MAIN/LAUNCHER activity, started with the launcher's intent. */
    private Activity launch() throws Exception {
        // setPackage limits resolution to this app's own manifest.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when nothing matches, and the assertion below turns that
        // into a readable failure.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", info);
        // Makes the intent explicit, naming the resolved component as the launcher would deliver
        // it.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // asSubclass throws ClassCastException if the resolved name is not an Activity.
        return start(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher);
    }

    private static AgreementZhao agreementDialog(Activity splash) {
        // Returns the first AgreementZhao that is added and whose dialog exists and is showing, or
        // null; tests read null as "the agreement is gone".
        for (Fragment f : ((FragmentActivity) splash).getSupportFragmentManager().getFragments()) {
            if (f instanceof AgreementZhao && f.isAdded() && ((AgreementZhao) f).getDialog() != null
                    && ((AgreementZhao) f).getDialog().isShowing()) {
                return (AgreementZhao) f;
            }
        }
        return null;
    }

    private static void click(AgreementZhao dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        idle();
    }

    private static boolean accepted() {
        // A key that was never stored reads as false (see preferenceConfigDefaultsAndRoundTrip),
        // so this works before the first answer.
        return PreferenceConfig.getKeyValue("Accept_Agreement", boolean.class);
    }

    private static int numberUsed() {
        // A key that was never stored reads as 0, which is the count before Home's first start.
        return PreferenceConfig.getKeyValue("number_of_used", Integer.class);
    }

    private static Fragment tab(HomeActivity home, Class<? extends Fragment> cls) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        // Fails with the class name instead of returning null, so a missing tab points at itself.
        throw new AssertionError(cls.getSimpleName() + " not added");
    }

    /**
     * Checks that exactly the given tab is visible: for shown = MineFragment, HomeFragment and
     * FriendCircleFragment must report hidden and MineFragment must not.
     */
    private static void assertShown(HomeActivity home, Class<? extends Fragment> shown) {
        for (Class<? extends Fragment> cls : new Class[]{HomeFragment.class, FriendCircleFragment.class,
                MineFragment.class}) {
            assertEquals(cls.getSimpleName() + " hidden", cls != shown, tab(home, cls).isHidden());
        }
    }

    private static View tabView(EasyNavigationBar bar, String title) {
        List<View> found = new ArrayList<>();
        findText(bar, title, found);
        // Exactly one label must match, or the click below could hit the wrong tab.
        assertEquals("one tab " + title, 1, found.size());
        // The label's parent is the view that gets clicked as the tab.
        return (View) found.get(0).getParent();
    }

    private static void findText(View view, String text, List<View> found) {
        // contentEquals compares against any CharSequence, spanned text included; unlike
        // TestSupport.texts, this search ignores visibility.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                findText(((android.view.ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** First test: the launcher activity starts and shows the splash screen with the app's name. */
    @Test
    public void launcherActivityShowsSplashWithAppName() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        // texts joins the visible texts, one per line, so contains finds the name anywhere on
        // screen.
        assertTrue(TestSupport.texts(splash.getWindow().getDecorView()).contains(APP_NAME));
        assertEquals(APP_NAME, ((TextView) splash.findViewById(R.id.tv_app_name)).getText().toString());
    }

    /** First start: the agreement with its two links; 同意并继续 stores the answer and goes on to the guide. */
    @Test
    public void firstStartAgreeStoresAcceptanceAndOpensGuide() throws Exception {
        Activity splash = launch();
        AgreementZhao dialog = agreementDialog(splash);
        assertNotNull("agreement dialog shown on first start", dialog);
        TextView content = dialog.getDialog().findViewById(R.id.dialog_content);
        String text = content.getText().toString();
        assertTrue(text, text.contains("《用户协议》") && text.contains("《隐私政策》"));
        // A limit of -1 keeps trailing empty pieces, so the piece count minus one equals the
        // number of matches even when the name ends the text: "A朋友圈输入法B朋友圈输入法" splits into A, B
        // and "", which gives 2.
        assertEquals("app name formatted in four times", 4, text.split(APP_NAME, -1).length - 1);
        // No '%' left means every format placeholder was filled in.
        assertFalse(text, text.contains("%"));

        // each title is a link opening its page
        ClickText[] links = ((Spanned) content.getText()).getSpans(0, text.length(), ClickText.class);
        assertEquals(2, links.length);
        String[] titles = {"用户协议", "隐私政策"};
        String[] urls = {AppConfig.url_agreement, AppConfig.url_private};
        for (int i = 0; i < 2; i++) {
            Spanned spanned = (Spanned) content.getText();
            assertEquals("《" + titles[i] + "》", spanned.subSequence(spanned.getSpanStart(links[i]),
                    spanned.getSpanEnd(links[i])).toString());
            // Calls the span's handler directly instead of simulating a touch.
            links[i].onClick(content);
            // nextStarted removes the intent from the queue, so each pass sees only its own page.
            Intent page = TestSupport.nextStarted(splash);
            assertEquals(Fhad_WebPageActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra(Fhad_WebPageActivity.EXTRA_URL));
            Activity web = start(Fhad_WebPageActivity.class, page);
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.pub_title_text)).getText().toString());
            assertEquals(urls[i], shadowOf((android.webkit.WebView) web.findViewById(R.id.fhad_web_view))
                    .getLastLoadedUrl());
        }
        // Opening the links neither stores an answer nor leaves the splash screen.
        assertFalse(accepted());
        assertFalse(splash.isFinishing());

        // btn_my_sure is the 同意并继续 button.
        click(dialog, R.id.btn_my_sure);
        assertTrue("Accept_Agreement stored", accepted());
        Intent next = TestSupport.nextStarted(splash);
        assertNotNull("guide started", next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("splash finishing", splash.isFinishing());
        // Agreeing also dismisses the dialog.
        assertNull(agreementDialog(splash));
    }

    /** First start refused: 不同意 → the second-chance dialog; its OK shows the agreement again. */
    @Test
    public void firstStartRefuseGivesSecondChance() throws Exception {
        Activity splash = launch();
        // btn_my_cancel is the 不同意 button.
        click(agreementDialog(splash), R.id.btn_my_cancel);
        assertNull("agreement dismissed", agreementDialog(splash));
        assertFalse(accepted());
        assertNull("nothing started", TestSupport.nextStarted(splash));
        assertFalse(splash.isFinishing());

        // The second-chance prompt is a plain Dialog, not the fragment, so it is taken from
        // ShadowDialog.
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertTrue(TestSupport.texts(again.getWindow().getDecorView()).contains("您需要同意协议才能继续使用"));
        // OK only: the cancel button leaves the app (System.exit)
        again.findViewById(R.id.btn_ok).performClick();
        idle();
        assertFalse(again.isShowing());
        // OK shows a fresh AgreementZhao, found again through the fragment manager.
        AgreementZhao second = agreementDialog(splash);
        assertNotNull("agreement shown again", second);
        assertFalse(accepted());

        click(second, R.id.btn_my_sure);
        assertTrue(accepted());
        assertEquals(GuideActivity.class.getName(), TestSupport.nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** First start through the guide: its last page's 立即体验 opens Home; the next start goes straight to Home. */
    @Test
    public void firstStartPassesTheGuideAndTheNextStartGoesStraightToHome() throws Exception {
        Activity splash = launch();
        click(agreementDialog(splash), R.id.btn_my_sure);
        Intent toGuide = TestSupport.nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        Activity guide = start(GuideActivity.class, toGuide);
        ((ViewPager) guide.findViewById(R.id.guide_viewPager)).setCurrentItem(2, false);
        idle();
        TextView enter = guide.findViewById(R.id.guide_btn);
        assertEquals("立即体验", enter.getText().toString());
        enter.performClick();
        idle();
        assertTrue(guide.isFinishing());
        Intent toHome = TestSupport.nextStarted(guide);
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // Starting Home adds one start to the count, checked just below.
        start(HomeActivity.class, toHome);
        assertEquals(1, numberUsed());

        // A second launch within the same test: Accept_Agreement is still stored, so the splash
        // screen skips the dialog and goes straight to Home.
        splash = launch();
        assertNull("no agreement dialog", agreementDialog(splash));
        Intent next = TestSupport.nextStarted(splash);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Each start counts; 首页/文案/我的 switch the fragments; a DataOperatMessage of type 13 selects 我的. */
    @Test
    public void homeCountsStartsAndSwitchesTabs() {
        // Stored first, so that Home starts as it would after agreeing.
        PreferenceConfig.setKeyValue("Accept_Agreement", true);
        assertEquals(0, numberUsed());
        HomeActivity home = start(HomeActivity.class, null);
        assertEquals(1, numberUsed());
        // HomeActivity publishes its fragment manager in MyApplication.fragmentManager, which
        // setUp clears.
        assertSame(home.getSupportFragmentManager(), MyApplication.fragmentManager);

        EasyNavigationBar bar = home.getNavigationBar();
        String barTexts = TestSupport.texts(bar);
        for (String title : new String[]{"首页", "文案", "我的"}) {
            assertTrue(barTexts, barTexts.contains(title));
        }
        assertShown(home, HomeFragment.class);
        tabView(bar, "文案").performClick();
        idle();
        assertShown(home, FriendCircleFragment.class);
        tabView(bar, "我的").performClick();
        idle();
        assertShown(home, MineFragment.class);
        tabView(bar, "首页").performClick();
        idle();
        assertShown(home, HomeFragment.class);

        // A PAY_SUCCESS message must leave the selected tab unchanged, while SKIN_CHANGE_SUCCESS
        // below switches to Mine.
        EventBus.getDefault().post(new DataOperatMessage(DataOperatMessage.PAY_SUCCESS));
        idle();
        assertShown(home, HomeFragment.class);
        EventBus.getDefault().post(new DataOperatMessage(DataOperatMessage.SKIN_CHANGE_SUCCESS));
        idle();
        assertShown(home, MineFragment.class);

        // A second Home start in the same test raises the count from 1 to 2.
        start(HomeActivity.class, null);
        assertEquals("one more per start", 2, numberUsed());
    }

    /** With no exit ad, the first back press on Home shows the exit prompt and stays (a second exits). */
    @Test
    public void backOnHomeShowsExitPrompt() {
        HomeActivity home = start(HomeActivity.class, null);
        home.onBackPressed();
        idle();
        // latestToast also reads toasts built with their own view, so a custom exit toast still
        // compares against the string resource.
        assertEquals(home.getString(R.string.exit_press_again), TestSupport.latestToast());
        assertFalse(home.isFinishing());
    }

    /** Rule: never-stored keys read as null / 0 / false (callers unbox them); stored values come back typed. */
    @Test
    public void preferenceConfigDefaultsAndRoundTrip() {
        assertNull(PreferenceConfig.getKeyValue("never_stored", String.class));
        // Integer and int both give 0 for an absent key; the int.class result is unboxed by the
        // cast below.
        assertEquals(Integer.valueOf(0), PreferenceConfig.getKeyValue("never_stored", Integer.class));
        assertEquals(0, (int) PreferenceConfig.getKeyValue("never_stored", int.class));
        assertEquals(Boolean.FALSE, PreferenceConfig.getKeyValue("never_stored", Boolean.class));
        assertFalse(PreferenceConfig.getKeyValue("never_stored", boolean.class));

        PreferenceConfig.setKeyValue("k_string", "值");
        PreferenceConfig.setKeyValue("k_int", 42);
        PreferenceConfig.setKeyValue("k_bool", true);
        assertEquals("值", PreferenceConfig.getKeyValue("k_string", String.class));
        assertEquals(42, (int) PreferenceConfig.getKeyValue("k_int", int.class));
        assertEquals(Integer.valueOf(42), PreferenceConfig.getKeyValue("k_int", Integer.class));
        assertTrue(PreferenceConfig.getKeyValue("k_bool", Boolean.class));
        // Storing null removes the key, so it reads back as absent, that is, null for String.
        PreferenceConfig.setKeyValue("k_string", null);
        assertNull("null removes", PreferenceConfig.getKeyValue("k_string", String.class));
    }

    /** Rule: a screen without @Subscribe handlers starts and is not registered; Home is, until destroyed. */
    @Test
    public void eventBusRegistersOnlyScreensWithHandlers() {
        AboutUsActivity about = start(AboutUsActivity.class, null);
        assertFalse(about.isFinishing());
        assertFalse(EventBus.getDefault().isRegistered(about));

        // Built here instead of through start() so that the test keeps the controller and destroys
        // Home itself; it is still added to started, and tearDown then skips it because it is
        // already destroyed.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        started.add(controller);
        idle();
        HomeActivity home = controller.get();
        assertTrue(EventBus.getDefault().isRegistered(home));
        controller.pause().stop().destroy();
        idle();
        assertFalse("unregistered after destroy", EventBus.getDefault().isRegistered(home));
    }
}
