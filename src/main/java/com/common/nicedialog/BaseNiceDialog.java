/*
 * Base dialog fragment that inflates a layout chosen by the subclass, hands it to the subclass
 * through a ViewHolder, and then sizes, positions, dims and animates its window from chainable
 * settings. The setters only store values; onStart applies them through initParams, so they take
 * effect when set before the dialog starts. All settings and the layout id are written to the
 * saved-instance Bundle and read back in onCreate, so a recreated dialog keeps its geometry. show
 * adds the fragment through a transaction that tolerates state loss, and setTimeOut schedules a
 * dismissal on a main-thread handler that onDestroy clears.
 */
package com.common.nicedialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * --------使用方法:
 * 1.子类实现convertView，该方法有两个参数，
 * 第一个是封装的ViewHolder，第二个是此对话框对象。
 * <p>
 * 2.可用参数：
 * setGravity 确定弹出方向的上下左右的参数。默认是BOTTOM
 * setMargin 这个dialog的左右边距，宽度为0时生效
 * setWidth 宽度(dp)，0为屏幕宽减去左右边距，-1为WRAP_CONTENT
 * setHeight 高度(dp)，0为WRAP_CONTENT
 * setDimAmount 屏幕透明度，默认0.5（0~1）
 * setOutCancel 点击外面是否可以取消，默认true
 * setAnimStyle 动画样式，为0时按弹出方向使用默认的上左右下动画
 */
public abstract class BaseNiceDialog extends DialogFragment {

    /**
     * Assigned from intLayoutId in onCreateView and also restored in onCreate, so a subclass that
     * returns this field from intLayoutId inflates the same layout after recreation.
     */
    protected int layoutId; // 布局
    protected int theme;                // 样式
    private float dimAmount = 0.5f;     // 灰度深浅
    private int margin;             // 左右边距
    private int width;              // 宽度
    private int height;             // 高度
    private int gravity = Gravity.BOTTOM;    // 排列方式
    private boolean outCancel = true;        // 是否点击外围取消
    /**
     * Zero means pick an animation from gravity in initParams; once picked it is written back here
     * and then saved with the other settings.
     */
    private int animStyle;          // 动画

    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread whichever thread
     * called setTimeOut.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    protected ViewHolder viewHolder;

    /**
     * Bundle keys for the saved settings; a subclass that saves its own entries in the same Bundle
     * must use different keys.
     */
    private static final String MARGIN = "margin";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String DIM = "dim_amount";
    private static final String GRAVITY = "gravity";
    private static final String THEME = "theme";
    private static final String CANCEL = "out_cancel";
    private static final String ANIM = "anim_style";
    private static final String LAYOUT = "layout_id";

