package com.thl.commonframe.bean;

import org.litepal.crud.LitePalSupport;

/**
 * The logged-in user as the framework stores it (one LitePal row): FrameApplication saves it on
 * login, deletes it on logout and reloads the first row to restore the login after a restart.
 */
public class UserModel extends LitePalSupport {

    private String F_UserId;

    public String getF_UserId() {
        return F_UserId;
    }

    public void setF_UserId(String f_UserId) {
        F_UserId = f_UserId;
    }
}
