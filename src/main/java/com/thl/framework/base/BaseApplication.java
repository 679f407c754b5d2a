package com.thl.framework.base;

import android.app.Application;

/**
 * Application base of the framework: keeps the login state of a user model of type T, which the
 * concrete application stores and restores.
 *
 * @param <T> the stored user model
 */
public abstract class BaseApplication<T> extends Application {

    /**
     * Cached login state; isLogin() refreshes it from storage when needed.
     */
    protected boolean isLogin = false;

    /**
     * 是否登录
     */
    public abstract boolean isLogin();

    /**
     * 登出
     */
    public abstract void setLoginOut();

    /**
     * 登录
     *
     * @param userModel 登录信息
     */
    public abstract void setLoginIn(T userModel);
}
