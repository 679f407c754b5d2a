/*
 * Gathers the app's shared helpers around MyApplication's static userInfo and preferences. They
 * cover AES text encryption and response reassembly for the network layer, and login flags and
 * profile fields kept in PreferenceConfig. The refresh path fetches the user, saves it encrypted
 * under login_info and posts EventBus events. The rest covers the use counter in its own
 * preferences file, toasts and dialogs, and launching pages from the input method service. isVip
 * and isExpired read userInfo fresh on every call, so they reflect whatever the last refresh
 * stored.
 */
package cn.belvalin.inputmethod.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import apache.rio.kluas_base.utils.SPUtils;

import cn.belvalin.inputmethod.MyApplication;
import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.BaseEntity;
import cn.belvalin.inputmethod.bean.request.BaseRequestBean;
import cn.belvalin.inputmethod.bean.response.UserVo;
import cn.belvalin.inputmethod.config.MyConstant;
import cn.belvalin.inputmethod.config.TestConfig;
import cn.belvalin.inputmethod.dialog.MyDialog;
import cn.belvalin.inputmethod.helper.AppInitialHelper;
import cn.belvalin.inputmethod.message.DataOperatMessage;
import cn.belvalin.inputmethod.net.MethodsRequest;
import cn.belvalin.inputmethod.net.retrofit.BaseObserver;
import cn.belvalin.inputmethod.ui.activity.LoginActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.NiceDialog;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.event.VipEvent;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 应用通用工具（加解密、登录与用户信息、次数、提示、界面跳转）
 */
public final class MyUtils {

    private static final String TAG = "MyUtils";

    // AES 密钥与向量（同一 16 字节）
    private static final String AES_PASSWORD = "bv1nputM3thodKey";
    /**
     * CBC with PKCS5 padding rounds the output up to the next 16-byte block, e.g. 5 bytes of text
     * become 16 and 16 bytes become 32, before Base64.
     */
    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    // 本地保存加密用户信息的 key（AppInitialHelper 读回）
    private static final String LOGIN_INFO = "login_info";
    // 剩余次数所在的 SharedPreferences 文件
    private static final String AWARD_FILE = "award_info";
    // 从输入法启动页面时带上的 extra
    public static final String EXTRA_HAS_SURPLUS_NUM = "hasSurplusNum";

    /**
     * Codes compared against BaseEntity.getCode in isResponseSuccess and isResponseInvalid.
     */
    private static final int RESPONSE_SUCCESS = 200;
    private static final int RESPONSE_INVALID = 401;

    private MyUtils() {
    }

    /**
     * 应用 Context：MyApplication.mContext，未初始化时取 utilcode 的 Application
     */
    private static Context getAppContext() {
        // MyApplication.mContext can still be null early in start-up, so utilcode's stored
        // Application is the fallback.
        if (MyApplication.mContext != null) {
            return MyApplication.mContext;
        }
        return Utils.getApp();
    }

    //******************************** 环境、加解密、接口 ********************************

    /**
     * 测试环境（明文 content、noAes=1）
     */
    public static boolean isMyDebug() {
        // True whenever TestConfig marks a non-production build.
        return !TestConfig.IS_PRODUCT_ENVIRONMENT;
    }

    public static String getPasswordOfAES() {
        return AES_PASSWORD;
    }

    private static Cipher getCipher(int mode) throws Exception {
        // The same UTF-8 bytes serve as key and IV, so a 16-byte string gives AES-128; a new
        // Cipher is built per call, so calls share no cipher state.
        byte[] key = getPasswordOfAES().getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher;
    }

    /**
     * AES/CBC/PKCS5Padding 加密 UTF-8 文本，返回 Base64（无换行）
     */
    public static String encryptString(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            // A failure here throws IllegalStateException instead of returning null, unlike
            // decryptString.
            byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(encrypted);
        } catch (Exception e) {
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }

