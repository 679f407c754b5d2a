/*
 * Asks for one page of one article type; it inherits the userId and device fields from its
 * parents.
 */
package cn.belvalin.inputmethod.bean.request;

/**
 * One page (pageNum from 1, pageSize items) of the articles of one article type.
 */
public class CopyWriteRequestBean extends UserRequestBean {

    private long articleTypeId;
    private int pageSize;
    /**
     * Pages start at 1, so pageSize 20 with pageNum 3 asks for items 41 to 60. Left unset, it is
     * 0.
     */
    private int pageNum;

    public long getArticleTypeId() {
        return articleTypeId;
    }

    public void setArticleTypeId(long articleTypeId) {
        this.articleTypeId = articleTypeId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
