/*
 * Retrofit converter factory that uses Gson to turn request objects into JSON bodies and response
 * bodies into typed objects. The isAes flag is fixed at creation and affects only responses. When
 * it is set, the body is first parsed as BaseEntity; a non-empty data string is decrypted through
 * MyUtils and merged back into the JSON before the final parse to the target type. Requests are
 * sent as plain JSON whatever the flag.
 */
package cn.belvalin.inputmethod.net.retrofit;

import android.text.TextUtils;

import cn.belvalin.inputmethod.bean.BaseEntity;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class MGsonConverterFactory extends Converter.Factory {

    public static MGsonConverterFactory create(boolean isAes) {
        return new MGsonConverterFactory(isAes);
    }

    private Gson gson;
    private boolean isAes;

    private MGsonConverterFactory(boolean isAes) {
        this.isAes = isAes;
        gson = new Gson();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestBodyConverter<>(type, isAes, gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseBodyConverter<>(type, isAes);
    }

    public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        private Type type;
        private boolean isAes;

        ResponseBodyConverter(Type type, boolean isAes) {
            this.isAes = isAes;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {

                if (isAes) {
                    // string() reads the whole body at once. The finally block closes it whether
                    // parsing succeeds or throws.
                    String json = value.string();
                    LogUtils.d("aaa base解析前：", json);

                    String key = MyUtils.getPasswordOfAES();
                    // This is parsed only to reach the data field. Null or empty data skips
                    // decryption, and the JSON is then parsed as received.
                    BaseEntity baseEntity = new Gson().fromJson(json, BaseEntity.class);
                    if(!TextUtils.isEmpty((CharSequence) baseEntity.getData())){
                        String decryptResult = MyUtils.decryptString((String) baseEntity.getData());
                        json = MyUtils.getAssembleResult(json, decryptResult);
                        LogUtils.d("aaa base解析后：", json);
                    }
                    return new GsonBuilder().disableHtmlEscaping().create().fromJson(json, type);
                } else {
                    String result = value.string();
                    LogUtils.d("aaa 【不加密返回数据】", result);
                    return new GsonBuilder().disableHtmlEscaping().create().fromJson(result, type);
                }
            } finally {
                value.close();
            }
        }
    }

    public static class RequestBodyConverter<T> implements Converter<T, RequestBody> {

        private static final MediaType MEDIA_TYPE = MediaType.parse("application/wxt;charset=UTF-8");
        private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=UTF-8");
        private Gson gson;
        private Type type;
        private boolean isAes;


        RequestBodyConverter(Type type, boolean isAes, Gson gson) {
            this.isAes = isAes;
            this.gson = gson;
            this.type = type;
        }


        @Override
        public RequestBody convert(T value) throws IOException {
            // A new Gson with HTML escaping off replaces the one passed in, so characters such as
            // < and = stay literal in the JSON.
            gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(value);
            return RequestBody.create(json,JSON_MEDIA_TYPE);
        }

    }
}
