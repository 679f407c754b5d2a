/*
 * Main screen of the app. It shows whether this keyboard is enabled and whether it is the default
 * input method, and it routes menu taps to the feature, demo and video screens. A broadcast
 * receiver registered in initializeView and removed in onDestroy refreshes the button states when
 * the system input method changes, and onResume refreshes them too. showVideoAd limits
 * reward-video sign-ins to three per calendar day, keeping the count and the day in shared
 * preferences.
 */
package cn.belvalin.inputmethod.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.julia.superpermission.SuperPermission;
import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.response.UserVo;
import cn.belvalin.inputmethod.dialog.CommonWithIconDialog;
import cn.belvalin.inputmethod.helper.TTADHelper;
import cn.belvalin.inputmethod.message.DataOperatMessage;
import cn.belvalin.inputmethod.ui.activity.CopyWriteForPyqActivity;
import cn.belvalin.inputmethod.ui.activity.GroupLiveSetting;
import cn.belvalin.inputmethod.ui.activity.HelpActivity;
import cn.belvalin.inputmethod.ui.activity.ResultShowActivity;
import cn.belvalin.inputmethod.ui.activity.SignSetting;
import cn.belvalin.inputmethod.ui.activity.VideoPlayActivity;
import cn.belvalin.inputmethod.ui.activity.VipUpdateActivity;
import cn.belvalin.inputmethod.utils.ImeUtils;
import cn.belvalin.inputmethod.utils.MyUtils;
import cn.belvalin.inputmethod.utils.SharePreferencesUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.common.nicedialog.OnDialogClickListener;
import com.thl.framework.event.LoginOutEvent;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.helper.TTAdRewardVideoHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends MyBaseFragment {
    /**
     * The system broadcast sent when the current input method changes.
     */
    private static final String INPUT_METHOD_ACTION = "android.intent.action.INPUT_METHOD_CHANGED";
    @BindView(R.id.btn_switch_input_method)
    TextView switchInputMethod;
    @BindView(R.id.btn_add_input_method)
    TextView addInputMethod;
    @BindView(R.id.tv_reward_num)
    TextView rewordNumTextView;

    /**
     * Holds the number of sign-ins on lastDay. showVideoAd reloads it from preferences before
     * reading it, so the initial 1 is only a placeholder value.
     */
    private int frequency = 1;
    private int today;
    private int lastDay;

    /**
     * Runs on each input-method change and repaints both buttons and the reward label.
     */
    private BroadcastReceiver inputMethodChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(INPUT_METHOD_ACTION)) {
                updateButtonState();
            }
        }
    };

    @Override
    public void initializeView() {
        super.initializeView();
        StatusBarTransluteUtils.newInstance(getActivity()).setStatusBarTransparent().setTextBlack(true);
        registerIMEChangeReceiver();
    }

    private void registerIMEChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(INPUT_METHOD_ACTION);
        // Registered on mContext, so onDestroy must unregister it on the same context or the
        // receiver outlives the fragment.
        mContext.registerReceiver(inputMethodChangeReceiver, filter);
    }

    @Override
    public void initData() {
        // A fixed label that updateButtonState replaces on the next line for non-VIP users.
        rewordNumTextView.setText("无限次");
        updateButtonState();
        SuperPermission.init(getActivity().getApplication(), "cn.belvalin.inputmethod");
    }


    /**
     * Each button shows the "done" background and text once its condition holds: addInputMethod
     * when this keyboard is enabled, switchInputMethod when it is the default. Otherwise it shows
     * the call-to-action style.
     */
    private void updateButtonState() {
        if (ImeUtils.isActiveIME(mContext)) {
            addInputMethod.setBackgroundResource(R.drawable.bg_common_small_cancel_btn);
            addInputMethod.setText("已添加");
        } else {
            addInputMethod.setBackgroundResource(R.drawable.bg_common_small_btn);
            addInputMethod.setText("去添加");
        }
        if (ImeUtils.isDefaultIME(mContext)) {
            switchInputMethod.setBackgroundResource(R.drawable.bg_common_small_cancel_btn);
            switchInputMethod.setText("已切换");
        } else {
            switchInputMethod.setBackgroundResource(R.drawable.bg_common_small_btn);
            switchInputMethod.setText("去切换");
        }
        // VIP users see the fixed label; everyone else sees the remaining count from
        // MyUtils.getAwardNum followed by a suffix.
        if (MyUtils.isVip()){
            rewordNumTextView.setText("无限次");
        }else {
            rewordNumTextView.setText(MyUtils.getAwardNum(mContext) + "次");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is initialized at construction and never cleared, so this check always passes
        // and the receiver is removed exactly once.
        if (inputMethodChangeReceiver != null) {
            mContext.unregisterReceiver(inputMethodChangeReceiver);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches changes made in the system settings screen, which may not send the broadcast
        // while this fragment is in the background.
        updateButtonState();
    }

    @OnClick({R.id.btn_add_input_method, R.id.btn_switch_input_method, R.id.menu_pyq_copy,
            R.id.menu_group_setting, R.id.menu_sign_setting, R.id.menu_tutorial,
            R.id.tv_pyq_effect, R.id.tv_pyq_explain, R.id.tv_comment_effect, R.id.tv_comment_explain,
            R.id.tv_group_live_effect, R.id.tv_group_live_explain, R.id.tv_group_live_setting, R.id.img_vip_ad, R.id.tv_ad_reward})
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.menu_pyq_copy:
                MyUtils.startActivity(mContext, CopyWriteForPyqActivity.class);
                break;
            case R.id.menu_sign_setting:
                MyUtils.startActivity(mContext, SignSetting.class);
                break;
            case R.id.tv_group_live_setting:
            case R.id.menu_group_setting:
                MyUtils.startActivity(mContext, GroupLiveSetting.class);
                MobclickAgent.onEvent(mContext, "set-up");
                break;
            case R.id.menu_tutorial:
                MyUtils.startActivity(mContext, HelpActivity.class);
                break;
            case R.id.tv_pyq_effect:
                intent = new Intent(mContext, ResultShowActivity.class);
                intent.putExtra("title", getString(R.string.title_pyq));
                intent.putExtra("image", R.mipmap.image_pyq);
                startActivity(intent);
                break;
            case R.id.tv_comment_effect:
                intent = new Intent(mContext, ResultShowActivity.class);
                intent.putExtra("title", getString(R.string.title_comment));
                intent.putExtra("image", R.mipmap.image_comment);
                startActivity(intent);
                break;
            case R.id.tv_group_live_effect:
                intent = new Intent(mContext, ResultShowActivity.class);
                intent.putExtra("title", getString(R.string.title_group_live));
                intent.putExtra("image", R.mipmap.image_qzb);
                startActivity(intent);
                break;
            case R.id.tv_pyq_explain:
                intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("video_id", R.raw.send_pyq);
                startActivity(intent);
                MobclickAgent.onEvent(mContext, "explain-1");
                break;
            case R.id.tv_comment_explain:
                intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("video_id", R.raw.pyq_comment);
                startActivity(intent);
                MobclickAgent.onEvent(mContext, "explain-2");
                break;
            case R.id.tv_group_live_explain:
                intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("video_id", R.raw.group_live);
                startActivity(intent);
                MobclickAgent.onEvent(mContext, "explain-3");
                break;
            case R.id.btn_add_input_method:
                ImeUtils.addInputMethod(mContext);
                break;
            case R.id.btn_switch_input_method:
                // The picker only opens when this keyboard is not already the default; otherwise
                // the tap does nothing.
                if (!ImeUtils.isDefaultIME(mContext)) {
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showInputMethodPicker();
                }
                break;
            case R.id.img_vip_ad:
                MobclickAgent.onEvent(mContext, "VIP-banner");
                MyUtils.startActivity(mContext, VipUpdateActivity.class);
                break;
            case R.id.tv_ad_reward:
                MyUtils.startActivity(mContext, VipUpdateActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Sign-in gate. On a new day-of-year the first video resets the count to 1; on the same day up
     * to three sign-ins are allowed, and a dialog is shown after that. For example, with lastDay
     * equal to today and frequency 2, a video is offered; its onSkip raises frequency to 3, and
     * the next call shows the limit dialog.
     */
    public void showVideoAd(boolean isShowDownloadDialog) {
        frequency = SharePreferencesUtils.getIntValue(getActivity(), "time_and_frequency", "frequency");
        today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        lastDay = SharePreferencesUtils.getIntValue(getActivity(), "time_and_frequency", "lastDay");
        // Compares only Calendar.DAY_OF_YEAR, so any day whose number differs from the stored one
        // counts as a new day.
        if (today != lastDay) {
            TTADHelper ttadHelper = new TTADHelper(getFragmentManager(), mContext);
            ttadHelper.chooseWatchVideo(isShowDownloadDialog, new TTAdRewardVideoHelper.TTAdVideoListener() {
                @Override
                public void onSkip() {
                    MobclickAgent.onEvent(mContext, "sign-in");
                    frequency = 1;
                    // Stores today as lastDay with frequency 1, which starts a new daily count.
                    // The sign-in is credited in onSkip, while onPlayComplete does nothing.
                    SharePreferencesUtils.putIntValue(getActivity(), "time_and_frequency", "lastDay", today);
                    SharePreferencesUtils.putIntValue(getActivity(), "time_and_frequency", "frequency", frequency);
                    rewordNumTextView.setText("无限次");
                    ToastUtils.showShort("签到成功 奖励次数加3");
                }

                @Override
                public void onPlayComplete() {

                }

                @Override
                public void onNetworkError() {
                    ToastUtils.showShort("您的网络出问题了，请检查！");
                }
            });
        } else {
            // frequency values 1 and 2 still allow a sign-in; 3 or more falls through to the limit
            // dialog.
            if (frequency < 3) {
                TTADHelper ttadHelper = new TTADHelper(getFragmentManager(), mContext);
                ttadHelper.chooseWatchVideo(isShowDownloadDialog, new TTAdRewardVideoHelper.TTAdVideoListener() {
                    @Override
                    public void onSkip() {
                        MobclickAgent.onEvent(mContext, "sign-in");
                        frequency++;
                        // Rewrites the unchanged lastDay along with the incremented count, so both
                        // preference keys stay in step.
                        SharePreferencesUtils.putIntValue(getActivity(), "time_and_frequency", "lastDay", lastDay);
                        SharePreferencesUtils.putIntValue(getActivity(), "time_and_frequency", "frequency", frequency);
                        rewordNumTextView.setText("无限次");
                        ToastUtils.showShort("签到成功 奖励次数加3");
                    }

                    @Override
                    public void onPlayComplete() {

                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.showShort("您的网络出问题了，请检查！");
                    }
                });
            } else {
                // The delete listener is empty, so the dialog is closed only by its own close
                // handling or, because of setOutCancel(true), by tapping outside it.
                CommonWithIconDialog.newInstance(R.mipmap.tk_icon_qiandao, R.mipmap.icon_close, "每天最多可签到3次\n请明天再来")
                        .setOutCancel(true).setDelete(new OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show(getChildFragmentManager());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage dataOperatMessage) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserVo loginEvent) {

    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOutEvent loginOutEvent) {
    }

}
