/*
 * Value object for a help entry holding an id and two image strings, with a JSON toString for
 * logging or transport.
 */
package cn.belvalin.inputmethod.bean.response;

import com.alibaba.fastjson.JSONObject;

public class HelpVo {
    private String thumbImg;
    private long id;
    private String orgImg;

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrgImg() {
        return orgImg;
    }

    public void setOrgImg(String orgImg) {
        this.orgImg = orgImg;
    }

    /**
     * The no-argument constructor lets reflective mappers create an empty instance and fill it
     * through the setters; id then stays 0 and both strings stay null until set.
     */
    public HelpVo() {
    }

    public HelpVo(String thumbImg, long id, String orgImg) {
        this.thumbImg = thumbImg;
        this.id = id;
        this.orgImg = orgImg;
    }

    @Override
    public String toString() {
        // fastjson builds the JSON from the getters, so a null image string is left out of the
        // output unless fastjson is configured otherwise.
        return JSONObject.toJSON(this).toString();
    }
}
