/*
 * Base class for LitePal-backed beans that are Serializable and render themselves as
 * fastjson-generated JSON in toString.
 */
package cn.belvalin.inputmethod.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class BaseLitePalSupport extends LitePalSupport implements Serializable {

    @Override
    public String toString() {
        return JSONObject.toJSON(this).toString();
    }
}