    /**
     * encryptString 的逆运算；不是合法密文时返回 null
     */
    public static String decryptString(String cipherText) {
        if (cipherText == null) {
            return null;
        }
        try {
            // trim drops surrounding whitespace before decoding; bad Base64, a wrong length or bad
            // padding all throw and end up as null.
            byte[] decrypted = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(cipherText.trim()));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e(TAG, "AES decrypt failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * 把解密后的 data 放回响应信封：合法 JSON（对象、数组、字符串、数字…）按 JSON 值放入，
     * 其他文本（如支付宝订单串）作为 JSON 字符串放入
     */
    public static String getAssembleResult(String json, String plainData) {
        // json must be a JSON object envelope, since anything else throws from getAsJsonObject; an
        // existing data field is replaced.
        JsonObject envelope = JsonParser.parseString(json).getAsJsonObject();
        envelope.add("data", toJsonValue(plainData));
        // disableHtmlEscaping keeps characters such as '=', '<' and '&' literal instead of Gson's
        // default unicode escapes, and serializeNulls keeps a null data field in the output.
        return new GsonBuilder().disableHtmlEscaping().serializeNulls().create().toJson(envelope);
    }

    private static JsonElement toJsonValue(String text) {
        // Null data becomes JSON null, which serializeNulls then writes out.
        if (text == null) {
            return JsonNull.INSTANCE;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            // Strict mode, so unquoted words are not accepted; '{"a":1}' becomes an object, while
            // 'a=1&b=2' or an empty string throws and falls back to a string primitive.
            reader.setLenient(false);
            JsonElement element = new GsonBuilder().create().getAdapter(JsonElement.class).read(reader);
            // Requiring END_DOCUMENT after the first value means the whole text must be one JSON
            // value; trailing content makes it a plain string instead.
            if (element != null && reader.peek() == JsonToken.END_DOCUMENT) {
                return element;
            }
        } catch (Exception ignored) {
            // 不是 JSON，按字符串处理
        }
        return new JsonPrimitive(text);
    }

    public static boolean isResponseSuccess(BaseEntity<?> entity) {
        // A null entity counts as neither success nor an invalid token.
        return entity != null && entity.getCode() == RESPONSE_SUCCESS;
    }

    /**
     * token 过期
     */
    public static boolean isResponseInvalid(BaseEntity<?> entity) {
        return entity != null && entity.getCode() == RESPONSE_INVALID;
    }

    /**
     * 填入请求的设备信息
     */
    public static void setDeviceInfoToBaseRequestBean(BaseRequestBean bean) {
        // Uses the application context, so callers pass only the bean; the channel comes from the
        // R.string.channel resource.
        Context context = getAppContext();
        bean.setPackageName(context.getPackageName());
        bean.setVersion(getVersionName(context));
        bean.setVersionCode(getVersionCode());
        bean.setChannel(context.getString(R.string.channel));
        bean.setBrand(Build.BRAND);
        bean.setModel(Build.MODEL);
        bean.setOsVersion(Build.VERSION.RELEASE);
        bean.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives null, which the version getters turn into "" and 0.
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo(getAppContext());
        // getLongVersionCode combines versionCodeMajor with versionCode; the int cast keeps only
        // the low 32 bits, which is the plain versionCode.
        return info == null ? 0 : (int) PackageInfoCompat.getLongVersionCode(info);
    }

    //******************************** 登录与用户信息 ********************************

    public static boolean isLogin() {
        Boolean flag = PreferenceConfig.getKeyValue(MyConstant.LOGIN_FLAG, Boolean.class);
        // An unset flag reads as null and counts as logged out.
        return flag != null && flag;
    }

    /**
     * 设置登录标志；退出登录时同时清除本地昵称和头像
     */
    public static void setLoginFlag(boolean isLogin) {
        PreferenceConfig.setKeyValue(MyConstant.LOGIN_FLAG, isLogin);
        // Logging out clears the nickname and avatar path but leaves userInfo and the saved
        // login_info as they are.
        if (!isLogin) {
            PreferenceConfig.setKeyValue(MyConstant.NICK_NAME, "");
            PreferenceConfig.setKeyValue(MyConstant.HEADER_IMAGE, "");
        }
    }

    /**
     * 本地昵称，没有则取当前用户的昵称
     */
    public static String getNickName() {
        String nickName = PreferenceConfig.getKeyValue(MyConstant.NICK_NAME, String.class);
        // The stored nickname wins; userInfo is consulted only when it is empty, and a null result
        // becomes "".
        if (TextUtils.isEmpty(nickName) && MyApplication.userInfo != null) {
            nickName = MyApplication.userInfo.getNickname();
        }
        return nickName == null ? "" : nickName;
    }

    /**
     * 保存昵称；已登录时同时改当前用户并重新保存到本地
     */
    public static void setNickName(String nickName) {
        PreferenceConfig.setKeyValue(MyConstant.NICK_NAME, nickName == null ? "" : nickName);
        // While logged out only the preference changes; when logged in, the change also goes into
        // userInfo and is re-encrypted into login_info.
        if (isLogin() && MyApplication.userInfo != null) {
            MyApplication.userInfo.setNickname(nickName);
            saveUserToLocal(getAppContext());
        }
    }

    /**
     * 本地裁剪的头像路径，没有返回 ""
     */
    public static String getHeaderImagePath() {
        String path = PreferenceConfig.getKeyValue(MyConstant.HEADER_IMAGE, String.class);
        return path == null ? "" : path;
    }

    public static void setHeaderImagePath(String path) {
        PreferenceConfig.setKeyValue(MyConstant.HEADER_IMAGE, path == null ? "" : path);
    }

    /**
     * 数字锁密码，未设置返回 ""
     */
    public static String getNumLockPassword() {
        String password = PreferenceConfig.getKeyValue(MyConstant.CIPHER_NUMBER, String.class);
        return password == null ? "" : password;
    }

    /**
     * 把当前用户加密保存到 SP "login_info"（AppInitialHelper 启动时读回）
     */
    public static void saveUserToLocal(Context context) {
        // Stores the encrypted form of UserVo.toString(); with no current user nothing is written
        // and any older saved value stays.
        if (MyApplication.userInfo != null) {
            SPUtils.put(context, LOGIN_INFO, encryptString(MyApplication.userInfo.toString()));
        }
    }

    /**
     * 启动时刷新用户：还没有用户则通过 appStart 取游客账号，否则从服务端刷新
     */
    public static void getUserInfo() {
        // A null userInfo means no account yet, so the guest path through appStartRequest runs;
        // otherwise the user is refreshed with notifications on.
        if (MyApplication.userInfo == null) {
            AppInitialHelper.appStartRequest(getAppContext());
        } else {
            getAndSaveUserInfo(true);
        }
    }

    /**
     * 从服务端取当前用户，更新 MyApplication.userInfo 并保存到本地；
     * isNotify 为 true 时发送 UserVo 事件，会员状态变化时再发 VipEvent
     */
    public static void getAndSaveUserInfo(final boolean isNotify) {
        // Captured before the request so the callback can tell whether the refresh changed VIP
        // status.
        final boolean wasVip = isVip();
        MethodsRequest.getUserInfo(new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> response) {
                // On a non-200 code or missing data, userInfo and the saved copy are left
                // unchanged.
                if (isResponseSuccess(response) && response.getData() != null) {
                    MyApplication.userInfo = response.getData();
                    saveUserToLocal(getAppContext());
                    if (isNotify) {
                        // Posts the UserVo itself as the event; a VipEvent follows only when
                        // isVip() now differs from the value taken before the request.
                        EventBus.getDefault().post(MyApplication.userInfo);
                        if (wasVip != isVip()) {
                            EventBus.getDefault().post(new VipEvent(isVip()));
                        }
                    }
                } else {
                    LogUtils.d(TAG, "getUserInfo failed: " + response);
                }
            }

            @Override
            public void onError(Throwable e) {
                // 后台刷新，失败只记录
                LogUtils.e(TAG, "getUserInfo error: " + e.getMessage());
                onComplete();
            }
        });
    }

