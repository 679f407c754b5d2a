/*
 * Smaller interceptor set for image requests: a BASIC logger, a header logger that leaves the
 * request unchanged, and a parameter interceptor. The parameter interceptor appends user id,
 * token, package, version code, channel and noAes=1 to the query string, keeping the method and
 * body. Unlike the parameter interceptors in InterceptorUtil, it adds no device fields and does
 * not reset existing query keys.
 */
package cn.belvalin.inputmethod.net.retrofit;

import apache.rio.kluas_base.utils.PackageUtil;
import apache.rio.kluas_base.utils.SPUtils;

import com.blankj.utilcode.util.LogUtils;

import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class InterceptorUtil_image {

    public static String TAG = "InterceptorUtil";

    public static final Charset UTF8 = Charset.forName("UTF-8");

    private static String Token = "";

    /**
     * 打印返回的json数据拦截器
     */
    public static HttpLoggingInterceptor LogInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            LogUtils.d(message);
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return loggingInterceptor;
    }

    /**
     * 打印请求头拦截器
     */
    public static Interceptor headerInterceptor() {
        return chain -> {
            Request request = chain.request();
            LogUtils.d("aaaaa  RequestHeaders", "| RequestHeaders:{" + request.headers().toString() + "}");
            LogUtils.d("aaaaa  RequestMethod", "| RequestMethod:" + request.body());
            return chain.proceed(request);
        };
    }

    /**
     * 公共参数拦截器(添加一些公共参数)
     */
    public static Interceptor tokenInterceptor() {
        // The user id and token are read on each request, so changes to the stored values take
        // effect on the next call.
        return (chain) -> {
            String userId = SPUtils.getUserId();
            String token = SPUtils.getToken();
            Request original = chain.request();

            // scheme and host are set to the URL's own values, so they leave it unchanged. Each
            // addQueryParameter appends, even when the key is already present.
            HttpUrl.Builder url = original
                    .url()
                    .newBuilder()
                    .scheme(original.url().scheme())
                    .host(original.url().host())
                    .addQueryParameter("user_id", userId)
                    .addQueryParameter("token", token)
                    .addQueryParameter("package_name", PackageUtil.getPackageName())
                    .addQueryParameter("version", "" + PackageUtil.getVersionCode())
                    .addQueryParameter("channel", PackageUtil.getChannelName("UMENG_CHANNEL"))
                    .addQueryParameter("noAes", "1");

            Request request = original.newBuilder()
                    .method(original.method(), original.body())
                    .url(url.build())
                    .build();
            return chain.proceed(request);
        };
    }

}
