/*
 * Shows a circular countdown that advances once per second until it reaches a maximum taken from
 * the "seconds" argument. A java.util.Timer fires on its own thread each second and posts the
 * actual view update to a Handler, so the progress view changes on the thread whose Looper the
 * handler was created with. The update cancels the timer once progress reaches the maximum.
 * onDestroyView cancels the timer and removes pending posts, so no update is left queued for a
 * torn-down view.
 */
package cn.belvalin.inputmethod.dialog;

import android.os.Bundle;
import android.os.Handler;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.custom.RoundlProgresWithNum;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.OnDialogClickListener;
import com.common.nicedialog.ViewHolder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: 倒计时进度弹窗
 */
public class ProgressDilalog2 extends BaseNiceDialog {
    /**
     * With max 0, the first tick sees progress 0 >= 0 and cancels at once.
     */
    private int max=0;
    RoundlProgresWithNum mRoundlProgresWithNum;
    /**
     * Created when the fragment is constructed, and bound to that thread's Looper.
     */
    private Handler handler=new Handler();
    Timer timer ;
    public static ProgressDilalog2 newInstance(int seconds, int type, int backgroundType, String backgroundPath){
        Bundle args=new Bundle();
        args.putInt("seconds",seconds);
        args.putInt("type",type);
        args.putInt("backgroundType",backgroundType);
        args.putString("backgroundPath",backgroundPath);//加载图片的路径
        ProgressDilalog2 fragment=new ProgressDilalog2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        getArgumentsFromBundle();
    }
    private void getArgumentsFromBundle() {
        Bundle args = getArguments();
        if (args==null){
            return;
        }
        // Replaces any value given to setMax before onCreate.
        max=args.getInt("seconds");
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_process;
    }

    @Override
    public void convertView(final ViewHolder viewHolder, final BaseNiceDialog dialog) {
        mRoundlProgresWithNum=viewHolder.getView(R.id.mRoundlProgresWithNum);
        // Progress counts up from 0 while secondsRemaining counts down from max. For example, max 5
        // starts at 0/5 with 5 left.
        mRoundlProgresWithNum.setProgress(0);
        mRoundlProgresWithNum.setMax(max);
        mRoundlProgresWithNum.setSecondsRemaining(max);
        // A new timer is created each time the view is built, and its first tick comes one second
        // after scheduling.
        timer= new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The 5 ms delay only moves the work onto the handler's thread; the one-second
                // pacing comes from the timer.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The check runs before the update, and the tick that cancels does not
                        // advance. With max 5, the sixth tick sees 5/5 and cancels the timer.
                        if (mRoundlProgresWithNum.getProgress()>=mRoundlProgresWithNum.getMax()
                            ||mRoundlProgresWithNum.getSecondsRemaining()<0){
                            // Cancelling from inside the posted runnable stops all later timer
                            // ticks.
                            timer.cancel();
                            return;
                        }
                        mRoundlProgresWithNum.setProgress(mRoundlProgresWithNum.getProgress()+1);
                        mRoundlProgresWithNum.reduceSecondsRemaining();
                    }
                },5);
            }
        },1000,1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
        // A null token removes every callback and message queued on this handler.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * The new value is read in convertView, when the view is built. Returns this for chaining.
     */
    public  BaseNiceDialog setMax(int max ){
        this.max = max;
        return this;
    }
    @Override
    public BaseNiceDialog setCancel(String cancelText, OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setDelete(OnDialogClickListener listener) {
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener listener) {
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(String sureText,OnDialogClickListener listener) {
        return this;
    }
}