    /**
     * 当前用户是会员且未过期
     */
    public static boolean isVip() {
        UserVo user = MyApplication.userInfo;
        // A positive vip field with an empty or unparsable expiry date counts as VIP, because
        // DateUtils.isExpired treats those as not expired.
        return user != null && user.getVip() > 0 && !isExpired();
    }

    /**
     * 当前用户的会员是否已过期
     */
    public static boolean isExpired() {
        UserVo user = MyApplication.userInfo;
        return user != null && DateUtils.isExpired(user.getVipExpireDate());
    }

    /**
     * 去登录
     */
    public static void hintLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    //******************************** 剩余次数 ********************************

    public static int getAwardNum(Context context) {
        // Falls back to MyConstant.INITIAL_NUM when no count is stored yet, so a fresh install
        // starts with that many uses.
        return SharePreferencesUtils.getIntValue(context, AWARD_FILE, MyConstant.AWARD_NUM, MyConstant.INITIAL_NUM);
    }

    /**
     * 用掉一次（不低于 0），并通知界面刷新次数
     */
    public static void reduceAwardNum(Context context) {
        int num = getAwardNum(context);
        // Never writes below 0, but the REDUCE_USE_TIMES event is posted even when nothing was
        // deducted, so listeners refresh either way.
        if (num > 0) {
            SharePreferencesUtils.putIntValue(context, AWARD_FILE, MyConstant.AWARD_NUM, num - 1);
        }
        EventBus.getDefault().post(new DataOperatMessage(DataOperatMessage.REDUCE_USE_TIMES));
    }

    //******************************** 提示与弹窗 ********************************

