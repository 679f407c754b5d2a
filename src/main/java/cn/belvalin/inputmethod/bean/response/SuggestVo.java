/*
 * Server reply echoing the stored feedback together with the id it was given.
 */
package cn.belvalin.inputmethod.bean.response;

/**
 * The feedback message as the server stored it.
 */
public class SuggestVo {

    /**
     * Server-assigned id; 0 if the reply had none.
     */
    private long id;
    private String message;
    private String mobile;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
