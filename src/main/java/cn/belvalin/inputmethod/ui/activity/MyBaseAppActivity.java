/*
 * Base activity for the app's screens. initializeView binds the annotated views through
 * ButterKnife, sizes the top spacer to the status bar height and stores the activity in mContext;
 * onDestroy releases that binding. The two shorter title-bar overloads lead to the four-argument
 * form, which calls the parent and then sizes the spacer again, so a spacer that is present only
 * once the title bar is set up also gets its height. mStateEnable is true from onStart or onResume
 * until onSaveInstanceState or onStop, and onStop records whether the app went to the background
 * or the screen locked.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.utils.GraphicUtils;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.thl.commonframe.base.BaseAppActivity;

public abstract class MyBaseAppActivity extends BaseAppActivity {
    public Unbinder unbinder;

    @Override
    public void initializeView() {
        // Subclasses call super.initializeView() before touching their bound fields, so binding
        // has to happen here first.
        unbinder = ButterKnife.bind(this);
        adjustMarginTop();
        mContext = this;
    }

    @Override
    protected void initPubTitleBar(String titleStr, boolean isLeftContent) {
        this.initPubTitleBar(titleStr, isLeftContent, "");
    }

    @Override
    protected void initPubTitleBar(String titleStr, boolean isLeftContent, String rightStr) {
        // -1 is passed as leftImageRes when the caller gives no left image.
        this.initPubTitleBar(titleStr, isLeftContent, rightStr, -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if initializeView never ran, and the guard prevents a null
        // dereference during teardown.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void initPubTitleBar(String titleStr, boolean isLeftContent, String rightStr, int leftImageRes) {
        super.initPubTitleBar(titleStr, isLeftContent, rightStr, leftImageRes);
        adjustMarginTop();
    }

    public View spanView;

    public void adjustMarginTop() {
        spanView = this.findViewById(R.id.view_top_span);
        // Layouts without a view_top_span view are left unchanged.
        if (spanView == null) {
            return;
        }

        // The spacer becomes exactly as tall as the status bar in pixels, which pushes content
        // below a transparent status bar.
        int height = GraphicUtils.getStatusBarHeight(this);

        ViewGroup.LayoutParams params = spanView.getLayoutParams();
        params.height = height;

        spanView.setLayoutParams(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStateEnable = true;
    }

    @Override
    protected void onResume() {
        mStateEnable = true;
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Cleared before the parent saves state, so isStateEnable() already reports false while
        // state is being saved.
        mStateEnable = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        mStateEnable = false;


        try {
            // An exception from either check is caught and printed, so onStop still reaches
            // super.onStop().
            if (MyUtils.isAppOnBackground(getApplicationContext()) ||
                    MyUtils.isLockScreeen(getApplicationContext())) {
                //程序在后台运行
                LogUtils.d("thl ddd isAppBackground");

                // The flag is only ever set to true in this class.
                isAppOnBackground = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();
    }

    boolean mStateEnable;



    /**
     * Lets callers check whether the activity is between start/resume and save-state/stop.
     */
    public boolean isStateEnable() {
        return mStateEnable;
    }


    protected
    Activity mContext;

    boolean isNumberLockShowForCur = true;
    boolean isAppOnBackground = false;






}
