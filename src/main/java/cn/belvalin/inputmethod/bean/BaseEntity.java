package cn.belvalin.inputmethod.bean;

import com.google.gson.GsonBuilder;

/**
 * The server's reply envelope: code 200 is success, 401 an expired token, 500 an error with msg.
 * The payload sits under the JSON key "data", which MGsonConverterFactory decrypts in AES mode.
 */
public class BaseEntity<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
