/*
 * Edits the user's signature text. It loads the stored value into an EditText and keeps a live
 * length counter. The text is saved to PreferenceConfig under "sign_content" and a SIGNED_SETTING
 * message is posted on EventBus. Back navigation compares the current text with the loaded
 * oldContent and asks whether to save only when they differ. The title bar back button is routed
 * through onClicked to the same onBackPressed check.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.dialog.CommonWithIconDialog;
import cn.belvalin.inputmethod.message.DataOperatMessage;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.common.nicedialog.OnDialogClickListener;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 签名设置
 */
public class SignSetting extends MyBaseAppActivity {

    @BindView(R.id.et_sign_content)
    EditText signContentET;
    @BindView(R.id.tv_cur_text_num)
    TextView curTextNumTV;


    @Override
    public void initializeView() {
        // Set before the base initialisation; the title bar back click is then handled by this
        // class's own onClicked.
        setOverrideBackClicked(true);
        super.initializeView();
        super.initPubTitleBar("签名设置", true);
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);

    }

    @Override
    public void initData() {
        // The watcher is attached before setText, so loading a stored 12-character signature
        // immediately shows "12/200".
        signContentET.addTextChangedListener(textWatcher);
        oldContent = getSignSetting();
        if (!TextUtils.isEmpty(oldContent))
            signContentET.setText(oldContent);
    }

    //文本变化监听器
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The toast fires only when the length is exactly 200 after an edit; the counter
            // itself is updated on every change.
            if (s.length() == 200)
                MyUtils.showToast("最大字数长度为200");
            curTextNumTV.setText(s.length() + "/200");
        }
    };

    @OnClick({R.id.bt_save_signed_content, R.id.pub_title_back})
    public void onClicked(View view){
        switch (view.getId()){
            case R.id.bt_save_signed_content:
                save();
                break;
            case R.id.pub_title_back:
                onBackPressed();
                break;
        }
    }

    //保存签名内容
    private void save() {
        // The text is stored first, then SIGNED_SETTING is posted, then the screen closes.
        setSignSetting(signContentET.getText().toString());
        EventBus.getDefault().post(new DataOperatMessage(DataOperatMessage.SIGNED_SETTING));
        MyUtils.showToast("保存成功！");
        finish();
    }

    /**
     * Holds the value read in initData; it stays null when nothing was stored and is not updated
     * by save, which finishes the screen anyway.
     */
    String oldContent;

    @Override
    public void onBackPressed() {
        // Dirty when there was no stored text and something was typed, or when the text differs
        // from the stored value. For example, with oldContent "hi" and text "hi" the screen closes
        // at once; with text "hi!" the save dialog appears.
        boolean isfinish = (oldContent == null && (signContentET.getText().toString().length() > 0)) ||
                (oldContent != null && !signContentET.getText().toString().equals(oldContent));
        if (isfinish)
            CommonWithIconDialog.newInstance("保存设置", 0,
                            "是否保存修改的内容？")
                    .setOutCancel(true)
                    .setCancel("取消", new OnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setConfirm("保存", new OnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            save();
                        }
                    })
                    .show(this.getSupportFragmentManager());
        else
            super.onBackPressed();
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_sign_setting;
    }

    /**
     * 设置签名设置
     *
     * @param message
     */
    public void setSignSetting(String message) {
        // Overwrites any earlier value under "sign_content", including with an empty string.
        PreferenceConfig.setKeyValue("sign_content", message);
    }

    /**
     * 获得签名设置
     */
    public static String getSignSetting() {
        // Static so other classes can read the signature without this screen being open.
        return PreferenceConfig.getKeyValue("sign_content", String.class);
    }

}
