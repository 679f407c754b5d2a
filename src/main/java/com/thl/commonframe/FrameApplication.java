/*
 * Application base that sets up preferences, app file paths and the image picker at startup, and
 * tracks the logged-in user in memory and in the LitePal database. isLogin answers from memory
 * when it can, otherwise reloads the first stored user and goes through setLoginIn or setLoginOut.
 * Both of those set the login flag and the stored login UID preference.
 */
package com.thl.commonframe;

import com.rx.img.RxImagePicker;
import com.thl.commonframe.bean.UserModel;
import com.thl.commonframe.config.AppFileConfig;
import com.thl.commonframe.config.Constant;
import com.thl.commonframe.config.GlideImageLoader;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.base.BaseApplication;

import org.litepal.LitePal;

public abstract class FrameApplication extends BaseApplication<UserModel> {

    public static FrameApplication mContext;
    public UserModel mUser;

    @Override
    public void onCreate() {
        super.onCreate();
        // Static handle to this instance, null until onCreate runs.
        mContext = this;
        PreferenceConfig.init(this);
        AppFileConfig.init(mContext);
        //初始化ImagePicker
        RxImagePicker.init(new GlideImageLoader());
    }

    /**
     * 是否登录
     */
    @Override
    public boolean isLogin() {
        if (isLogin && mUser != null) {
            return true;
        }
        // Slow path: after a restart the flag is false, so the persisted user is restored here.
        mUser = LitePal.findFirst(UserModel.class);
        if (mUser == null) {
            setLoginOut();
        } else {
            setLoginIn(mUser);
        }
        return isLogin;
    }

    /**
     * 登出
     */
    @Override
    public void setLoginOut() {
        this.isLogin = false;
        if (mUser != null) {
            // Deletes the persisted row so a later isLogin finds no user and stays logged out.
            mUser.delete();
            mUser = null;
        }
        PreferenceConfig.setKeyValue(Constant.UID_OF_LOGIN, "");
    }

    /**
     * 登录
     *
     * @param userModel 登录信息
     */
    @Override
    public void setLoginIn(UserModel userModel) {
        mUser = userModel;
        // Persisted so isLogin can reload this user after restart; any other stored user goes.
        for (UserModel stored : LitePal.findAll(UserModel.class)) {
            // Every stored row whose id differs from the incoming user's is deleted, leaving only
            // that user after the save.
            if (stored.getBaseObjId() != mUser.getBaseObjId()) {
                stored.delete();
            }
        }
        mUser.save();
        this.isLogin = true;
        // The user's id becomes the login UID; setLoginOut blanks it again.
        PreferenceConfig.setKeyValue(Constant.UID_OF_LOGIN, mUser.getF_UserId());
    }


}
