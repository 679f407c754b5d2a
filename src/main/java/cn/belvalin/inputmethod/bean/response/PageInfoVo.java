package cn.belvalin.inputmethod.bean.response;

import java.util.List;

/**
 * One page of a list: the items (data), which page it is and how many items there are in all.
 */
public class PageInfoVo<T> {

    private int pageNum;
    private int pageSize;
    private long total;
    private List<T> data;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
