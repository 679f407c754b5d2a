/*
 * Keyboard panel view that inflates R.layout.keyboard, binds its widgets with ButterKnife and
 * offers three tabs: two horizontal lists of saved clipboard texts (moments and comment) and a
 * vertical group-live list of lines read from GroupLiveSetting. Tapping a saved text builds the
 * outgoing string (optional signature, leading newline in comment mode) and hands it with an event
 * code to the UnfoldOnClickListener set by the host; hide, clear and switch buttons forward their
 * codes the same way, and other buttons open app screens. The group-live part is a small playback
 * machine: a java.util.Timer ticks once a second and posts MyRunnable to a Handler, and the
 * runnable counts seconds down and sends the next line whenever it reaches zero. Button labels
 * double as the playback state, so inputOnClicked compares their text to choose between start,
 * pause, resume and cancel.
 */
package com.android.inputmethod.pinyin.custom;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.adapter.ClipBoardAdapter;
import cn.belvalin.inputmethod.adapter.GroupItemAdapter;
import cn.belvalin.inputmethod.bean.ClipBoardInfo;
import cn.belvalin.inputmethod.custom.MultiRadioGroup;
import cn.belvalin.inputmethod.listener.IItemOnClickedListener;
import cn.belvalin.inputmethod.ui.activity.GroupLiveSetting;
import cn.belvalin.inputmethod.ui.activity.HomeActivity;
import cn.belvalin.inputmethod.ui.activity.SignSetting;
import cn.belvalin.inputmethod.utils.MyUtils;
import cn.belvalin.inputmethod.utils.WindowPermissionCheck;

import com.android.inputmethod.pinyin.listener.UnfoldOnClickListener;
import com.blankj.utilcode.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePal;

/**
 * Event codes passed as the first argument to UnfoldOnClickListener.onClick. 100 and 101 also tag
 * stored ClipBoardInfo rows and the two ClipBoardAdapter instances.
 */
public class ClipBoardSendView extends LinearLayout {
    public final static int SEND_CONTENT_FRIEND_CIRCLE = 100;
    public final static int SEND_CONTENT_COMMENT = 101;
    public final static int DELETE_LEFT = 102;
    public final static int HIDE_BOARD = 103;
    public final static int SWITCH_INPUT_BOARD = 104;
    public final static int CLEAR_CONTENT = 105;
    public final static int LIVE_CONTENT_SEND = 106;


    @BindView(R.id.rv_copy_pyq)
    RecyclerView pyqRecyclerView;
    @BindView(R.id.rv_copy_comment)
    RecyclerView commentRecyclerView;
    @BindView(R.id.menu_keyboard)
    LinearLayout menu_keyboard;

    @BindView(R.id.ll_wechat)
    LinearLayout wechatLayout;
    @BindView(R.id.ll_group_live)
    LinearLayout groupLiveLayout;
    @BindView(R.id.btn_group_setting)
    Button groupLiveSettingButton;
    @BindView(R.id.btn_group_start)
    Button groupLiveStartButton;
    @BindView(R.id.rv_grouplive_content)
    RecyclerView groupRecyclerView;
    @BindView(R.id.lyt_grouplive_nodata)
    LinearLayout noGroupSetting;

    @BindView(R.id.mrg_input_top_tab)
    MultiRadioGroup mrgHome;
    @BindView(R.id.iv_select_auto)
    CheckBox signedModeCB;

    @BindView(R.id.ll_reward_1)
    LinearLayout rewardLayout1;
    @BindView(R.id.ll_reward_2)
    LinearLayout rewardLayout2;
    @BindView(R.id.tv_reward_num)
    TextView rewardNum;
    @BindView(R.id.tv_reward_num2)
    TextView rewardNum2;
    @BindView(R.id.tv_poptip_content)
    TextView tipContentView;
    @BindView(R.id.tv_poptip_content2)
    TextView tipContentView2;
    @BindView(R.id.rl_keyboard_tip)
    RelativeLayout tipLayout;

