/*
 * Shows a payment prompt: a price text, a pay button, and two checkboxes that pick payment type 1
 * or 2 for an OnPayClickListener. payType starts at 1. setPayClickListener hands the current value
 * to the listener at once, and each checkbox click updates it and hands it over again, so the
 * listener holds the latest choice when the pay button fires. The pay button calls the listener
 * and then dismisses. The inherited cancel, delete and confirm setters store nothing.
 */
package cn.belvalin.inputmethod.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.listener.OnPayClickListener;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.OnDialogClickListener;
import com.common.nicedialog.ViewHolder;

/**
 * 支付提示
 */
public class PayDialog extends BaseNiceDialog implements View.OnClickListener {

    private String content;
    private String sureText;
    private OnPayClickListener payListener;
    CheckBox wxCheckBox;
    CheckBox aliCheckBox;
    /**
     * Only ever set to 1 (cb_weixin) or 2 (cb_alibaba).
     */
    private int payType=1;

    public static PayDialog newInstance(String content){
        Bundle args=new Bundle();
        args.putString("content",content);
        PayDialog fragment=new PayDialog();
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
        content=args.getString("content");
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    public void convertView(final ViewHolder viewHolder, final BaseNiceDialog dialog) {
        // Must run first, because it stores the viewHolder that the button and checkbox setup
        // read.
        initialContentAndTitleImage(viewHolder);
        initialSureButton(dialog);
        initialCheckBox();
    }

    /**
     * Relies on viewHolder already being set by convertView.
     */
    public void initialCheckBox(){
        wxCheckBox=viewHolder.getView(R.id.cb_weixin);
        wxCheckBox.setOnClickListener(this);
        aliCheckBox=viewHolder.getView(R.id.cb_alibaba);
        aliCheckBox.setOnClickListener(this);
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
        return null;
    }

    /**
     * 初始化确认按钮
     * @param dialog 弹窗
     *
     */
    private void initialSureButton(final BaseNiceDialog dialog) {
        Button btn_sure=viewHolder.getView(R.id.btn_pay_now);
        // An empty or null sureText keeps the layout's button text.
        if (!TextUtils.isEmpty(sureText)){
            btn_sure.setText(sureText);
        }
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payListener !=null){
                    payListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    //加载内容
    private void initialContentAndTitleImage(ViewHolder viewHolder) {
        this.viewHolder=viewHolder;
        this.viewHolder.setText(R.id.tv_pay_price,content);
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener listener) {
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(String sureText,OnDialogClickListener listener) {
        return this;
    }

    /**
     * The listener must not be null: setPayType is called on it directly.
     */
    public BaseNiceDialog setPayClickListener(OnPayClickListener listener){
        this.payListener=listener;
        this.payListener.setPayType(payType);
        return this;
    }

    public BaseNiceDialog setPayClickListener(String sureText, OnPayClickListener listener) {
        this.sureText=sureText;
        this.payListener=listener;
        this.payListener.setPayType(payType);
        return this;
    }

    /**
     * The two checkboxes act as a radio pair. A click unchecks the other box and forces this one
     * checked, so clicking a box that is already checked does not leave it unchecked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.cb_weixin:
                aliCheckBox.setChecked(false);
                wxCheckBox.setChecked(true);
                payType=1;
                break;
            case R.id.cb_alibaba:
                wxCheckBox.setChecked(false);
                aliCheckBox.setChecked(true);
                payType=2;
                break;
        }
        // Before any listener is set, the choice is kept in payType and passed on later by
        // setPayClickListener.
        if(payListener != null)
            payListener.setPayType(payType);

    }
}
