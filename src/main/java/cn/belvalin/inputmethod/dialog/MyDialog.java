/*
 * Builds a general dialog from an icon, an optional title and a content text, with confirm, cancel
 * and close controls. The factory methods put these values into the fragment arguments, onCreate
 * copies them into fields, and convertView binds them into the layout through the ViewHolder. The
 * setter chain only records button texts and listeners in fields, so it has to be called before
 * convertView runs for its values to reach the buttons. Each button calls its listener, if one was
 * given, and then dismisses the dialog.
 */
package cn.belvalin.inputmethod.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.utils.GraphicUtils;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.OnDialogClickListener;
import com.common.nicedialog.ViewHolder;

/**
 * Description: 普通弹窗
 */
public class MyDialog extends BaseNiceDialog {
    private static final int SINGLE_BUTTON_TYPE=0;
    private static final int DOUBLE_BUTTON_TYPE=1;
    private String content;
    private int imageId;
    private String title;
    private OnDialogClickListener cancelListener;
    private OnDialogClickListener sureListener;
    private OnDialogClickListener deleteListener;
    private String sureText;
    private String cancelText;
    private int type=SINGLE_BUTTON_TYPE;
    /**
     * Looked up in convertView so that initialContentAndTitleImage can show or hide it.
     */
    TextView titleView;

    /**
     * No title key is written, so title reads back as null and the title view is hidden.
     */
    public static MyDialog newInstance(int imageId,String content){
        Bundle args=new Bundle();
        args.putString("content",content);
        args.putInt("imageId",imageId);
        MyDialog fragment=new MyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static MyDialog newInstance(String title,int imageId,String content){
        Bundle args=new Bundle();
        args.putString("content",content);
        args.putInt("imageId",imageId);
        args.putString("title",title);
        MyDialog fragment=new MyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        getArgumentsFromBundle();
    }
    /**
     * Without arguments the fields keep their defaults: null strings and an imageId of 0.
     */
    private void getArgumentsFromBundle() {
        Bundle args = getArguments();
        if (args==null){
            return;
        }
        content=args.getString("content");
        // getInt returns 0 when the key is missing.
        imageId=args.getInt("imageId");
        title=args.getString("title");
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public void convertView(final ViewHolder viewHolder, final BaseNiceDialog dialog) {
        // Must be assigned before initialContentAndTitleImage, which calls setVisibility on it.
        titleView=viewHolder.getView(R.id.dialog_title);
        // Must run first: it stores the viewHolder field that both button initializers read.
        initialContentAndTitleImage(viewHolder);
        initialCancelButton(dialog);
        initialSureButton(dialog);

        ImageView img_close=viewHolder.getView(R.id.img_close);
        // A layout without the close icon ends setup here, and setDelete's listener then never
        // fires.
        if (img_close==null){
            return;
        }
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteListener != null){
                    deleteListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 初始化确认按钮
     * @param dialog 弹窗
     *
     */
    private void initialSureButton(final BaseNiceDialog dialog) {
        Button btn_sure=viewHolder.getView(R.id.btn_my_sure);
        if (btn_sure==null){
            return;
        }
        // With no sureText, the button keeps the text and visibility the layout gives it; it is
        // never hidden here.
        if (!TextUtils.isEmpty(sureText)){
            btn_sure.setText(sureText);
            btn_sure.setVisibility(View.VISIBLE);
        }
        // The click handler is attached even with no listener, so the button always at least
        // dismisses.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener!=null){
                    sureListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 初始化取消按钮
     * @param dialog 弹窗
     *
     */
    private void initialCancelButton(final BaseNiceDialog dialog) {
        Button btn_cancel=viewHolder.getView(R.id.btn_my_cancel);
        if (btn_cancel==null){
            return;
        }
        // The cancel row is hidden only when neither a text nor a listener was given, so
        // setCancel(listener) alone still shows it, with the layout's text.
        if (TextUtils.isEmpty(cancelText)&&cancelListener==null){
            viewHolder.getView(R.id.ll_left_btn).setVisibility(View.GONE);
        }else {
            btn_cancel.setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.ll_left_btn).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(cancelText)) {
                btn_cancel.setText(cancelText);
            }
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener!=null){
                        cancelListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 调整中心件的上下距离
     */
    private void adjustMaginTopHightOfContentLayout() {
        ImageView imageView=viewHolder.getView(R.id.imageview_title_image);
        LinearLayout linearLayout=viewHolder.getView(R.id.ll_my_dialog_content);
        // The cast holds only if the content LinearLayout sits directly in a RelativeLayout.
        RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();

        // Measuring with UNSPECIFIED and size 0 gives the icon its natural height before any
        // layout pass has run.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        imageView.measure(w, h);
        // Half the icon height: a 120px icon gives a top margin of 60, so the content block starts
        // at the icon's middle.
        int margin=imageView.getMeasuredHeight()/2;
        lp.setMargins(GraphicUtils.dp2px(30),margin,GraphicUtils.dp2px(30),0);
        linearLayout.setLayoutParams(lp);
        adjustMaingTopOfContent(imageView);
    }

    /**
     * 调整Content的margin
     * @param imageView 图标
     */
    private void adjustMaingTopOfContent(ImageView imageView) {
        TextView tv_content=viewHolder.getView(R.id.dialog_content);
        LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) tv_content.getLayoutParams();
        // Clears the other half of the icon plus 40dp of space: for a 120px icon, 60px plus
        // dp2px(40).
        lp.topMargin=imageView.getMeasuredHeight()/2+GraphicUtils.dp2px(40);
        tv_content.setLayoutParams(lp);

        showDiffWithLineNumWhenViewDrawDone(tv_content);
    }

    /**
     * 根据行数设置不同的Gravity
     * @param contentTv 内容
     */
    private void showDiffWithLineNumWhenViewDrawDone(final TextView contentTv) {
        ViewTreeObserver vto;
        //触发内容TextView的结果为了得到textview的行数
        vto = contentTv.getViewTreeObserver();

        //OnGlobalLayoutListener可以监听到任意View的改变事件
        //但是需要主要的是该方法被回调的时候，视图并没有节后绘制就被回调了
        //他只是回调了一个时间，这个事件的回调时机可能是行数或者偏移量改变了
        //这些就可以视为可以获取正确行数的回调存在
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lineNum=contentTv.getLineCount();
                //现在可以拿到正确的行数了
                if (lineNum==1){
                    contentTv.setGravity(Gravity.CENTER);
                }else {
                    contentTv.setGravity(Gravity.START);
                }
            }
        });
    }