    /**
     * Rows loaded from the database at init and passed to the two ClipBoardAdapter constructors.
     */
    List<ClipBoardInfo> pyqClipBoardInfos;
    ClipBoardAdapter pyqClipBoardAdapter;
    List<ClipBoardInfo> commentClipBoardInfos;
    ClipBoardAdapter commentClipBoardAdapter;
    GroupItemAdapter groupItemAdapter;
    /**
     * Non-blank lines of the group-live setting in stored order; each getGroupSetting call builds
     * a new list, and groupSendPosition walks through it during playback.
     */
    List<String> groupSendContents;

    private LinearLayoutManager pyqLayoutManager;
    private LinearLayoutManager commentLayoutManager;
    private LinearLayoutManager groupLayoutManager;

    UnfoldOnClickListener unfoldOnClickListener;

    Context mContext;
    String groupSetting;
    String signSetting;
    boolean isIntervalGroupSend = false;
    double USER_TYPEWRITE_SPEED = 1.2;
    /**
     * Active clipboard tab, set by handlerMenuPyq and handlerMenuComment and read by
     * sendClipContent to decide on the leading newline.
     */
    int type = SEND_CONTENT_FRIEND_CIRCLE;

    public ClipBoardSendView(Context context) {
        super(context);
        init(context, null);
    }

    public ClipBoardSendView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public ClipBoardSendView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    /**
     * Order matters: the layout must be inflated and bound before any view field is touched, the
     * database lists must exist before the adapters are built from them, and getClipContent runs
     * only after initialWechatRecyclerView because handlerClipContent calls both adapters.
     * getGroupSetting runs before the group adapter exists, so its null check skips the adapter
     * update here; handlerMenuPyq last selects the moments tab as the starting view.
     */
    private void init(Context context, AttributeSet attributeSet) {
        this.mContext = context;
        inflate(context, R.layout.keyboard, this);
        ButterKnife.bind(this);
        getClipBoardInfosFromDB();
        getGroupSetting();
        getRewardNum();
        getSignSetting();
        initialWechatRecyclerView();
        getClipContent();
        initialGroupRecyclerView();
        handlerMenuPyq();
    }

    /**
     * Writes the current award count from MyUtils with the 次 suffix into both counters, then hides
     * both reward rows; it is called again after every send that lowers the count.
     */
    public void getRewardNum() {
        rewardNum.setText(MyUtils.getAwardNum(mContext) + "次");
        rewardNum2.setText(MyUtils.getAwardNum(mContext) + "次");
        rewardLayout1.setVisibility(GONE);
        rewardLayout2.setVisibility(GONE);
    }

    /**
     * Only clears the checkbox when no signature is stored; a stored signature leaves the user's
     * choice as it is.
     */
    public void getSignSetting(){
        signSetting = SignSetting.getSignSetting();
        if(TextUtils.isEmpty(signSetting)) signedModeCB.setChecked(false);
    }

    private void getClipBoardInfosFromDB() {
        // Rows are split by their type column, 100 for the moments list and 101 for the comment
        // list, newest first as the adapter adds them.
        pyqClipBoardInfos = LitePal.where("type = "+SEND_CONTENT_FRIEND_CIRCLE).order("id desc").find(ClipBoardInfo.class,false);
        LogUtils.d("thl eee pyqClipBoardInfos.size():" + pyqClipBoardInfos.size());
        commentClipBoardInfos = LitePal.where("type = "+ SEND_CONTENT_COMMENT).order("id desc").find(ClipBoardInfo.class,false);
        LogUtils.d("thl eee commentClipBoardInfos.size():" + commentClipBoardInfos.size());
    }

    private void getClipContent(){
        handlerClipContent(MyUtils.getClipboardContent(mContext));
    }

    /**
     * Empty or null text is ignored; otherwise the same string goes to both adapters, so a copied
     * text reaches the moments and comment lists alike. Used for the clipboard at start-up and for
     * text passed in through setClipBoardContent.
     */
    private void handlerClipContent(String content){
        if(TextUtils.isEmpty(content)) return;
        pyqClipBoardAdapter.addClipBoardInfo(content);
        commentClipBoardAdapter.addClipBoardInfo(content);
    }

