/*
 * Shows a countdown of seconds. The factory stores the seconds, along with type and background
 * values, in the argument Bundle, and onCreate copies the seconds into max. convertView shows max
 * and starts a Timer that posts to the Handler every second to decrement and redisplay the value
 * until it reaches zero. Posting through the Handler moves the TextView update off the Timer's own
 * thread. onDestroyView stops the timer and clears any queued updates.
 */
package cn.belvalin.inputmethod.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.belvalin.inputmethod.R;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.OnDialogClickListener;
import com.common.nicedialog.ViewHolder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 保存对话框
 */
public class SaveDialog extends BaseNiceDialog {
    /**
     * Seconds left; a negative value hides the counter text.
     */
    private int max = 0;
    TextView processTextView;
    Timer timer;
    /**
     * Created along with the dialog, so it is bound to the looper of the thread that constructs
     * it.
     */
    private Handler handler = new Handler();

    public static SaveDialog newInstance(int seconds, int type,int backgroundType, String keyBoardSaveBg) {
        SaveDialog dialog = new SaveDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("seconds", seconds);
        bundle.putInt("type", type);
        bundle.putInt("backgroundType", backgroundType);
        bundle.putString("backgroundPath", keyBoardSaveBg);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_save;
    }

    /**
     * onCreate overwrites max from the seconds argument whenever arguments exist, so after
     * newInstance(5, ...).setMax(10) the countdown still starts at 5.
     */
    public BaseNiceDialog setMax(int max) {
        this.max = max;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentsFromBundle();
    }

    private void getArgumentsFromBundle() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        max = arguments.getInt("seconds");
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        processTextView = holder.getView(R.id.tv_process);
        processTextView.setText(String.valueOf(max));
        // Zero still shows "0"; only a negative start hides the counter.
        if (max < 0) {
            processTextView.setVisibility(View.GONE);
        } else {
            processTextView.setVisibility(View.VISIBLE);
        }

        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        max--;
                        // Starting from 3, ticks at one, two and three seconds show 2, 1 and 0,
                        // and the timer is cancelled on the last one; a negative start is
                        // cancelled on the first tick.
                        if (max <= 0) {
                            timer.cancel();
                        }
                        processTextView.setText(String.valueOf(max));
                    }
                }, 5);
            }
        };
        // The first tick comes after one second, then one per second.
        timer.schedule(task, 1000, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
        // Passing null removes every pending post on this Handler, so no update runs against the
        // destroyed view.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public BaseNiceDialog setCancel(String text, OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setDelete(OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener listener) {
        // Both setConfirm overloads return this but keep no listener.
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(String text, OnDialogClickListener listener) {
        return this;
    }
}
