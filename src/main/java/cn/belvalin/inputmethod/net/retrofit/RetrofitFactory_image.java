/*
 * Same singleton setup as the business factory, but the client has shorter connect (5 s) and read
 * (20 s) timeouts and no interceptors. As a result, no headers or common parameters are added and
 * nothing is logged. Services come from create.
 */
package cn.belvalin.inputmethod.net.retrofit;

import cn.belvalin.inputmethod.config.MyServiceConfig;
import cn.belvalin.inputmethod.utils.MyUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory_image {

    private final Retrofit mRetrofit;
    private static RetrofitFactory_image mRetrofitFactory;

    private boolean isAes = true;

    private RetrofitFactory_image() {
        // False in debug builds, true otherwise. The converter decrypts responses only when it is
        // true.
        isAes = !MyUtils.isMyDebug();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(MyServiceConfig.BASE_URL)
                .addConverterFactory(MGsonConverterFactory.create(isAes))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    //获取单例
    public static RetrofitFactory_image getInstence() {
        // Rechecking under the class lock keeps threads that both saw null from each building an
        // instance.
        if (mRetrofitFactory == null) {
            synchronized (RetrofitFactory_image.class) {
                if (mRetrofitFactory == null) {
                    mRetrofitFactory = new RetrofitFactory_image();
                }
            }
        }
        return mRetrofitFactory;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

}