    public void getGroupSetting() {
        groupSendContents = new ArrayList<>();
        groupSetting = GroupLiveSetting.getGroupLiveSetting();
        if(!TextUtils.isEmpty(groupSetting)) {
            // Example: the setting "a\n  \nb " gives ["a", "b "]; a line is dropped only when it
            // is blank after trimming, but a kept line is stored untrimmed.
            String[] contents = groupSetting.split("\n");
            for(int i = 0; i< contents.length; i++){
                if(!TextUtils.isEmpty(contents[i].trim())) groupSendContents.add(contents[i]);
            }
        }
        isIntervalGroupSend = GroupLiveSetting.getGroupLiveTimeSelected();
        showNoGroupSetting();
        // Null during init, since the adapter is created afterwards from groupSendContents; on
        // later calls the adapter is given the newly built list.
        if(groupItemAdapter != null){
            groupItemAdapter.setGroupItems(groupSendContents);
        }
    }

    /**
     * Swaps the list for the empty-state layout when there is no line to send.
     */
    private void showNoGroupSetting(){
        if(groupSendContents.size() == 0){
            noGroupSetting.setVisibility(VISIBLE);
            groupRecyclerView.setVisibility(GONE);
        }else {
            noGroupSetting.setVisibility(GONE);
            groupRecyclerView.setVisibility(VISIBLE);
        }
    }

    /**
     * Shared by both clipboard adapters: each tap sends the tapped row's content, lowers the award
     * count and refreshes the counters. The object is cast to ClipBoardInfo without a check, so
     * the adapters must pass that type.
     */
    IItemOnClickedListener itemOnClickedListener = new IItemOnClickedListener() {
        @Override
        public void onClick(int position, Object object) {
            ClipBoardInfo clipBoardInfo = (ClipBoardInfo) object;
            LogUtils.d("thl eee send content:" + clipBoardInfo.getContent());
            sendClipContent(clipBoardInfo.getContent());
            MyUtils.reduceAwardNum(mContext);
            getRewardNum();
        }
    };

    private void initialWechatRecyclerView() {
        pyqClipBoardAdapter = new ClipBoardAdapter(pyqClipBoardInfos, itemOnClickedListener, SEND_CONTENT_FRIEND_CIRCLE);
        pyqLayoutManager = new LinearLayoutManager(mContext);
        // Both clipboard lists scroll horizontally, and each adapter is built with its own type
        // code.
        pyqLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        pyqRecyclerView.setLayoutManager(pyqLayoutManager);
        pyqRecyclerView.setAdapter(pyqClipBoardAdapter);

        commentClipBoardAdapter = new ClipBoardAdapter(commentClipBoardInfos, itemOnClickedListener, SEND_CONTENT_COMMENT);
        commentLayoutManager = new LinearLayoutManager(mContext);
        commentLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        commentRecyclerView.setLayoutManager(commentLayoutManager);
        commentRecyclerView.setAdapter(commentClipBoardAdapter);
    }

    private void initialGroupRecyclerView() {
        groupItemAdapter = new GroupItemAdapter(mContext, groupSendContents);
        groupLayoutManager = new LinearLayoutManager(mContext);
        groupLayoutManager.setOrientation(RecyclerView.VERTICAL);
        groupRecyclerView.setLayoutManager(groupLayoutManager);
        groupRecyclerView.setAdapter(groupItemAdapter);
    }

    public void setClipBoardContent(String content) {
        handlerClipContent(content);
    }

    public void setUnfoldOnClickListener(UnfoldOnClickListener onClickListener) {
        this.unfoldOnClickListener = onClickListener;
    }

