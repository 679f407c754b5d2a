package cn.belvalin.inputmethod.bean.request;

/**
 * code is the installed version code; the server answers whether a newer one exists.
 */
public class PackageUpdateRequestBean extends BaseRequestBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
