package com.thl.framework.event;

/**
 * Posted after the user has logged out (or the account was deleted).
 */
public class LoginOutEvent extends BaseEvent {
    public boolean isLoginOut;

    public LoginOutEvent(boolean isLoginOut) {
        this.isLoginOut = isLoginOut;
    }
}