    //加载内容和图标
    private void initialContentAndTitleImage(ViewHolder viewHolder) {
        // Kept in a field because the button and layout helpers look views up through it later.
        this.viewHolder=viewHolder;
        this.viewHolder.setText(R.id.dialog_content,content);
        if (!TextUtils.isEmpty(title)){
            titleView.setVisibility(View.VISIBLE);
            this.viewHolder.setText(R.id.dialog_title,title);
        }else {
            titleView.setVisibility(View.GONE);
        }
        // An imageId of 0 is passed through as is when no icon was given.
        this.viewHolder.setImage(R.id.imageview_title_image,imageId);
    }

    /**
     * Only stores the values; convertView applies them. Returns this so calls can be chained.
     */
    @Override
    public BaseNiceDialog setCancel(String cancelText,OnDialogClickListener listener) {
        this.cancelText=cancelText;
        this.cancelListener=listener;
        return this;
    }

    /**
     * Leaves cancelText as it was, so the cancel row shows the layout's own text.
     */
    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener listener) {
        this.cancelListener =listener;
        return this;
    }
    /**
     * The listener runs from the close icon before the dialog dismisses.
     */
    @Override
    public BaseNiceDialog setDelete(OnDialogClickListener listener) {
        this.deleteListener =listener;
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener listener) {
        this.sureListener=listener;
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(String sureText,OnDialogClickListener listener) {
        this.sureText=sureText;
        this.sureListener=listener;
        return this;
    }
}
