package cn.belvalin.inputmethod.bean.request;

import cn.belvalin.inputmethod.MyApplication;

/**
 * MethodsRequest.cancelAccount wraps this with getContentRequestBean, which sets no user, so the
 * account to delete is taken here from MyApplication.userInfo when the bean is built.
 */
public class CancelAccountRequestBean extends BaseRequestBean {

    private long userId;

    public CancelAccountRequestBean() {
        if (MyApplication.userInfo != null) {
            userId = MyApplication.userInfo.getId();
        }
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
