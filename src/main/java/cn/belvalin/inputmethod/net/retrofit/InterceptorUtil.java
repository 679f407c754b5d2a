/*
 * Static factories for OkHttp interceptors: response logging, logging of POST form fields, header
 * injection, and two ways to attach account, app and device fields. tokenInterceptor packs the URL
 * query parameters and these fields into one JSON object, encrypts it, and posts it as a single
 * form field. tokenInterceptor_NoAes instead appends the fields to the query string with a noAes
 * flag and keeps the method and body. Each interceptor builds a new Request and hands it to
 * chain.proceed, so the order in which they are added decides what later interceptors see.
 */
package cn.belvalin.inputmethod.net.retrofit;

import android.os.Build;

import apache.rio.kluas_base.utils.PackageUtil;
import apache.rio.kluas_base.utils.SPUtils;

import com.blankj.utilcode.util.LogUtils;
import com.thl.commonframe.http.aes.FH_CipherUtilWithPHP;

import java.nio.charset.Charset;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public class InterceptorUtil {

    public static final Charset UTF8 = Charset.forName("UTF-8");


    /**
     * 打印返回的json数据拦截器
     */
    public static HttpLoggingInterceptor LogInterceptor() {
        // BASIC level logs only request and response lines, not headers or bodies. Each line goes
        // through LogUtils with a fixed prefix.
        return new HttpLoggingInterceptor(message -> {
            LogUtils.d("aaaaa called :" + message);
        }).setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    public static Interceptor RetrofitLgInterceptor() {

        return chain -> {
            Request request = chain.request();
            long t1 = System.currentTimeMillis();
            LogUtils.d("aaaaa RequestHeaders:{" + request.headers().toString() + "}");
            // Only POST requests with a FormBody have their fields logged; any other request
            // passes through unchanged.
            if ("POST".equals(request.method())) {
                StringBuilder sb = new StringBuilder();
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        // Builds encoded name=value pairs joined by commas, e.g. fields a=1 and
                        // b=2 give "a=1,b=2," before the trailing comma is removed.
                        sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                    }
                    // drop the trailing comma
                    if (sb.length() > 0) {
                        sb.delete(sb.length() - 1, sb.length());
                    }
                    LogUtils.d("aaaaa RequestParams:{" + sb.toString() + "}");
                }
            }
            return chain.proceed(request);
        };
    }

    /**
     * header 拦截器(添加 Content-Type)
     */
    public static Interceptor headerInterceptor() {
        return chain -> {
            Request original = chain.request();
            Request request;

            // addHeader appends rather than replaces, so any Content-Type the request already has
            // is kept alongside this one.
            request = original.newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .build();

            LogUtils.d("aaaaa  RequestHeaders", "| RequestHeaders:{" + request.headers().toString() + "}");
            // This logs the body object's toString, not the bytes it would send.
            LogUtils.d("aaaaa  RequestMethod", "| RequestMethod:" + request.body());
            return chain.proceed(request);
        };
    }

    /**
     * header 拦截器(添加一些公共参数)
     */
    public static Interceptor headerInterceptor2() {
        return (chain) -> {
            Request original = chain.request();
            Request request;

            // These values are read on every request, so a token saved after the client was built
            // is used by the next call.
            String package_name = PackageUtil.getPackageName();
            String version_name = PackageUtil.getVersionName();
            String qudao = PackageUtil.getChannelName("UMENG_CHANNEL");
            String user_token = SPUtils.getToken();

            request = original.newBuilder()
                    .addHeader("package", package_name)
                    .addHeader("version", version_name)
                    .addHeader("channel", qudao)
                    .addHeader("token", user_token)
                    .build();

            request.method();
            return chain.proceed(request);
        };
    }

    /**
     * 公共参数拦截器  加密
     */
    public static Interceptor tokenInterceptor() {
        return chain -> {
            String user_id = SPUtils.getUserId();
            String token = SPUtils.getToken();

            Request original = chain.request();

            HttpUrl request_url = original.url();
            Set<String> names = request_url.queryParameterNames();

            JSONObject jsonObject = new JSONObject();
            String encrypt = null;
            try {
                jsonObject.put("user_id", user_id);
                jsonObject.put("token", token);
                jsonObject.put("package_name", PackageUtil.getPackageName());
                jsonObject.put("version", "" + PackageUtil.getVersionCode());
                jsonObject.put("channel", PackageUtil.getChannelName("UMENG_CHANNEL"));
                jsonObject.put("brand", Build.BRAND);//手机品牌
                jsonObject.put("model", Build.MODEL);//手机型号
                jsonObject.put("os_version", Build.VERSION.RELEASE);//安卓版本

                // Query parameters are put after the fixed fields, so a query key such as token
                // overwrites the stored value in the JSON. For a repeated key, only its first
                // value is kept.
                for (String key : names) {
                    jsonObject.put(key, request_url.queryParameter(key));
                }

                FH_CipherUtilWithPHP fh_cipherUtilWithPHP = new FH_CipherUtilWithPHP();
                encrypt = fh_cipherUtilWithPHP.encrypt((jsonObject.toString()).getBytes());
                LogUtils.d("----加密后的数据----", encrypt);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            LogUtils.d("aaaaa host:", original.url().toString());

            FormBody.Builder formBody = new FormBody.Builder();
            formBody.add("APIDATA", encrypt);
            // The new request keeps only the original URL, query string included. The method,
            // headers and body are replaced by a POST carrying the single APIDATA field.
            Request request = new Request.Builder().url(original.url()).post(formBody.build()).build();

            return chain.proceed(request);
        };
    }

    /**
     * 公共参数拦截器  不加密
     */
    public static Interceptor tokenInterceptor_NoAes() {
        return chain -> {
            String user_id = SPUtils.getUserId();
            String token = SPUtils.getToken();

            Request original = chain.request();

            HttpUrl request_url = original.url();
            Set<String> names = request_url.queryParameterNames();

            HttpUrl.Builder urlBuilder = request_url.newBuilder();
            // setQueryParameter removes every value of a key before setting one, so a repeated key
            // collapses to its first value.
            for (String key : names) {
                urlBuilder.setQueryParameter(key, request_url.queryParameter(key));
            }

            // addQueryParameter appends, so a key already present in the URL, such as token, ends
            // up appearing twice.
            urlBuilder.addQueryParameter("user_id", user_id);
            urlBuilder.addQueryParameter("token", token);
            urlBuilder.addQueryParameter("package_name", PackageUtil.getPackageName());
            urlBuilder.addQueryParameter("version", "" + PackageUtil.getVersionCode());
            urlBuilder.addQueryParameter("channel", PackageUtil.getChannelName("UMENG_CHANNEL"));
            urlBuilder.addQueryParameter("brand", Build.BRAND);//手机品牌
            urlBuilder.addQueryParameter("model", Build.MODEL);//手机型号
            urlBuilder.addQueryParameter("os_version", Build.VERSION.RELEASE);//安卓版本
            urlBuilder.addQueryParameter("noAes", "1");//1表示不加密

            // Method and body are carried over; only the URL changes.
            Request request = original.newBuilder()
                    .method(original.method(), original.body())
                    .url(urlBuilder.build())
                    .build();

            return chain.proceed(request);
        };
    }

    private void printParams(RequestBody body) {
    }

    private Request addParam(Request original) {
        HttpUrl.Builder builder = original
                .url()
                .newBuilder();

        return original.newBuilder()
                .method(original.method(), original.body())
                .url(builder.build())
                .build();
    }


}
