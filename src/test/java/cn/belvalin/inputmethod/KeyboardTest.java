/*
 * Runs the PinyinIME keyboard service under Robolectric against a real EditText and checks the
 * saved-text lists, signature, group-live sender, system buttons, back-to-app button and the
 * settings and home screens through the views the keyboard inflates. Most tests call bind() to
 * create the service, build an input view and start input on a one-line send field. Helpers click
 * views by id, idle the main looper and lay the keyboard out again at 1080x800 so RecyclerView
 * children exist. The lists sent and system collect what the field sent and what spyOnSystem
 * intercepted, and tearDown destroys the service and restores the manager cache that spyOnSystem
 * replaced.
 */
package cn.belvalin.inputmethod;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.pinyin.PinyinIME;
import com.thl.commonframe.config.PreferenceConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import cn.belvalin.inputmethod.bean.ClipBoardInfo;
import cn.belvalin.inputmethod.custom.MultiCheckBox;
import cn.belvalin.inputmethod.dialog.CommonWithIconDialog;
import cn.belvalin.inputmethod.message.DataOperatMessage;
import cn.belvalin.inputmethod.ui.activity.GroupLiveSetting;
import cn.belvalin.inputmethod.ui.activity.HomeActivity;
import cn.belvalin.inputmethod.ui.activity.SignSetting;
import cn.belvalin.inputmethod.ui.fragment.HomeFragment;
import cn.belvalin.inputmethod.utils.ImeUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The keyboard service PinyinIME bound to a real text field, and the settings screens it reads. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    /**
     * Separator the keyboard puts between a chosen text and the signature, so a signed paste reads
     * text + SEP + signature.
     */
    private static final String SEP = "\n--------------　　　\n";

    private Application app;
    private ServiceController<PinyinIME> service;
    private EditText field;
    private View kb;
    private final List<String> sent = new ArrayList<>();   // what the field sent through its send action
    private final List<String> system = new ArrayList<>(); // what the service asked of the system
    /**
     * Value the spy completes every "switch…" future with; false makes the service see no previous
     * keyboard to switch back to.
     */
    private boolean switchAnswer = true;
    private Class<?> invoker; // IInputMethodManagerGlobalInvoker, whose cached service is spied on
    /**
     * The real cached manager service, kept so tearDown can put it back; it stays null in tests
     * that never spy.
     */
    private Object savedImm;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Static fields survive between tests, so the user and goods info are cleared before each
        // one.
        MyApplication.userInfo = null;
        MyApplication.goodsInfoCliVo = null;
        app = RuntimeEnvironment.getApplication();
        // Butterknife's debouncer turns this static flag off after a click and turns it on again
        // only through a posted runnable, so it is forced on here to keep the first click of each
        // test from being swallowed.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Every test starts from ten; commit() writes it synchronously before the service reads
        // it, and award() then shows what the keyboard used up.
        app.getSharedPreferences("award_info", 0).edit().putInt("award_num", 10).commit();
    }

    @After
    public void tearDown() {
        // Tests that never call bind() leave service null, so destroy is guarded.
        if (service != null) {
            service.destroy();
        }
        // Puts back the real IInputMethodManager so the recording proxy does not reach later
        // tests.
        if (invoker != null) {
            ReflectionHelpers.setStaticField(invoker, "sServiceCache", savedImm);
        }
    }

    // 1. saved texts

    @Test
    @Config(qualifiers = "xhdpi") // 316 px cards: four overflow the 1080 px list
    public void savedTextsGoIntoTheFieldWithCommentPrefixAndSignature() {
        // Type 100 feeds the 朋友圈 list (rv_copy_pyq) and type 101 the comment list, as stored()
        // shows further down.
        new ClipBoardInfo(100, "P1").save();
        new ClipBoardInfo(101, "C1").save();
        // The clipboard is filled before bind() so the keyboard finds it when its input view
        // starts.
        clipboard("CLIP");
        PreferenceConfig.setKeyValue("sign_content", "SIG");
        bind();
        // The tabs' 15sp labels are 30 px at xhdpi; a tab made without an image still builds.
        assertEquals(30f, ((TextView) kb.findViewById(R.id.mcb_pyq).findViewById(R.id.cb_text)).getTextSize(), 0.01f);
        // Builds a tab with only mcb_text set, to show that a missing image attribute does not
        // stop construction.
        View bare = new MultiCheckBox(kb.getContext(), Robolectric.buildAttributeSet().addAttribute(R.attr.mcb_text, "群直播").build());
        assertEquals("群直播", text(bare, R.id.cb_text));
        RecyclerView pyq = kb.findViewById(R.id.rv_copy_pyq);
        RecyclerView comment = kb.findViewById(R.id.rv_copy_comment);
        // The current clipboard text leads both lists and is stored once per list type.
        assertEquals(Arrays.asList("CLIP", "P1"), cards(pyq));
        // Storage keeps insertion order, so CLIP comes after P1 here even though the list shows it
        // first.
        assertEquals(Arrays.asList("P1", "CLIP"), stored(100));
        assertEquals(Arrays.asList("C1", "CLIP"), stored(101));

        tap(pyq, "P1");
        assertEquals("P1", field.getText().toString());
        // One paste uses one award: 10 becomes 9.
        assertEquals(9, award());

        field.setText("");
        // With a signature stored the click leaves the box checked; without one it unchecks and
        // opens SignSetting, as the next test shows.
        click(R.id.iv_select_auto); // a signature is stored: the box stays checked
        assertTrue(((CheckBox) kb.findViewById(R.id.iv_select_auto)).isChecked());
        tap(pyq, "CLIP");
        // While the box is checked a pasted text is followed by SEP and the stored signature.
        assertEquals("CLIP" + SEP + "SIG", field.getText().toString());

        field.setText("");
        click(R.id.mcb_comment);
        assertEquals(View.GONE, pyq.getVisibility());
        assertEquals(Arrays.asList("CLIP", "C1"), cards(comment));
        tap(comment, "C1");
        // Comment-list texts start with a newline. Three pastes so far (P1, CLIP, C1) bring the
        // award from 10 to 7.
        assertEquals("\nC1" + SEP + "SIG", field.getText().toString());
        assertEquals(7, award());

        // Texts copied while the keyboard is up join both lists, the newest first and in view.
        clipboard("NEW");
        clipboard("NEWEST");
        // The clipboard listener's work is posted, so the looper must run before the lists show
        // the new texts.
        idle();
        assertEquals(Arrays.asList("NEWEST", "NEW", "CLIP", "C1"), cards(comment));
        // Checks the first fully visible card, not just the data order, so the list must also be
        // scrolled back to its top.
        assertEquals("NEWEST", text(firstCard(comment), R.id.tv_clip_content));
        click(R.id.mcb_pyq);
        assertEquals("NEWEST", text(firstCard(pyq), R.id.tv_clip_content));
        // NEW was stored under type 100 even though the 朋友圈 tab was hidden when it was copied.
        assertTrue(stored(100).contains("NEW"));

        // A new input view lists the stored texts newest first too.
        kb = service.get().onCreateInputView();
        service.get().onStartInputView(new EditorInfo(), false);
        field.setText("");
        // Each pair is a tab id and its list id; clicking the tab brings that list into view.
        for (int[] tab : new int[][]{{R.id.mcb_pyq, R.id.rv_copy_pyq}, {R.id.mcb_comment, R.id.rv_copy_comment}}) {
            click(tab[0]);
            View first = firstCard(kb.findViewById(tab[1]));
            assertEquals("NEWEST", text(first, R.id.tv_clip_content));
            // The field is not cleared between the two clicks, so the second paste is appended
            // after the first.
            first.performClick();
            idle();
        }
        assertEquals("NEWEST\nNEWEST", field.getText().toString()); // 朋友圈, then 评论 with its leading newline
    }

    // 2. signature box without signature

    @Test
    public void signatureBoxWithoutSignatureOpensSignSetting() {
        bind();
        CheckBox box = kb.findViewById(R.id.iv_select_auto);
        // No sign_content has been stored in this test, so the box can't stay checked.
        click(R.id.iv_select_auto);
        assertFalse(box.isChecked());
        assertStarted(SignSetting.class);
        assertEquals("您还没设置签名，请去app设置！", TestSupport.latestToast());
    }

    // 3. clear, hide, switch, picker

    @Test
    public void clearHideSwitchAndPickerButtons() throws Exception {
        bind();
        // Must follow bind(), because it reads the service's privileged-operations holder.
        spyOnSystem();
        field.setText("abc def");
        // The caret sits mid-text, so passing proves the clear removes text on both sides of it.
        field.setSelection(3);
        click(R.id.btn_clear_content);
        assertEquals("", field.getText().toString());

        click(R.id.btn_arrow);
        assertEquals(Arrays.asList("hideMySoftInput"), system);
        system.clear();
        click(R.id.menu_keyboard);
        // menu_keyboard first asks to switch to the previous keyboard; the spy answers true, so
        // nothing else follows.
        assertEquals(Arrays.asList("switchToPreviousInputMethod"), system);
        system.clear();
        switchAnswer = false; // no previous keyboard: the picker opens instead
        click(R.id.menu_keyboard);
        assertEquals(Arrays.asList("switchToPreviousInputMethod", "showInputMethodPickerFromClient"), system);
        system.clear();
        // Both switch buttons go straight to the picker without trying the previous keyboard.
        click(R.id.btn_swith_ime);
        click(R.id.btn_swith_ime2);
        assertEquals(Arrays.asList("showInputMethodPickerFromClient", "showInputMethodPickerFromClient"), system);
    }

    // 4. group live

    @Test
    public void groupLiveSendsLinesInOrderPausesResumesAndEndsItself() {
        // Five lines, one of them only spaces and one empty; the assertion below expects three
        // items, so both blank lines are dropped.
        PreferenceConfig.setKeyValue("group_live_content", "a\n  \nb\n\nc");
        // The interval in seconds, so a line is sent about once a second.
        PreferenceConfig.setKeyValue("group_live_time", "1");
        bind();
        click(R.id.mcb_group_live);
        assertEquals(View.VISIBLE, kb.findViewById(R.id.ll_group_live).getVisibility());
        assertEquals(3, ((RecyclerView) kb.findViewById(R.id.rv_grouplive_content)).getAdapter().getItemCount());

        // Starting a run relabels both buttons: start becomes pause and settings becomes cancel.
        click(R.id.btn_group_start);
        assertEquals("暂停直播", text(R.id.btn_group_start));
        assertEquals("取消直播", text(R.id.btn_group_setting));
        // The timer runs on its own thread, so the test waits in real time rather than only idling
        // the looper.
        TestSupport.waitFor(() -> sent.size() == 1);
        click(R.id.btn_group_start);
        assertEquals("继续直播", text(R.id.btn_group_start));
        // Paused for 1.6 s, longer than the 1 s interval, and still only "a" has been sent.
        idleFor(1600);
        assertEquals(Arrays.asList("a"), sent);
        click(R.id.btn_group_start);
        assertEquals("暂停直播", text(R.id.btn_group_start));
        // After resuming, the run ends by itself once the lines run out, which puts 开始直播 back.
        TestSupport.waitFor(() -> "开始直播".equals(text(R.id.btn_group_start)));
        assertEquals(Arrays.asList("a", "b", "c"), sent); // resumed where it stopped, blank lines dropped
        assertEquals("", field.getText().toString());
        assertEquals("设置直播内容", text(R.id.btn_group_setting));
        // The whole run costs one award, 10 to 9, however many lines it sends.
        assertEquals(9, award());

        // After the run the settings button opens 群直播设置 again.
        click(R.id.btn_group_setting);
        assertStarted(GroupLiveSetting.class);
    }

    @Test
    public void groupLiveWithoutLinesSendsToSettingsThenKeepsDefaultIntervalAndCancels() {
        bind();
        click(R.id.mcb_group_live);
        // With no content saved the empty-state view shows in place of the lines.
        assertEquals(View.VISIBLE, kb.findViewById(R.id.lyt_grouplive_nodata).getVisibility());
        click(R.id.btn_group_start);
        assertStarted(GroupLiveSetting.class);
        assertEquals("请您先去app设置发送内容！", TestSupport.latestToast());
        assertEquals("开始直播", text(R.id.btn_group_start));

        PreferenceConfig.setKeyValue("group_live_content", "a\nb\nc"); // as 群直播设置 saves it
        // The keyboard reloads its lines when this event arrives, so no rebind is needed.
        EventBus.getDefault().post(new DataOperatMessage(DataOperatMessage.GROUP_LIVE_SETTING));
        assertEquals(View.GONE, kb.findViewById(R.id.lyt_grouplive_nodata).getVisibility());
        click(R.id.btn_group_start);
        TestSupport.waitFor(() -> sent.size() == 1);
        idleFor(1300); // default interval is 2 s
        assertEquals(1, sent.size());
        TestSupport.waitFor(() -> sent.size() == 2);
        // During a run the second button cancels, and both labels return at once.
        click(R.id.btn_group_setting); // 取消直播
        assertEquals("开始直播", text(R.id.btn_group_start));
        assertEquals("设置直播内容", text(R.id.btn_group_setting));
        // 2.3 s is longer than the 2 s interval, and no third line arrives, so cancelling stopped
        // the timer.
        idleFor(2300);
        assertEquals(Arrays.asList("a", "b"), sent);
    }

    // 5. 群直播设置 and 签名设置

    @Test
    public void settingsScreensSaveWhatTheKeyboardReads() {
        // Gives the 朋友圈 list a CLIP card to paste once the signature has been saved.
        clipboard("CLIP");
        bind();
        GroupLiveSetting live = Robolectric.buildActivity(GroupLiveSetting.class).setup().get();
        // With nothing stored the interval shows as 2 seconds.
        assertEquals("2 秒", text(live.getWindow().getDecorView(), R.id.tv_time));
        // Nothing was edited, so leaving asks no question.
        live.findViewById(R.id.pub_title_back).performClick(); // nothing changed: leaves at once
        idle();
        assertTrue(live.isFinishing());

        live = Robolectric.buildActivity(GroupLiveSetting.class).setup().get();
        TextView time = live.findViewById(R.id.tv_time);
        ((EditText) live.findViewById(R.id.et_group_live_content)).setText("x\n\ny");
        // Two steps down from 2 reach 1 and stop there (2 → 1 → 1); two steps up then give 3, the
        // value saved below.
        clickIn(live, R.id.iv_reduce);
        clickIn(live, R.id.iv_reduce);
        assertEquals("1 秒", time.getText().toString());
        clickIn(live, R.id.iv_plus);
        clickIn(live, R.id.iv_plus);
        clickIn(live, R.id.cb_select_time);
        assertTrue(((CheckBox) live.findViewById(R.id.cb_select_time)).isChecked());
        // Checking cb_select_time leaves cb_select_auto unchecked, so the two act as a pair of
        // choices.
        assertFalse(((CheckBox) live.findViewById(R.id.cb_select_auto)).isChecked());
        // This time there are changes, so leaving raises the 保存设置 prompt, and its confirm button
        // saves them.
        clickIn(live, R.id.pub_title_back);
        promptButton(live, R.id.btn_my_sure);
        assertTrue(live.isFinishing());
        // The text is saved as typed, blank line included; the keyboard list drops it and shows
        // two items without a rebind.
        assertEquals("x\n\ny", GroupLiveSetting.getGroupLiveSetting());
        assertEquals("3", GroupLiveSetting.getGroupLiveTime());
        assertTrue(GroupLiveSetting.getGroupLiveTimeSelected());
        assertEquals(2, ((RecyclerView) kb.findViewById(R.id.rv_grouplive_content)).getAdapter().getItemCount());

        SignSetting sign = Robolectric.buildActivity(SignSetting.class).setup().get();
        ((EditText) sign.findViewById(R.id.et_sign_content)).setText("hello");
        // The counter shows characters typed against a limit of 200: "hello" gives 5/200.
        assertEquals("5/200", text(sign.getWindow().getDecorView(), R.id.tv_cur_text_num));
        clickIn(sign, R.id.bt_save_signed_content);
        assertTrue(sign.isFinishing());
        // A signature now exists, so the box stays checked and the paste below is signed.
        click(R.id.iv_select_auto);
        tap(kb.findViewById(R.id.rv_copy_pyq), "CLIP");
        assertEquals("CLIP" + SEP + "hello", field.getText().toString());

        sign = Robolectric.buildActivity(SignSetting.class).setup().get();
        ((EditText) sign.findViewById(R.id.et_sign_content)).setText("bye");
        clickIn(sign, R.id.pub_title_back);
        // Cancelling the prompt throws away "bye" but still closes the screen, leaving "hello"
        // saved.
        promptButton(sign, R.id.btn_my_cancel);
        assertTrue(sign.isFinishing());
        assertEquals("hello", SignSetting.getSignSetting());
    }

    // 6. 返回APP

    @Test
    public void backToAppOpensHomeOrShowsTheTip() {
        bind();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        View tip = kb.findViewById(R.id.rl_keyboard_tip);
        // The app did not come forward: HomeActivity is asked for and the tip shows.
        click(R.id.btn_go_back_app);
        // Starting an activity from outside an activity needs FLAG_ACTIVITY_NEW_TASK, so the
        // intent must carry it.
        assertTrue((assertStarted(HomeActivity.class).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("请打开App进行设置", text(R.id.tv_poptip_content));
        click(R.id.iv_poptip_close);
        assertEquals(View.GONE, tip.getVisibility());

        // A running task whose top activity is HomeActivity counts as the app having come forward,
        // so the tip stays hidden.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, HomeActivity.class);
        shadowOf(am).setTasks(Collections.singletonList(top));
        // The second back button behaves the same as the first.
        click(R.id.btn_go_back_app2);
        assertStarted(HomeActivity.class);
        assertEquals(View.GONE, tip.getVisibility());

        // A running task of the app is moved to the front.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseActivity = new ComponentName(app, HomeActivity.class);
        shadowOf(task).setTaskInfo(info);
        shadowOf(am).setTasks(Collections.emptyList());
        shadowOf(am).setAppTasks(Collections.singletonList(task));
        click(R.id.btn_go_back_app);
        assertStarted(HomeActivity.class);
        assertTrue(shadowOf(task).hasMovedToFront());
        assertEquals(View.GONE, tip.getVisibility());

        // MIUI without the background-start permission: only the tip.
        shadowOf(am).setAppTasks(Collections.emptyList());
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(10021, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        click(R.id.btn_go_back_app);
        // Nothing may be started in this case; only the tip shows.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, tip.getVisibility());
    }

    // ImeUtils and 首页

    @Test
    public void homeShowsWhetherTheKeyboardIsAddedAndDefault() {
        // The id form "package/class" that the system settings use for input methods.
        String id = app.getPackageName() + "/" + PinyinIME.class.getName();
        // The manifest must declare the service for the android.view.InputMethod action and guard
        // it with BIND_INPUT_METHOD.
        List<android.content.pm.ResolveInfo> declared = app.getPackageManager()
                .queryIntentServices(new Intent("android.view.InputMethod").setPackage(app.getPackageName()), 0);
        assertEquals(PinyinIME.class.getName(), declared.get(0).serviceInfo.name);
        assertEquals("android.permission.BIND_INPUT_METHOD", declared.get(0).serviceInfo.permission);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        View root = null;
        // root stays null, and the next lines fail, if HomeActivity holds no HomeFragment.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                root = f.getView();
            }
        }
        TextView add = root.findViewById(R.id.btn_add_input_method);
        TextView swap = root.findViewById(R.id.btn_switch_input_method);
        assertEquals("去添加", add.getText().toString());
        assertEquals("去切换", swap.getText().toString());
        assertFalse(ImeUtils.isActiveIME(app));

        // Enabled methods are colon-separated and an entry may carry a ";…" suffix; the keyboard
        // is still found inside "…:id;123".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS,
                "com.other/.Ime:" + id + ";123");
        assertTrue(ImeUtils.isActiveIME(app));
        // The setting is emptied and the keyboard is enabled only through InputMethodManager's
        // list, and the home page still reports it as added.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, "");
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(app.getPackageName(), PinyinIME.class.getName(), "k", null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.other/.Ime");
        // The home page refreshes on this broadcast; the looper must run before the labels change.
        app.sendBroadcast(new Intent("android.intent.action.INPUT_METHOD_CHANGED"));
        idle();
        assertEquals("已添加", add.getText().toString());
        assertEquals("去切换", swap.getText().toString());
        // Once the default method equals this keyboard's id, the switch label reads 已切换.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
        app.sendBroadcast(new Intent("android.intent.action.INPUT_METHOD_CHANGED"));
        idle();
        assertEquals("已切换", swap.getText().toString());
    }

    // helpers

    /** Starts the service and binds it, as the system does, to a one-line send field of an activity. */
    private void bind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(activity);
        // A single-line field with the send action makes the keyboard's send reach the
        // editor-action listener below.
        field.setSingleLine(true);
        field.setImeOptions(EditorInfo.IME_ACTION_SEND);
        field.setOnEditorActionListener((v, action, event) -> {
            // Records the text and clears the field, as a chat field does after sending.
            sent.add(v.getText().toString());
            v.setText("");
            return true;
        });
        activity.setContentView(field);
        // Focus comes first, then the connection is created, which fills info from the field's
        // settings.
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        InputConnection ic = field.onCreateInputConnection(info);
        service = Robolectric.buildService(PinyinIME.class).create();
        PinyinIME ime = service.get();
        kb = ime.onCreateInputView();
        // Calls InputMethodService's hidden doStartInput to hand the service the field's
        // connection the way the system would.
        ReflectionHelpers.callInstanceMethod(android.inputmethodservice.InputMethodService.class, ime, "doStartInput",
                ClassParameter.from(InputConnection.class, ic), ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        ime.onStartInputView(info, false);
        // Lists only get children after a layout pass, and the card helpers read children.
        layout();
    }

    /** Records the hide/switch calls the service makes and the picker requests of the input method manager. */
    private void spyOnSystem() throws Exception {
        Class<?> opsType = Class.forName("com.android.internal.inputmethod.IInputMethodPrivilegedOperations");
        // Records every privileged call by name; methods that report through a trailing
        // CompletableFuture get it completed so the service does not wait.
        Object ops = Proxy.newProxyInstance(opsType.getClassLoader(), new Class<?>[]{opsType}, (p, m, args) -> {
            system.add(m.getName());
            if (args != null && args.length > 0 && args[args.length - 1] instanceof CompletableFuture) {
                ((CompletableFuture<Object>) args[args.length - 1]).complete(
                        m.getName().startsWith("switch") ? (Object) switchAnswer : null);
            }
            return null;
        });
        Object privOps = ReflectionHelpers.getField(service.get(), "mPrivOps");
        // Puts the proxy into the service's mPrivOps holder, which routes its hide and switch
        // requests.
        ReflectionHelpers.callInstanceMethod(privOps, "set", ClassParameter.from(opsType, ops));
        invoker = Class.forName("android.view.inputmethod.IInputMethodManagerGlobalInvoker");
        // Keeps the real manager both for forwarding and for tearDown to restore.
        Object real = savedImm = ReflectionHelpers.callStaticMethod(invoker, "getService");
        Class<?> immType = Class.forName("com.android.internal.view.IInputMethodManager");
        ReflectionHelpers.setStaticField(invoker, "sServiceCache",
                Proxy.newProxyInstance(immType.getClassLoader(), new Class<?>[]{immType}, (p, m, args) -> {
                    if (m.getName().startsWith("showInputMethodPicker")) {
                        system.add(m.getName());
                        return null;
                    }
                    // Calls other than the picker go through to the real manager unchanged.
                    return m.invoke(real, args);
                }));
    }

    private void layout() {
        // A fixed 1080x800 frame; at xhdpi the 316 px cards mean three fit fully and a fourth only
        // partly.
        kb.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        kb.layout(0, 0, 1080, 800);
    }

    private String text(int id) {
        return text(kb, id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        // Idles so posted work finishes, then lays out again so the tests see updated children.
        kb.findViewById(id).performClick();
        idle();
        layout();
    }

    private static void clickIn(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs only the tasks already due on the paused main looper; it does not move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a stretch of real time (the group-live timer ticks on its own thread). */
    private static void idleFor(long millis) {
        // Waits through TestSupport.waitFor until real time passes end.
        long end = System.currentTimeMillis() + millis;
        TestSupport.waitFor(() -> System.currentTimeMillis() >= end);
    }

    /**
     * Reads the children laid out, which are the cards in view, not every adapter item.
     */
    private List<String> cards(RecyclerView list) {
        layout();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), R.id.tv_clip_content));
        }
        return texts;
    }

    /** The first card wholly in view. */
    private View firstCard(RecyclerView list) {
        layout();
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        // Returns null if no card is fully visible, since the position is then NO_POSITION.
        return manager.findViewByPosition(manager.findFirstCompletelyVisibleItemPosition());
    }

    private void tap(RecyclerView list, String text) {
        List<String> shown = cards(list);
        assertTrue(text + " not in " + shown, shown.contains(text));
        // Children are in layout order, so the index in shown is also the child index.
        list.getChildAt(shown.indexOf(text)).performClick();
        idle();
    }

    private static List<String> stored(int type) {
        List<String> contents = new ArrayList<>();
        // LitePal takes the query argument as a string, so the type number is converted.
        for (ClipBoardInfo info : LitePal.where("type = ?", String.valueOf(type)).find(ClipBoardInfo.class)) {
            contents.add(info.getContent());
        }
        return contents;
    }

    private void clipboard(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", text));
    }

    private int award() {
        // Gives -1 if the count was never stored.
        return app.getSharedPreferences("award_info", 0).getInt("award_num", -1);
    }

    private Intent assertStarted(Class<?> target) {
        // Each call uses up the next started intent, so repeated calls check activities in the
        // order they started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Answers the 保存设置 prompt over a settings screen. */
    private static void promptButton(FragmentActivity activity, int button) {
        // Idles first so the dialog fragment has been added before the fragments are searched.
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonWithIconDialog) {
                View window = ((CommonWithIconDialog) f).getDialog().getWindow().getDecorView();
                assertEquals("保存设置", ((TextView) window.findViewById(R.id.dialog_title)).getText().toString());
                window.findViewById(button).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no 保存设置 prompt");
    }
}
