// Stand-in for the kluas_update update checker (not served by any registry). It asks the app's own
// server (POST BASE_URL + "inputmethod/common/packageUpdateStatus", the server replacement in
// stubs/stubserver) whether the channel has a newer version than this one, off the main thread, and
// reports on the main thread; startManualUpdate downloads that APK and opens the system installer.
package apache.rio.kluas_update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import apache.rio.kluas_update.listener.UpdateShowListener;
import cn.belvalin.inputmethod.config.MyServiceConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateManager {

    private static final String TAG = "UpdateManager";
    public static final String UPDATE_PATH = "inputmethod/common/packageUpdateStatus";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final Activity activity;
    private final boolean installAfterDownload;
    private final UpdateShowListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String versionName;
    private String downloadUrl;

    /**
     * @param installAfterDownload open the system installer once startManualUpdate has the APK
     * @param listener             told the answer of each checkUpdate
     */
    public UpdateManager(Activity activity, boolean installAfterDownload, UpdateShowListener listener) {
        this.activity = activity;
        this.installAfterDownload = installAfterDownload;
        this.listener = listener;
    }

    /**
     * Sends this app's versionCode and channel; the answer "update" true → showUpdateDialog(true,
     * version and notes), false → showUpdateDialog(false, ""). A failed request only logs.
     */
    public void checkUpdate(String channel) {
        JsonObject content = new JsonObject();
        content.addProperty("versionCode", currentVersionCode());
        content.addProperty("channel", channel);
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("cipher", 200);
        body.addProperty("noAes", 1);
        Request request = new Request.Builder()
                .url(MyServiceConfig.BASE_URL + UPDATE_PATH)
                .post(RequestBody.create(body.toString(), JSON))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "update check failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String text = responseBody == null ? "" : responseBody.string();
                    handleAnswer(text);
                } catch (RuntimeException e) {
                    Log.e(TAG, "bad update answer: " + e);
                }
            }
        });
    }

    /** {"code":200,"data":{"update":bool,"versionName":..,"content":..,"url":..}} */
    private void handleAnswer(String text) {
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        if (root.get("code") == null || root.get("code").getAsInt() != 200
                || root.get("data") == null || !root.get("data").isJsonObject()) {
            Log.e(TAG, "update check refused: " + text);
            return;
        }
        JsonObject data = root.getAsJsonObject("data");
        boolean has = data.has("update") ? data.get("update").getAsBoolean()
                : data.has("updateStatus") && data.get("updateStatus").getAsInt() == 1;
        String name = string(data, "versionName");
        String notes = data.has("content") ? string(data, "content") : string(data, "versionInfo");
        String url = data.has("url") ? string(data, "url") : string(data, "downloadUrl");
        String info = has ? ((TextUtils.isEmpty(name) ? "" : "新版本：V" + name + "\n") + notes) : "";
        mainHandler.post(() -> {
            if (has) {
                versionName = name;
                downloadUrl = url;
            }
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                listener.showUpdateDialog(has, info);
            }
        });
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Downloads the APK the last check offered into the cache, then opens the installer. */
    public void startManualUpdate() {
        if (TextUtils.isEmpty(downloadUrl)) {
            Toast.makeText(activity, "暂无可下载的新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "正在下载新版本…", Toast.LENGTH_SHORT).show();
        File dir = new File(activity.getCacheDir(), "update");
        File apk = new File(dir, "update_" + (TextUtils.isEmpty(versionName) ? "new" : versionName) + ".apk");
        Request request = new Request.Builder().url(downloadUrl).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    mainHandler.post(() -> downloaded(apk));
                } catch (IOException e) {
                    downloadFailed(e);
                }
            }
        });
    }

    private void downloadFailed(IOException e) {
        Log.e(TAG, "download failed: " + e);
        mainHandler.post(() -> Toast.makeText(activity, "新版本下载失败，请稍后再试", Toast.LENGTH_SHORT).show());
    }

    private void downloaded(File apk) {
        Toast.makeText(activity, "新版本下载完成", Toast.LENGTH_SHORT).show();
        if (!installAfterDownload) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法打开安装程序", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressWarnings("deprecation")
    private int currentVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