    public static void showToast(String msg) {
        showToast(getAppContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示 Toast（任意线程可调用，空消息不显示）
     */
    public static void showToast(Context context, final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is used whether or not a context is passed; a null context falls
        // back to getAppContext.
        final Context appContext = context != null ? context.getApplicationContext() : getAppContext();
        // Toast needs a Looper thread, so calls from other threads are posted to the main looper
        // and shown later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, msg, duration).show());
        }
    }

    /**
     * 只有一个确定按钮的普通提示弹窗
     */
    public static void showCommonDialog(FragmentManager fragmentManager, String content) {
        MyDialog.newInstance(0, content)
                .setConfirm("确定", null)
                .setOutCancel(true)
                .show(fragmentManager);
    }

    /**
     * 加载中弹窗
     */
    public static BaseNiceDialog showLoadingDialog(FragmentManager fragmentManager) {
        // Returns the shown dialog so the caller can dismiss it; a dim amount of 0 leaves the
        // screen behind undimmed.
        return NiceDialog.init()
                .setLayoutId(R.layout.loading_layout2)
                .setTheme(R.style.dialog)
                .setGravity(Gravity.CENTER)
                .setWidth(150)
                .setDimAmount(0)
                .show(fragmentManager);
    }

    //******************************** 剪贴板、资源 ********************************

    /**
     * 剪贴板第一条的文本，没有返回 ""
     */
    public static String getClipboardContent(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // No primary clip and a clip with no items both give "".
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText turns non-text items such as a URI or an intent into text, so the result is
        // not limited to plain-text clips.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    /**
     * 按名字取 raw 资源 id，没有返回 0
     */
    public static int getRawResId(Context context, String rawName) {
        if (TextUtils.isEmpty(rawName)) {
            return 0;
        }
        // getIdentifier returns 0 when no raw resource has that name, the same result as an empty
        // name.
        return context.getResources().getIdentifier(rawName, "raw", context.getPackageName());
    }

    //******************************** 前后台、锁屏 ********************************

    /**
     * 本应用进程是否不在前台
     */
    public static boolean isAppOnBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or process list counts as background.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly like the package is checked, and any importance other
            // than IMPORTANCE_FOREGROUND counts as background.
            if (context.getPackageName().equals(process.processName)) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /**
     * 是否锁屏
     */
    public static boolean isLockScreeen(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing KeyguardManager counts as unlocked.
        return km != null && km.isKeyguardLocked();
    }

    /**
     * 前台任务顶部页面的包名，取不到返回 ""（不为 null）
     */
    public static String getTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        // Only the first returned task is examined, and its top activity's package is the result.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getPackageName();
    }

    /**
     * 本应用已有任务在运行时：把任务移到前台并打开目标页，返回 true；
     * 没有运行中的任务返回 false（由调用方自己启动）
     */
    public static boolean isRunningForegroundToApp(Context context, Class<?> target, boolean hasSurplusNum) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Walks this app's tasks and stops at the first whose base activity, or base intent
        // component when that is absent, belongs to this package.
        List<ActivityManager.AppTask> appTasks = am.getAppTasks();
        if (appTasks == null) {
            return false;
        }
        for (ActivityManager.AppTask appTask : appTasks) {
            ActivityManager.RecentTaskInfo info;
            // getTaskInfo can throw when a task disappears between listing and reading; such tasks
            // are skipped.
            try {
                info = appTask.getTaskInfo();
            } catch (Exception e) {
                continue;
            }
            if (info == null) {
                continue;
            }
            ComponentName component = info.baseActivity != null ? info.baseActivity
                    : (info.baseIntent != null ? info.baseIntent.getComponent() : null);
            if (component != null && context.getPackageName().equals(component.getPackageName())) {
                // The task is brought forward first, then the target is started in a new task with
                // the surplus flag.
                appTask.moveToFront();
                startActivityInService(context, target, hasSurplusNum);
                return true;
            }
        }
        return false;
    }

    /**
     * 从输入法服务等非 Activity 处打开页面（新任务）
     */
    public static void startActivityInService(Context context, Class<?> target, boolean hasSurplusNum) {
        Intent intent = new Intent(context, target);
        // NEW_TASK is always set because the caller may be a service; hasSurplusNum travels as
        // EXTRA_HAS_SURPLUS_NUM.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_HAS_SURPLUS_NUM, hasSurplusNum);
        context.startActivity(intent);
    }

    //******************************** 界面 ********************************

    public static void startActivity(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        // A non-Activity context needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开页面并关闭当前页
     */
    public static void startActivityThenKill(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
        // finish runs after startActivity, so the current page closes once the next is launched
        // and is no longer in the back stack.
        activity.finish();
    }

    /**
     * 沉浸式：内容延伸到状态栏下，状态栏透明
     */
    public static void setImmersionBar(Activity activity) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS would override setStatusBarColor, and
        // DRAWS_SYSTEM_BAR_BACKGROUNDS is required for that colour to apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN draws content under the status bar, while LAYOUT_STABLE keeps the
        // reported insets fixed, so pages must leave room at the top themselves.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 列表优化：不嵌套滚动、多缓存几项、关闭刷新闪烁动画
     */
    public static void optimizeRecyclerView(RecyclerView recyclerView) {
        // With nested scrolling off, an enclosing scroll parent takes the drag instead of this
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 20 off-screen item views bound, so scrolling back to them does not rebind
        // them.
        recyclerView.setItemViewCacheSize(20);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Only SimpleItemAnimator can turn off change animations; without this, notifyItemChanged
        // cross-fades the old and new views, which shows as a flicker.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }
}
