package cn.belvalin.inputmethod.bean.response;

/**
 * One article: the text a user copies (content) and the type it belongs to.
 */
public class CopyWriteVo {

    private long id;
    private long articleTypeId;
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getArticleTypeId() {
        return articleTypeId;
    }

    public void setArticleTypeId(long articleTypeId) {
        this.articleTypeId = articleTypeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
