/*
 * Carries a feedback message plus the user and device fields it inherits.
 */
package cn.belvalin.inputmethod.bean.request;

/**
 * A feedback message and the optional contact.
 */
public class SuggestRequestBean extends UserRequestBean {

    private String message;
    /**
     * Optional contact; it may stay null.
     */
    private String mobile;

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
