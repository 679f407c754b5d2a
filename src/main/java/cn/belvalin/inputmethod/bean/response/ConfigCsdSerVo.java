/*
 * Server configuration reply carrying one customer-service QQ contact.
 */
package cn.belvalin.inputmethod.bean.response;

/**
 * A customer-service contact.
 */
public class ConfigCsdSerVo {

    private String qq;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
