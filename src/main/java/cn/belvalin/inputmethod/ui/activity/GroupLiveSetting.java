/*
 * Edits three values kept in PreferenceConfig under fixed keys: a text message, an interval in
 * seconds, and a choice between a fixed interval and automatic mode. initData loads them into the
 * views and records what is shown in oldContent, oldTime and oldCheck. onBackPressed compares the
 * views against that record and asks whether to save only when something differs. save writes all
 * three values, posts a DataOperatMessage on EventBus so listeners can reload, and closes the
 * screen. The interval is held only as the TextView text with a " 秒" suffix, so every reader
 * splits on that suffix to get the number.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.dialog.CommonWithIconDialog;
import cn.belvalin.inputmethod.message.DataOperatMessage;
import cn.belvalin.inputmethod.utils.MyUtils;
import cn.belvalin.inputmethod.utils.SimpleUtils;

import com.blankj.utilcode.util.LogUtils;
import com.common.nicedialog.OnDialogClickListener;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

import org.greenrobot.eventbus.EventBus;

public class GroupLiveSetting extends MyBaseAppActivity {
    @BindView(R.id.et_group_live_content)
    EditText groupLiveContentET;
    @BindView(R.id.tv_time)
    TextView timeTV;
    @BindView(R.id.cb_select_auto)
    CheckBox autoSelectedCB;
    @BindView(R.id.cb_select_time)
    CheckBox defaultSelectedCB;


    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_group_live;
    }

    /**
     * Interval shown when no time has been stored; it is only displayed here and is written to
     * preferences once save runs.
     */
    public static int DEFAULT_INTERVAL = 2;
    String oldContent;
    String oldTime;
    boolean oldCheck;

    @Override
    public void initializeView() {
        setOverrideBackClicked(true);
        super.initializeView();
        super.initPubTitleBar("群直播设置", true);
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);
    }

    @Override
    public void initData() {
        String groupLiveSetting = getGroupLiveSetting();
        // oldContent stays null when nothing was stored, and onBackPressed handles that case apart
        // from an empty string.
        oldContent = groupLiveSetting;
        if (!TextUtils.isEmpty(groupLiveSetting)) {
            groupLiveContentET.setText(groupLiveSetting);
        }

        String groupLiveTime = getGroupLiveTime();
        if (!TextUtils.isEmpty(groupLiveTime)) {
            timeTV.setText(groupLiveTime+" 秒");
        }
        else {
            timeTV.setText(DEFAULT_INTERVAL+" 秒");
        }

        // True selects the fixed-interval box and false the automatic one, so exactly one of the
        // two is checked after loading.
        boolean groupLiveTimeSelected = getGroupLiveTimeSelected();
        if (groupLiveTimeSelected) {
            defaultSelectedCB.setChecked(true);
            autoSelectedCB.setChecked(false);
        }
        else {
            defaultSelectedCB.setChecked(false);
            autoSelectedCB.setChecked(true);
        }
        oldCheck = groupLiveTimeSelected;
        // The baseline is read back from the view, not from storage, so with nothing stored it is
        // the default "2" and leaving untouched does not prompt.
        oldTime = timeTV.getText().toString().trim().split(" 秒")[0];
    }

    @Override
    public void onBackPressed() {
        boolean contentCheck = false;
        // A null baseline counts as a change only if the user typed something; otherwise the raw
        // text is compared exactly, while save stores the trimmed text.
        if (oldContent == null && groupLiveContentET.getText().toString().length()>0 ) {
            contentCheck = true;
        } else if (oldContent != null && !groupLiveContentET.getText().toString().equals(oldContent)){
            contentCheck = true;
        }
        // Leaves directly only when text, mode and interval all match the baseline; oldCheck is
        // compared with the fixed-interval box.
        if (!contentCheck && oldCheck == defaultSelectedCB.isChecked() && timeTV.getText().toString().split(" 秒")[0].equals(oldTime)) {
            super.onBackPressed();
        }
        else {
            LogUtils.d("thl eee oldContent"+oldContent);
            LogUtils.d("thl eee newContent"+groupLiveContentET.getText().toString());
            CommonWithIconDialog.newInstance("保存设置", 0, "是否保存修改的内容？")
                    .setOutCancel(true)
                    .setCancel("取消", new OnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            // GroupLiveSetting.super calls the base back handling rather than this
                            // override, so discarding does not reopen the dialog.
                            GroupLiveSetting.super.onBackPressed();
                        }
                    })
                    .setConfirm("保存", new OnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            save();
                        }
                    })
                    .show(getSupportFragmentManager());
        }
    }

    @OnClick({R.id.pub_title_back, R.id.bt_save_group_live_content, R.id.cb_select_auto, R.id.cb_select_time, R.id.iv_reduce, R.id.iv_plus})
    public void onClicked(View view) {
        int timeInt;
        // Parsed once for all cases; for example "5 秒" gives "5".
        String timeStr = timeTV.getText().toString().split(" 秒")[0];

        switch (view.getId()) {
            case R.id.pub_title_back:
                onBackPressed();
                break;
            case R.id.bt_save_group_live_content:
                save();
                break;
            case R.id.cb_select_auto:
                // A click has already toggled the box, so both states are forced to make the pair
                // act like radio buttons; clicking an already checked box leaves it checked.
                autoSelectedCB.setChecked(true);
                defaultSelectedCB.setChecked(false);
                break;
            case R.id.cb_select_time:
                autoSelectedCB.setChecked(false);
                defaultSelectedCB.setChecked(true);
                break;
            case R.id.iv_reduce:
                if (SimpleUtils.isNumeric(timeStr)) {
                    timeInt = Integer.valueOf(timeStr);
                    // The interval never drops below 1: at 1 it stays "1 秒", at 5 it becomes "4
                    // 秒"; non-numeric text leaves the view unchanged.
                    if (timeInt == 1) {
                        timeTV.setText("1 秒");
                    } else {
                        timeInt--;
                        timeStr = String.valueOf(timeInt);
                        timeTV.setText(timeStr + " 秒");
                    }
                }
                break;
            case R.id.iv_plus:
                if (SimpleUtils.isNumeric(timeStr)) {
                    timeInt = Integer.valueOf(timeStr);
                    // Increase has no check of its own, unlike decrease.
                    timeInt++;
                    timeStr = String.valueOf(timeInt);
                    timeTV.setText(timeStr + " 秒");
                }
                break;
        }
    }

    private void save() {
        setGroupLiveSetting(groupLiveContentET.getText().toString().trim());
        setGroupLiveTime(timeTV.getText().toString().split(" 秒")[0].trim());
        // The stored flag is true only for fixed-interval mode, the same mapping initData uses
        // when loading.
        if (autoSelectedCB.isChecked()) {
            setGroupLiveTimeSelected(false);
        }
        else {
            setGroupLiveTimeSelected(true);
        }

        // Posted before finish so listeners read the values just saved.
        EventBus.getDefault().post(new DataOperatMessage(DataOperatMessage.GROUP_LIVE_SETTING));

        MyUtils.showToast("保存成功！");

        finish();
    }

    //region 功能函数
    public void setGroupLiveSetting(String content) {
        PreferenceConfig.setKeyValue("group_live_content", content);
    }
    /**
     * The getters are static so other classes can read the settings without an instance of this
     * screen.
     */
    public static String getGroupLiveSetting() {
        return PreferenceConfig.getKeyValue("group_live_content", String.class);
    }
    public void setGroupLiveTime(String time) {
        PreferenceConfig.setKeyValue("group_live_time", time);
    }
    public static String getGroupLiveTime() {
        return PreferenceConfig.getKeyValue("group_live_time", String.class);
    }
    public void setGroupLiveTimeSelected(boolean selected) {
        PreferenceConfig.setKeyValue("group_live_time_selected", selected);
    }
    public static boolean getGroupLiveTimeSelected() {
        return PreferenceConfig.getKeyValue("group_live_time_selected", Boolean.class);
    }
    //endregion
}
