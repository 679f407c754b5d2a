package cn.belvalin.inputmethod.bean.response;

import java.io.Serializable;

/**
 * An article type (one tab); passed in a Bundle, hence Serializable.
 */
public class CopyWriteTypeVo implements Serializable {

    private long id;
    private String articleTypeName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getArticleTypeName() {
        return articleTypeName;
    }

    public void setArticleTypeName(String articleTypeName) {
        this.articleTypeName = articleTypeName;
    }
}
