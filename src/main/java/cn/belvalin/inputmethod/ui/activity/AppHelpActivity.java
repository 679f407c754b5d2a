/*
 * Help-guide screen: initData maps the help_type intent extra to a server code, requests that
 * guide's image, and loads the returned image URL into a single ImageView with Glide. An
 * unrecognised or missing extra sends no request and leaves the image empty.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.BaseEntity;
import cn.belvalin.inputmethod.bean.response.HelpVo;
import cn.belvalin.inputmethod.net.MethodsRequest;
import cn.belvalin.inputmethod.net.retrofit.BaseObserver;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

/**
 * 问题引导图
 */

public class AppHelpActivity extends MyBaseAppActivity {
    /**
     * Assigned in initializeView and read in the request callback, so it must be set before any
     * response arrives.
     */
    ImageView helpImage;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_common_help;
    }

    @Override
    public void initializeView() {
        super.initPubTitleBar("操作指引", true);
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);

        helpImage = findViewById(R.id.imageView_common_help);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String helpType = intent.getStringExtra("help_type");

        // TextUtils.equals is null-safe, so a missing extra simply matches none of the branches;
        // for example "game" requests TYPE_DOUYIN.
        if (TextUtils.equals(helpType, "qq")) {

            getVoiceHelpImg("TYPE_QQ");

        } else if (TextUtils.equals(helpType, "game")) {

            getVoiceHelpImg("TYPE_DOUYIN");

        } else if (TextUtils.equals(helpType, "xuanfu")) {

            getVoiceHelpImg("TYPE_FLOATING_WINDOW");

        } else if (TextUtils.equals(helpType, "common_question")) {

            getVoiceHelpImg("TYPE_WECHAT");
        }


    }


    public void getVoiceHelpImg(String code) {
        // Each call issues a new request, passing the code string to MethodsRequest.getHelpImage
        // unchanged.
        MethodsRequest.getHelpImage(code, new BaseObserver<BaseEntity<HelpVo>>(AppHelpActivity.this) {
            @Override
            public void onNext(BaseEntity<HelpVo> helpVoResult) {

                if (MyUtils.isResponseSuccess(helpVoResult)) {

                    // A successful response without data neither loads an image nor shows a toast.
                    if (helpVoResult.getData() != null) {

                        LogUtils.d("thl aaa " + helpVoResult.getData().getOrgImg());

                        //设置图片
                        Glide.with(helpImage)
                                .load(helpVoResult.getData().getOrgImg())
                                .into(helpImage);

                    }
                } else {
                    MyUtils.showToast(AppHelpActivity.this, getString(R.string.net_response_invalid));
                }

            }

        });

    }
}