    /**
     * Read in onCreate before the saved fields are restored, so it returns the constructor default
     * unless a subclass overrides it.
     */
    public int initTheme() {
        return theme;
    }

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    public BaseNiceDialog() {
        theme = R.style.NiceDialogStyle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, initTheme());
        // The Bundle is null on first creation, so the field defaults and setter values stay in
        // place; on recreation every saved value replaces them.
        if (null != savedInstanceState) {
            margin = savedInstanceState.getInt(MARGIN);
            width = savedInstanceState.getInt(WIDTH);
            height = savedInstanceState.getInt(HEIGHT);
            dimAmount = savedInstanceState.getFloat(DIM);
            gravity = savedInstanceState.getInt(GRAVITY);
            outCancel = savedInstanceState.getBoolean(CANCEL);
            theme = savedInstanceState.getInt(THEME);
            animStyle = savedInstanceState.getInt(ANIM);
            layoutId = savedInstanceState.getInt(LAYOUT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached in the field so onSaveInstanceState stores the layout that was actually inflated.
        layoutId = intLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        // The subclass binds text and listeners here, before the view is returned and shown.
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, so geometry is applied here, and again on every
        // later start with the current field values.
        initParams();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, margin);
        outState.putInt(WIDTH, width);
        outState.putInt(HEIGHT, height);
        outState.putFloat(DIM, dimAmount);
        outState.putInt(GRAVITY, gravity);
        outState.putBoolean(CANCEL, outCancel);
        outState.putInt(THEME, theme);
        outState.putInt(ANIM, animStyle);
        outState.putInt(LAYOUT, layoutId);
    }

    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            // A gravity of 0 leaves the window's own gravity from the theme untouched.
            if (gravity != 0) {
                params.gravity = gravity;
            }
            // Only exact values match: Gravity.CENTER or TOP|CENTER_HORIZONTAL fall to default,
            // and the animation stays whatever animStyle already holds.
            switch (gravity) {
                case Gravity.LEFT:
                case Gravity.TOP | Gravity.LEFT:
                case Gravity.BOTTOM | Gravity.LEFT:
                    // The default is chosen only when no style was set, so an explicit
                    // setAnimStyle always wins over the gravity-based choice.
                    if (animStyle == 0) {
                        animStyle = R.style.LeftAnimation;
                    }
                    break;
                case Gravity.TOP:
                    if (animStyle == 0) {
                        animStyle = R.style.TopAnimation;
                    }
                    break;
                case Gravity.RIGHT:
                case Gravity.TOP | Gravity.RIGHT:
                case Gravity.BOTTOM | Gravity.RIGHT:
                    if (animStyle == 0) {
                        animStyle = R.style.RightAnimation;
                    }
                    break;
                case Gravity.BOTTOM:
                    if (animStyle == 0) {
                        animStyle = R.style.BottomAnimation;
                    }
                    break;
                default:
                    break;
            }

            // With width 0 and a screen 1080 px wide, a margin that converts to 60 px gives 1080 -
            // 2*60 = 960 px. The margin plays no part for -1 or an explicit width.
            if (this.width == 0) {
                params.width = Utils.getScreenWidth(getContext()) - 2 * Utils.dp2px(getContext(), margin);
            } else if (width == -1) {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                params.width = Utils.dp2px(getContext(), this.width);
            }
            if (height == 0) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = Utils.dp2px(getContext(), height);
            }
            window.setWindowAnimations(animStyle);
            window.setAttributes(params);
        }
        // Applied outside the window check; false makes DialogFragment ignore both the back key
        // and touches outside the dialog.
        setCancelable(outCancel);
    }

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * The delay is in milliseconds and counts from this call, not from when the dialog becomes
     * visible.
     */
    public BaseNiceDialog setTimeOut(int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BaseNiceDialog.this != null) {
                    BaseNiceDialog.this.dismissAllowingStateLoss();
                }
            }
        }, delay);
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending timeout so it cannot try to dismiss a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseNiceDialog show(FragmentManager fm) {
        FragmentTransaction transaction = fm.beginTransaction();
        // A committed transaction cannot be reused, so an already-added dialog is removed
        // synchronously and a fresh transaction is started before re-adding it.
        if (isAdded()) {
            transaction.remove(this).commitNowAllowingStateLoss();
            transaction = fm.beginTransaction();
        }
        // The tag is the current time in milliseconds, so each show gets its own tag rather than
        // one fixed name.
        transaction.add(this, String.valueOf(System.currentTimeMillis()));
        transaction.commitAllowingStateLoss();
        return this;
    }

    /**
     * Button hooks each subclass must supply; they return this so they chain with the setters
     * above.
     */
    public abstract BaseNiceDialog setCancel(String cancels, OnDialogClickListener cancelListener);

    public abstract BaseNiceDialog setCancel(OnDialogClickListener cancelListener);

    public abstract BaseNiceDialog setConfirm(OnDialogClickListener okListener);

    public abstract BaseNiceDialog setConfirm(String oks, OnDialogClickListener okListener);

    public abstract BaseNiceDialog setDelete(OnDialogClickListener deleteListener);

}
