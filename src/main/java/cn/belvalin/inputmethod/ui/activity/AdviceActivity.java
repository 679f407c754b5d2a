/*
 * Feedback form: the confirm button reads the message and contact fields, rejects an empty message
 * with a toast, and otherwise posts both through MethodsRequest.suggestion. A successful response
 * shows a thank-you dialog whose close action finishes the activity; any other response shows the
 * generic invalid-response toast and keeps the form open.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.BaseEntity;
import cn.belvalin.inputmethod.bean.request.SuggestRequestBean;
import cn.belvalin.inputmethod.bean.response.SuggestVo;
import cn.belvalin.inputmethod.dialog.CommonWithIconDialog;
import cn.belvalin.inputmethod.net.MethodsRequest;
import cn.belvalin.inputmethod.net.retrofit.BaseObserver;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.common.nicedialog.OnDialogClickListener;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

/**
 * 意见反馈
 */

public class AdviceActivity extends MyBaseAppActivity {

    //意见内容
    private EditText et_input_content;

    //联系方式
    private EditText et_input_contact;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_advice;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("意见反馈", true);
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);

        this.et_input_content = findViewById(R.id.et_input_content);
        this.et_input_contact = findViewById(R.id.et_input_contact);

        // The activity itself is the listener, and onClick does not check the view id, so any
        // other view registered here would also submit the form.
        findViewById(R.id.bt_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String content = et_input_content.getText().toString();
        // TextUtils.isEmpty only rejects null or zero-length text, so a message made only of
        // spaces is still sent.
        if (TextUtils.isEmpty(content)) {
            showToast("反馈内容不可为空", Toast.LENGTH_SHORT);
            return;
        } else {
            SuggestRequestBean reqBean = new SuggestRequestBean();
            reqBean.setMessage(content);
            // Contact is optional and is sent as an empty string when left blank.
            reqBean.setMobile(et_input_contact.getText().toString());

            MethodsRequest.suggestion(reqBean, new BaseObserver<BaseEntity<SuggestVo>>(this) {
                @Override
                public void onNext(BaseEntity<SuggestVo> suggestVoResult) {

                    if (MyUtils.isResponseSuccess(suggestVoResult)) {

                        CommonWithIconDialog.newInstance(R.mipmap.tk_icon_advice, R.mipmap.icon_close, "感谢您的宝贵意见\n我们会针对您的意见作出改善~")
                                .setOutCancel(true)
                                .setDelete(new OnDialogClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                })
                                .show(getSupportFragmentManager());

                    } else {
                        MyUtils.showToast(AdviceActivity.this, getString(R.string.net_response_invalid));
                    }

                }
            });

        }
    }
}
