package cn.belvalin.inputmethod.bean.request;

/**
 * A request that names the current user; MethodsRequest.getContentUserRequestBean sets userId.
 */
public class UserRequestBean extends BaseRequestBean {

    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
