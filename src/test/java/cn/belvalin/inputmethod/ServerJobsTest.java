/*
 * Drives the app's real screens under Robolectric against the in-process AppServer started before
 * each test, then checks what they show, start and store against the stub data files and the
 * server's user and message stores. The static MyApplication.userInfo and goodsInfoCliVo are
 * cleared in setUp so every test begins as a first start. Screen requests finish asynchronously,
 * so each check goes through waitSettled, which advances the main looper in 50 ms steps until its
 * condition holds. The helpers at the end read the same JSON files the server answers from to
 * build the expected texts, so the assertions follow the data rather than fixed strings.
 */
package cn.belvalin.inputmethod;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.belvalin.inputmethod.bean.BaseEntity;
import cn.belvalin.inputmethod.bean.request.ContentRequestBean;
import cn.belvalin.inputmethod.bean.request.CopyWriteRequestBean;
import cn.belvalin.inputmethod.bean.response.CopyWriteTypeVo;
import cn.belvalin.inputmethod.bean.response.CopyWriteVo;
import cn.belvalin.inputmethod.bean.response.GoodsInfoCliVo;
import cn.belvalin.inputmethod.bean.response.PageInfoVo;
import cn.belvalin.inputmethod.bean.response.UserVo;
import cn.belvalin.inputmethod.config.MyServiceConfig;
import cn.belvalin.inputmethod.dialog.VipHintDialog;
import cn.belvalin.inputmethod.helper.AppInitialHelper;
import cn.belvalin.inputmethod.net.APIFunctions;
import cn.belvalin.inputmethod.net.retrofit.MGsonConverterFactory;
import cn.belvalin.inputmethod.ui.activity.AdviceActivity;
import cn.belvalin.inputmethod.ui.activity.CopyWriteForPyqActivity;
import cn.belvalin.inputmethod.ui.activity.HomeActivity;
import cn.belvalin.inputmethod.ui.activity.LoginActivity;
import cn.belvalin.inputmethod.ui.activity.ServerContactActivity;
import cn.belvalin.inputmethod.ui.activity.VipUpdateActivity;
import cn.belvalin.inputmethod.ui.fragment.FriendCircleFragment;
import cn.belvalin.inputmethod.utils.MyUtils;