    @OnClick({R.id.iv_select_auto, R.id.btn_swith_ime, R.id.iv_poptip_close, R.id.btn_swith_ime2, R.id.btn_group_setting,
            R.id.btn_group_start, R.id.mcb_pyq, R.id.mcb_comment, R.id.mcb_group_live, R.id.btn_arrow,
            R.id.btn_clear_content, R.id.btn_go_back_app, R.id.btn_go_back_app2, R.id.menu_keyboard})
    public void inputOnClicked(View v) {
        // Hide, clear and keyboard-switch only forward an event code with null content and do
        // nothing when no listener is set; the two input-method buttons open the system picker
        // directly.
        switch (v.getId()) {
            case R.id.btn_clear_content:
                if(unfoldOnClickListener != null) {
                    unfoldOnClickListener.onClick(CLEAR_CONTENT, null);
                }
                break;
            case R.id.btn_arrow:
                if(unfoldOnClickListener != null) {
                    unfoldOnClickListener.onClick(HIDE_BOARD, null);
                }
                break;
            case R.id.btn_swith_ime:
            case R.id.btn_swith_ime2:
                InputMethodManager imm= (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showInputMethodPicker();
                break;
            case R.id.iv_select_auto:
                LogUtils.d("thl eee signSetting" + signSetting);
                // Checking the box with no stored signature opens the signature screen, shows a
                // toast and unchecks the box again.
                if(signedModeCB.isChecked() && TextUtils.isEmpty(signSetting)){
                    startActivity(SignSetting.class, false);
                    MyUtils.showToast("您还没设置签名，请去app设置！");
                    signedModeCB.setChecked(false);
                }
                break;
            case R.id.btn_go_back_app:
            case R.id.btn_go_back_app2:
                startActivity(HomeActivity.class, false);
                break;
            case R.id.iv_poptip_close:
                tipLayout.setVisibility(GONE);
                break;
            case R.id.menu_keyboard:
                if(unfoldOnClickListener != null) {
                    unfoldOnClickListener.onClick(SWITCH_INPUT_BOARD, null);
                }
                break;
            case R.id.mcb_pyq:
                handlerMenuPyq();
                MobclickAgent.onEvent(mContext,"Wechat-Moments");
                break;
            case R.id.mcb_comment:
                handlerMenuComment();
                MobclickAgent.onEvent(mContext,"comment");
                break;
            case R.id.mcb_group_live:
                // The group-live tab swaps the whole layout, while the two clipboard tabs stay
                // inside the shared layout and only switch which list is visible.
                mrgHome.check(R.id.mcb_group_live);
                wechatLayout.setVisibility(GONE);
                groupLiveLayout.setVisibility(VISIBLE);
                break;
            case R.id.btn_group_setting:
                // The button text is the state: the settings label opens GroupLiveSetting, and the
                // cancel label, set when playback starts, stops it through handleFinish.
                if(groupLiveSettingButton.getText().equals("设置直播内容")){
                    startActivity(GroupLiveSetting.class, false);
                }else if(groupLiveSettingButton.getText().equals("取消直播")){
                    handleFinish();
                }

                break;
            case R.id.btn_group_start:
                // Label cycle: start, then pause (the settings button turns into cancel), then
                // resume, then pause again; handleFinish resets both labels. Starting with no
                // lines opens the settings screen with a toast instead, and groupSendContents
                // reflects only the last getGroupSetting call.
                if(groupLiveStartButton.getText().equals("开始直播")){
                    if(groupSendContents.size() == 0) {
                        startActivity(GroupLiveSetting.class, false);
                        MyUtils.showToast("请您先去app设置发送内容！");
                        return;
                    }
                    MobclickAgent.onEvent(mContext,"start");
                    groupLiveStartButton.setText("暂停直播");
                    groupLiveSettingButton.setText("取消直播");
                    handlePlay();
                }else if(groupLiveStartButton.getText().equals("暂停直播")){
                    handlePause();
                    groupLiveStartButton.setText("继续直播");
                }else if(groupLiveStartButton.getText().equals("继续直播")){
                    handleContinue();
                    groupLiveStartButton.setText("暂停直播");
                }
                break;
                default:
        }
    }

    /**
     * Opens an app screen from the keyboard and reports whether it ended up shown. It does nothing
     * and returns true when MyUtils.isRunningForegroundToApp returns true. On the isMIUI branch it
     * asks canBackgroundStart first and shows the tip panel if that fails; on other devices it
     * starts the screen and then checks the top package.
     */
    private boolean startActivity(Class<?> classz, boolean hasSurplusNum){
        if(!MyUtils.isRunningForegroundToApp(mContext, classz, hasSurplusNum)){
            if(WindowPermissionCheck.isMIUI()){
                if(!WindowPermissionCheck.canBackgroundStart(mContext)){
                    tipLayout.setVisibility(VISIBLE);
                    return false;
                }else{
                    MyUtils.startActivityInService(mContext, classz, hasSurplusNum);
                }
            }else{
                MyUtils.startActivityInService(mContext, classz, hasSurplusNum);
                try {
                    // Blocks the calling thread for half a second so the launched screen has time
                    // to come to the front before getTopActivity is read.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LogUtils.d("thl eee top packageName:" + MyUtils.getTopActivity(mContext));
                if(MyUtils.getTopActivity(mContext).equals(mContext.getPackageName())) {
                    return true;
                }else{
                    // Every caller here passes false, so the settings-permission text is the one
                    // shown; the used-up-trials text applies only to true.
                    if(hasSurplusNum){
                        tipContentView.setText("你的试用次数已用完");
                        tipContentView2.setText("请前往app成为vip或签到领次数！");
                    }else{
                        tipContentView.setText("请打开App进行设置");
                        tipContentView2.setText("并根据常见问题获得跳转应用权限");
                    }
                    tipLayout.setVisibility(VISIBLE);
                    return false;
                }
            }
        }
        return true;
    }

    private void handlerMenuComment(){
        mrgHome.check(R.id.mcb_comment);
        type = SEND_CONTENT_COMMENT;
        pyqClipBoardAdapter.setType(SEND_CONTENT_COMMENT);
        pyqRecyclerView.setVisibility(GONE);
        commentRecyclerView.setVisibility(VISIBLE);
        showWechatLayout();
    }

    private void handlerMenuPyq(){
        type = SEND_CONTENT_FRIEND_CIRCLE;
        pyqClipBoardAdapter.setType(SEND_CONTENT_FRIEND_CIRCLE);
        mrgHome.check(R.id.mcb_pyq);
        pyqRecyclerView.setVisibility(VISIBLE);
        commentRecyclerView.setVisibility(GONE);
        showWechatLayout();
    }

    private void showWechatLayout(){
        wechatLayout.setVisibility(VISIBLE);
        groupLiveLayout.setVisibility(GONE);
    }

    private void sendClipContent(String content){
        if(!TextUtils.isEmpty(signSetting)&&signedModeCB.isChecked()){
            content = content + "\n--------------　　　\n" + signSetting;
        }
        if(unfoldOnClickListener != null) {
            if(type == SEND_CONTENT_COMMENT){
                content = "\n" + content;
            }
            unfoldOnClickListener.onClick(SEND_CONTENT_FRIEND_CIRCLE, content);
        }
    }

    /********************          Timer          **************************************************************/
    private final static int NO_WORK = 0;
    private final static int PLAYING = 1;
    private final static int PAUSING = 2;
    /**
     * Ticks left until the next line is sent; MyRunnable sends when it is zero or below and counts
     * it down on every unpaused tick.
     */
    private int seconds = 0;
    /**
     * Ticks (one per second) between lines, replaced from GroupLiveSetting on every handlePlay.
     */
    private int sendInterval = 2;
    private int state = NO_WORK;
    Timer timer;
    private MyRunnable myRunnable;
    /**
     * Bound to the looper of the thread that builds the view; the timer thread only posts to it,
     * so MyRunnable and its view updates run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Index of the next line in groupSendContents; reset to 0 by handlePlay and kept across pause
     * and resume.
     */
    int groupSendPosition;

    /**
     * Marks the line being sent in the list, sends it, advances the index, and either ends
     * playback after the last line or reloads the countdown. Example with three lines and
     * sendInterval 2: lines go out on ticks 1, 3 and 5, and the send on tick 5 calls handleFinish.
     */
    private void doGroupSend(){
        groupItemAdapter.setCurPlayPosition(groupSendPosition);
        sendGroupLiveContent();
        groupSendPosition++;
        if(groupSendPosition >= groupSendContents.size()){
            handleFinish();
        }else{
            seconds = sendInterval;
        }
    }

    private void sendGroupLiveContent(){
        // The size check keeps get in range if getGroupSetting replaced the list with a shorter
        // one during playback.
        if(unfoldOnClickListener != null && groupSendContents.size() > groupSendPosition) {
            unfoldOnClickListener.onClick(LIVE_CONTENT_SEND, groupSendContents.get(groupSendPosition));
        }
    }

    public class MyRunnable implements Runnable {
        private boolean isPause = false;// 暂停线程

        public void setPause(boolean pause) {
            isPause = pause;
        }

        /**
         * Each tick checks for a due send before counting down, so the tick that sends also uses
         * up one tick of the interval; while paused the count stays where it is.
         */
        public void run() {
            if (seconds <= 0) {
                doGroupSend();
            }

            if (!isPause) {
                seconds--;
            }
        }
    }

    public void handlePlay(){
        // One award is used each time playback starts, before the interval is read and before the
        // empty-list check; resuming with handleContinue uses none.
        MyUtils.reduceAwardNum(mContext);
        getRewardNum();
        String liveTime = GroupLiveSetting.getGroupLiveTime();
        // An empty stored time falls back to DEFAULT_INTERVAL; otherwise the text is parsed as
        // whole seconds between lines.
        if(TextUtils.isEmpty(liveTime)) sendInterval = GroupLiveSetting.DEFAULT_INTERVAL;
        else sendInterval = Integer.valueOf(liveTime);
        if(groupSendContents.size() == 0) return;
        LogUtils.d("thl eee isIntervalGroupSend:" + isIntervalGroupSend);
        seconds = 0;
        groupSendPosition = 0;
        state = PLAYING;
        if(myRunnable == null){
            myRunnable =  new MyRunnable();
        }
        myRunnable.setPause(false);
        timer = new Timer();
        // Delay 0 and period 1000 ms: the first tick comes at once, then one per second; the
        // TimerTask runs on the timer's own thread, so it only posts the runnable to handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.postDelayed(myRunnable, 0);
            }
        }, 0, 1000);
    }

    public void handlePause(){
        state = PAUSING;
        destroyTimer();
        // Cancelling the timer stops new ticks from being posted; the pause flag also freezes the
        // countdown in any tick already queued.
        myRunnable.setPause(true);
    }

    /**
     * Does nothing when no timer exists, so pause, resume and finish can each call it in any
     * order.
     */
    private void destroyTimer(){
        if(timer != null){
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public void handleFinish(){
        // Drops any tick still queued on the handler, resets both button labels and the
        // highlighted row to -1, and zeroes the countdown; it is called from the cancel button and
        // from doGroupSend after the last line, in the latter case while MyRunnable is running.
        handler.removeCallbacks(myRunnable);
        groupLiveSettingButton.setText("设置直播内容");
        groupLiveStartButton.setText("开始直播");
        groupItemAdapter.setCurPlayPosition(-1);
        state = NO_WORK;
        seconds = 0;
        destroyTimer();
    }

    /**
     * Any existing timer is cancelled first so two timers never post at once; the first tick comes
     * at once and continues from the seconds and groupSendPosition the pause left behind.
     */
    public void handleContinue(){
        state = PLAYING;
        myRunnable.setPause(false);
        destroyTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.postDelayed(myRunnable, 0);
            }
        }, 0, 1000);
    }
    /********************          Timer          **************************************************************/
}
