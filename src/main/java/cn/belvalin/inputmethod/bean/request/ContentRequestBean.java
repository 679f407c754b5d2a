/*
 * Wraps an arbitrary content payload with two integer flags whose starting values depend on
 * MyUtils.isMyDebug(), and toString serializes the bean with fastjson through its public getters.
 */
package cn.belvalin.inputmethod.bean.request;

import cn.belvalin.inputmethod.utils.MyUtils;

import com.alibaba.fastjson.JSONObject;

public class ContentRequestBean {
    private Object content;
    /**
     * When isMyDebug() returns true at construction, cipher starts at 200 and noAes at 1;
     * otherwise both start at 0, and the setters can still override either value afterwards.
     */
    private int cipher = MyUtils.isMyDebug() ? 200 : 0;
    private int noAes = MyUtils.isMyDebug() ? 1 : 0;

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }


    public int getCipher() {
        return cipher;
    }

    public void setCipher(int cipher) {
        this.cipher = cipher;
    }

    public int getNoAes() {
        return noAes;
    }

    public void setNoAes(int noAes) {
        this.noAes = noAes;
    }

    @Override
    public String toString() {
        return JSONObject.toJSON(this).toString();
    }
}