import apache.rio.kluas_base.utils.SPUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.thl.framework.event.LoginOutEvent;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs that read from the app's server, through the real screens against the in-process
 * replacement (stubs/.../AppServer), plus the rules they rest on: AES, the encrypted reply, paging by VIP state,
 * the feedback refusal and the error envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    /**
     * The Robolectric application; the tests use it for the clipboard, shared preferences and
     * string resources.
     */
    private Application app;

    @Before
    public void setUp() {
        // Must run before any screen is built, because the screens send their requests as soon as
        // they are set up.
        TestSupport.startServer();
        // Without this reset, a user or goods list left by an earlier test would make waits such
        // as userInfo != null pass at once with stale data.
        MyApplication.userInfo = null;
        MyApplication.goodsInfoCliVo = null;
        app = RuntimeEnvironment.getApplication();
    }

    // ------------------------------------------------------------------ jobs

    /** One tab per article type, 2 articles + VIP hint per page for a non-VIP, 10 once VIP; copy → clipboard. */
    @Test
    public void copyWriteTabsListArticlesByVipStateAndCopyToClipboard() throws Exception {
        // Made first so the server holds a record for this user, which is turned into a VIP
        // further down.
        UserVo guest = guest();
        JsonArray types = articleTypes();
        // 文案 tab of the home screen: one page per type, titled with its name, the first one listing 2.
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        // Index 1 of the navigation bar is taken to be the tab holding FriendCircleFragment; if no
        // such fragment exists, tab stays null and the next line throws.
        home.getNavigationBar().select(1, false);
        Fragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Keeps the last FriendCircleFragment in the manager's list, not the first.
            tab = f instanceof FriendCircleFragment ? f : tab;
        }
        FragmentManager tabPages = tab.getChildFragmentManager();
        TabLayout tabStrip = tab.getView().findViewById(R.id.tab_layout);
        // Both the tab titles and the first page's list arrive from the server, so the test waits
        // until the list holds 2 items and the strip has one tab per type.
        waitSettled(() -> listCount(page(tabPages, 0)) == 2 && tabStrip.getTabCount() == types.size());
        for (int i = 0; i < types.size(); i++) {
            assertEquals(name(types, i), tabStrip.getTabAt(i).getText().toString());
        }
        // A non-VIP sees the hint under the shortened list.
        assertEquals(View.VISIBLE, page(tabPages, 0).getView().findViewById(R.id.tv_vip_hint).getVisibility());

        // 朋友圈文案 screen: every tab's page lists the first 2 articles of its type, with the VIP hint.
        ActivityController<CopyWriteForPyqActivity> controller = Robolectric.buildActivity(CopyWriteForPyqActivity.class).setup();
        CopyWriteForPyqActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tb_layout);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        FragmentManager pages = activity.getSupportFragmentManager();
        // Tab titles come from the server, so there are none until its reply is handled.
        waitSettled(() -> tabs.getTabCount() == types.size());
        for (int i = 0; i < types.size(); i++) {
            assertEquals(name(types, i), tabs.getTabAt(i).getText().toString());
            // A ViewPager only creates page fragments near its current item, so page(pages, i) can
            // be null until the pager is moved there.
            pager.setCurrentItem(i);
            // Copied into an effectively final local so the lambda below can capture it.
            int page = i;
            waitSettled(() -> page(pages, page) != null && listCount(page(pages, page)) == 2);
            String shown = TestSupport.texts(page(pages, i).getView());
            // The texts are passed as the failure message; the absence of article index 2 shows
            // that the page stops at 2 items.
            assertTrue(shown, shown.contains(article(types, i, 0)) && shown.contains(article(types, i, 1)));
            assertFalse(shown, shown.contains(article(types, i, 2)));
            assertEquals(View.VISIBLE, page(pages, i).getView().findViewById(R.id.tv_vip_hint).getVisibility());
        }
        // The loop left the pager on the last tab; the clicks below work on page 0.
        pager.setCurrentItem(0);
        waitSettled(() -> pager.getCurrentItem() == 0);
        View first = page(pages, 0).getView();
        // Tapping the hint starts the VIP upgrade screen, which nextStarted reads from the started
        // intents.
        first.findViewById(R.id.tv_vip_hint).performClick();
        assertEquals(VipUpdateActivity.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());

        RecyclerView list = first.findViewById(R.id.recycler_view);
        // Child 1 is the second row, so the clipboard must then hold article(types, 0, 1); idling
        // runs the posted toast.
        list.getChildAt(1).findViewById(R.id.tv_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(article(types, 0, 1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(TestSupport.latestToast(), TestSupport.latestToast().startsWith("复制成功"));

        // The user turns VIP on the server; the app's refresh sees it and every page reloads with 10.
        AppServer.User stored = AppServer.users().get(guest.getId());
        stored.vip = 1;
        stored.vipExpireDate = "2099-12-31 23:59:59";
        MyUtils.getAndSaveUserInfo(true);
        waitSettled(() -> MyUtils.isVip() && listCount(page(pages, 0)) == 10 && listCount(page(tabPages, 0)) == 10);
        // first is the page view captured before the change, so this checks that the same page
        // hides its hint.
        assertEquals(View.GONE, first.findViewById(R.id.tv_vip_hint).getVisibility());
        // Logging out (SettingActivity's way) shows the hint again.
        MyApplication.userInfo = null;
        EventBus.getDefault().post(new LoginOutEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_vip_hint).getVisibility());
        controller.pause().stop().destroy();
        homeController.pause().stop().destroy();
    }

    /** Empty feedback is refused on the spot; a message reaches the server, then the thank-you dialog closes the screen. */
    @Test
    public void feedbackIsStoredAndThankYouDialogClosesScreen() {
        // A click with an empty field must be refused before any request is sent: a toast and no
        // dialog, not even a loading one.
        AdviceActivity activity = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        // The index at which the next message will be appended in the server's list.
        int before = AppServer.messages().size();
        activity.findViewById(R.id.bt_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("反馈内容不可为空", TestSupport.latestToast());
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) activity.findViewById(R.id.et_input_content)).setText("希望多加一些节日祝福");
        ((EditText) activity.findViewById(R.id.et_input_contact)).setText("13900001111");
        activity.findViewById(R.id.bt_confirm).performClick();
        // The loading dialog appears as soon as the request starts, before any reply.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Done only when the thank-you dialog is present and the loading dialog has been
        // dismissed.
        waitSettled(() -> thankYou(activity) != null && !loading.isShowing());
        AppServer.Message stored = AppServer.messages().get(before);
        assertEquals("希望多加一些节日祝福", stored.message);
        assertEquals("13900001111", stored.mobile);
        // The screen stays open until the dialog's close button is tapped.
        assertFalse(activity.isFinishing());
        thankYou(activity).getDialog().findViewById(R.id.img_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** A first start gets a guest from appStart, saved encrypted and restored at the next start; getUserInfo refreshes it. */
    @Test
    public void guestAccountIsCreatedSavedRestoredAndRefreshed() {
        // With userInfo cleared, setting up the home screen leads to an appStart request that
        // creates a guest on the server.
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitSettled(() -> MyApplication.userInfo != null);
        UserVo guest = MyApplication.userInfo;
        // A guest carries user type -1.
        assertEquals(-1, guest.getUserType());
        assertTrue(AppServer.users().containsKey(guest.getId()));
        // The saved login info must be ciphertext: it has no plain "id" key, yet decrypts to JSON
        // with the same id.
        String saved = (String) SPUtils.get(app, "login_info", "");
        assertFalse(saved, saved.contains("\"id\""));
        assertEquals(guest.getId(), new Gson().fromJson(MyUtils.decryptString(saved), UserVo.class).getId());

        // Next start: the application's set-up restores the saved guest without asking the server.
        MyApplication.userInfo = null;
        // Snapshot of the account count, to show that neither the restore nor the refresh creates
        // a new account.
        int users = AppServer.users().size();
        // No wait follows, so initApp must restore the saved guest synchronously from preferences.
        AppInitialHelper.initApp(app);
        assertEquals(guest.getId(), MyApplication.userInfo.getId());
        // Changing the nickname only on the server means the new value can reach the app only
        // through getUserInfo's refresh, which must also save it again.
        AppServer.users().get(guest.getId()).nickname = "改过的昵称";
        MyUtils.getUserInfo();
        waitSettled(() -> "改过的昵称".equals(MyApplication.userInfo.getNickname()));
        assertEquals(users, AppServer.users().size());
        String resaved = MyUtils.decryptString((String) SPUtils.get(app, "login_info", ""));
        assertTrue(resaved, resaved.contains("改过的昵称"));
    }

    /** The start-up fetches the VIP goods into MyApplication.goodsInfoCliVo. */
    @Test
    public void vipGoodsAreFetchedAtStartUp() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitSettled(() -> MyApplication.goodsInfoCliVo != null);
        // Expected values come from goods.json; comparing by index also checks that the app keeps
        // the server's order.
        JsonArray goods = JsonParser.parseString(data("goods.json")).getAsJsonArray();
        assertEquals(goods.size(), MyApplication.goodsInfoCliVo.size());
        for (int i = 0; i < goods.size(); i++) {
            JsonObject g = goods.get(i).getAsJsonObject();
            GoodsInfoCliVo vo = MyApplication.goodsInfoCliVo.get(i);
            assertEquals(g.get("id").getAsLong() + g.get("title").getAsString() + g.get("disPrice").getAsString(),
                    vo.getId() + vo.getTitle() + vo.getDisPrice());
        }
    }

    /** The contact screen shows the QQ it fetches; its row asks to log in first, or opens the chat page when logged in. */
    @Test
    public void contactServiceFetchesQqAndOpensLoginOrChat() throws Exception {
        ServerContactActivity activity = Robolectric.buildActivity(ServerContactActivity.class).setup().get();
        TextView qq = activity.findViewById(R.id.tv_contract_qq);
        waitSettled(() -> qq.getText().length() > 0);
        // The shown QQ must be the first entry of csd.json.
        assertEquals(JsonParser.parseString(data("csd.json")).getAsJsonArray().get(0).getAsJsonObject().get("qq").getAsString(), qq.getText().toString());
        assertEquals(View.VISIBLE, qq.getVisibility());
        // Lets the loading dialog close before the row is tapped.
        waitSettled(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Without the login flag, the row starts LoginActivity and toasts a request to log in.
        activity.findViewById(R.id.layout_contact_server).performClick();
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
        assertEquals("请先登录", TestSupport.latestToast());

        // A guest together with the login flag counts as logged in, so the same row opens the chat
        // web page instead.
        UserVo user = guest();
        MyUtils.setLoginFlag(true);
        activity.findViewById(R.id.layout_contact_server).performClick();
        Intent chat = TestSupport.nextStarted(activity);
        assertEquals(Fhad_WebPageActivity.class.getName(), chat.getComponent().getClassName());
        // The trailing "&" makes the check exact: id 12 would not match a URL carrying
        // user_id=123.
        assertTrue(chat.getStringExtra(Fhad_WebPageActivity.EXTRA_URL), chat.getStringExtra(Fhad_WebPageActivity.EXTRA_URL).contains("user_id=" + user.getId() + "&"));
    }

    /** Error envelope: a refusal (code 500) and an unreachable server both toast and close the loading dialog. */
    @Test
    public void serverErrorAndUnreachableServerToastAndCloseLoading() throws Exception {
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        int before = AppServer.messages().size();
        ((EditText) advice.findViewById(R.id.et_input_content)).setText("   ");
        advice.findViewById(R.id.bt_confirm).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitSettled(() -> app.getString(R.string.net_response_invalid).equals(TestSupport.latestToast()));
        waitSettled(() -> !loading.isShowing());
        // A refused message must not be stored, and no thank-you dialog appears.
        assertEquals(before, AppServer.messages().size());
        assertNull(thankYou(advice));
        assertFalse(advice.isFinishing());

        String base = MyServiceConfig.BASE_URL;
        // Takes the port between the last colon and the trailing slash, e.g. a base ending in
        // ":8080/" gives 8080; this relies on BASE_URL ending in "/".
        int port = Integer.parseInt(base.substring(base.lastIndexOf(':') + 1, base.length() - 1));
        // With the server stopped, the connection error toast should name the port; the finally
        // block restarts the server so later tests have one even if this part fails.
        AppServer.stop();
        try {
            // Clears earlier toasts so latestToast becomes non-null only from the contact screen.
            ShadowToast.reset();
            ServerContactActivity contact = Robolectric.buildActivity(ServerContactActivity.class).setup().get();
            Dialog contactLoading = ShadowDialog.getLatestDialog();
            assertTrue(contactLoading.isShowing());
            waitSettled(() -> TestSupport.latestToast() != null);
            assertTrue(TestSupport.latestToast(), TestSupport.latestToast().contains(String.valueOf(port)));
            waitSettled(() -> !contactLoading.isShowing());
        } finally {
            AppServer.start(port);
        }
    }

    // ------------------------------------------------------------------ rules

    /** AES round trip, the encrypted reply reassembled, and the release form (noAes=0) answered encrypted into the bean. */
    @Test
    public void aesRoundTripAndEncryptedRepliesBecomeBeans() {
        // Non-ASCII text checks that both sides encrypt the same UTF-8 bytes.
        String plain = "{\"content\":\"早安，世界 ☀\"}";
        String cipher = MyUtils.encryptString(plain);
        // The app and the server must turn equal input into identical ciphertext.
        assertEquals(AppServer.encrypt(plain), cipher);
        assertEquals(plain, MyUtils.decryptString(cipher));
        // Input that is not valid ciphertext yields null rather than an exception.
        assertNull(MyUtils.decryptString("bm90IGEgY2lwaGVy"));

        // A reply whose data field is ciphertext; getAssembleResult puts the decrypted JSON back
        // as data so that Gson can build the typed bean.
        String reply = "{\"code\":200,\"msg\":\"success\",\"data\":\"" + AppServer.encrypt("[{\"id\":3,\"articleTypeName\":\"搞笑段子\"}]") + "\"}";
        String data = JsonParser.parseString(reply).getAsJsonObject().get("data").getAsString();
        BaseEntity<List<CopyWriteTypeVo>> types = new Gson().fromJson(MyUtils.getAssembleResult(reply, MyUtils.decryptString(data)),
                new TypeToken<BaseEntity<List<CopyWriteTypeVo>>>() { }.getType());
        assertTrue(MyUtils.isResponseSuccess(types));
        assertEquals("搞笑段子", types.getData().get(0).getArticleTypeName());
        // Decrypted text that is not JSON, such as a form-encoded order, stays a plain string in
        // data.
        String order = "app_id=1&sign=a%2Bb";
        String assembled = MyUtils.getAssembleResult("{\"code\":200,\"msg\":\"success\",\"data\":\"x\"}", order);
        assertEquals(order, JsonParser.parseString(assembled).getAsJsonObject().get("data").getAsString());

        // The release form: content = AES of the request bean, noAes = 0; the app's converter decrypts the reply.
        APIFunctions api = new Retrofit.Builder().baseUrl(MyServiceConfig.BASE_URL)
                .addConverterFactory(MGsonConverterFactory.create(true))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient()).build().create(APIFunctions.class);
        // The request bean gets device info, type id 2, page 2 and page size 4; its toString form
        // is encrypted into content.
        CopyWriteRequestBean request = new CopyWriteRequestBean();
        MyUtils.setDeviceInfoToBaseRequestBean(request);
        request.setArticleTypeId(2);
        request.setPageNum(2);
        request.setPageSize(4);
        ContentRequestBean bean = new ContentRequestBean();
        bean.setNoAes(0);
        bean.setCipher(0);
        bean.setContent(MyUtils.encryptString(request.toString()));
        BaseEntity<PageInfoVo<CopyWriteVo>> page = api.getCopyWrites(bean).blockingFirst();
        assertTrue(MyUtils.isResponseSuccess(page));
        // Type id 2 is entry 1 of article_types.json here, with 6 articles: page 2 of size 4 holds
        // articles 4 and 5, so 2 items, the first being article index 4.
        assertEquals(2, page.getData().getPageNum());
        assertEquals(6, page.getData().getTotal());
        assertEquals(2, page.getData().getData().size());
        assertEquals(article(articleTypes(), 1, 4), page.getData().getData().get(0).getContent());

        // An error envelope stays an error through the same converter (no data to decrypt).
        bean.setContent(MyUtils.encryptString("{\"articleTypeId\":999}"));
        BaseEntity<PageInfoVo<CopyWriteVo>> refused = api.getCopyWrites(bean).blockingFirst();
        assertFalse(MyUtils.isResponseSuccess(refused));
        assertEquals(500, refused.getCode());
        assertEquals("文案分类不存在", refused.getMsg());
        assertNull(refused.getData());
    }

    // ------------------------------------------------------------------ helpers

    /** A guest account made by the app's own appStart request. */
    private UserVo guest() {
        // The app's own start request is used, so the guest has the same shape it has in real use;
        // the reply arrives asynchronously.
        AppInitialHelper.appStartRequest(app);
        waitSettled(() -> MyApplication.userInfo != null);
        return MyApplication.userInfo;
    }

    /** Waits for the condition while advancing the main looper's clock (delayed dismissals, layout frames). */
    private static void waitSettled(BooleanSupplier condition) {
        // TestSupport.waitFor repeats this check; each round first moves the main looper 50 ms
        // forward, so delayed dismissals and posted layout work run.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Page i of a FragmentPagerAdapter over R.id.view_pager in this fragment manager. */
    private static Fragment page(FragmentManager pages, int i) {
        // FragmentPagerAdapter tags its pages "android:switcher:" + view id + ":" + item id, and
        // the item id is the position unless getItemId is overridden; this only finds pages of a
        // pager with id view_pager.
        return pages.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
    }

    private static int listCount(Fragment page) {
        // -1 means the page or its adapter is not ready yet, which keeps it apart from a loaded
        // but empty list (0).
        if (page == null || page.getView() == null) {
            return -1;
        }
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static VipHintDialog thankYou(AdviceActivity activity) {
        // Returns the first VipHintDialog that still has a Dialog; after it is dismissed,
        // getDialog can be null and the screen counts as having none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipHintDialog && ((VipHintDialog) f).getDialog() != null) {
                return (VipHintDialog) f;
            }
        }
        return null;
    }

    private static String data(String name) throws IOException {
        // Reads from the directory in the stubserver.data system property, defaulting to
        // stubs/data relative to the working directory, and decodes the file as UTF-8.
        return new String(Files.readAllBytes(new File(System.getProperty("stubserver.data", "stubs/data"), name).toPath()), StandardCharsets.UTF_8);
    }

    private static String name(JsonArray types, int i) {
        return types.get(i).getAsJsonObject().get("articleTypeName").getAsString();
    }

    /**
     * Article j of type i, taken from that type's "articles" array.
     */
    private static String article(JsonArray types, int i, int j) {
        return types.get(i).getAsJsonObject().getAsJsonArray("articles").get(j).getAsString();
    }

    private static JsonArray articleTypes() {
        // Turns the IOException into an AssertionError so that callers, including lambdas, need no
        // throws clause.
        try {
            return JsonParser.parseString(data("article_types.json")).getAsJsonArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
