/*
 * Lazily built singleton holding one Retrofit instance for business API calls. The constructor
 * turns response decryption off in debug builds. It wires an OkHttp client with a 15 s connect
 * timeout, 60 s read and write timeouts, the Content-Type header interceptor and BASIC logging. It
 * uses the shared base URL, the custom Gson converter and the RxJava 2 call adapter. Callers get
 * service proxies through create.
 */
package cn.belvalin.inputmethod.net.retrofit;

import cn.belvalin.inputmethod.config.MyServiceConfig;
import cn.belvalin.inputmethod.utils.MyUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory_Buss {

    private final Retrofit mRetrofit;
    private static RetrofitFactory_Buss mRetrofitFactory;

    private boolean isAes = true;

    private RetrofitFactory_Buss() {
        // Responses are decrypted only when MyUtils.isMyDebug returns false.
        isAes = !MyUtils.isMyDebug();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(InterceptorUtil.headerInterceptor())
                .addInterceptor(InterceptorUtil.LogInterceptor())
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(MyServiceConfig.BASE_URL)
                .addConverterFactory(MGsonConverterFactory.create(isAes))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    //获取单例
    public static RetrofitFactory_Buss getInstence() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building an instance.
        if (mRetrofitFactory == null) {
            synchronized (RetrofitFactory_Buss.class) {
                if (mRetrofitFactory == null) {
                    mRetrofitFactory = new RetrofitFactory_Buss();
                }
            }
        }
        return mRetrofitFactory;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

}
