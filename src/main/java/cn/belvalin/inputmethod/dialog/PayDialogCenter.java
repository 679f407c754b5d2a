/*
 * Shows a centered payment chooser with two tappable rows. A tap on either row sets payment type 1
 * or 2, passes it to the OnPayClickListener, fires the listener's onClick with the tapped row, and
 * dismisses the dialog, so one tap both chooses and confirms. convertView only stores the
 * ViewHolder and wires the two rows. payType starts at 1, and that value is handed to the listener
 * when it is set. The cancel, delete and confirm setters return null.
 */
package cn.belvalin.inputmethod.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.listener.OnPayClickListener;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.OnDialogClickListener;
import com.common.nicedialog.ViewHolder;

/**
 * 支付提示
 */
public class PayDialogCenter extends BaseNiceDialog implements View.OnClickListener {

    private String content;
    private String sureText;
    private OnPayClickListener payListener;
    LinearLayout wxPay;
    LinearLayout aliPay;
    private int payType=1;

    public static PayDialogCenter newInstance(String content){
        Bundle args=new Bundle();
        args.putString("content",content);
        PayDialogCenter fragment=new PayDialogCenter();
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
        return R.layout.dialog_pay_center;
    }

    @Override
    public void convertView(final ViewHolder viewHolder, final BaseNiceDialog dialog) {
        // Stores viewHolder first, because initialCheckBox looks up the rows through it.
        initialContentAndTitleImage(viewHolder);
        initialCheckBox();
    }

    public void initialCheckBox(){
        wxPay=viewHolder.getView(R.id.ll_pay_wx);
        wxPay.setOnClickListener(this);
        aliPay=viewHolder.getView(R.id.ll_pay_ali);
        aliPay.setOnClickListener(this);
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

    //保存ViewHolder
    private void initialContentAndTitleImage(ViewHolder viewHolder) {
        this.viewHolder=viewHolder;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setConfirm(String sureText,OnDialogClickListener listener) {
        return null;
    }

    /**
     * The listener must not be null, since setPayType is called on it right away.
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

    @Override
    public void onClick(View v) {
        // Any other view id leaves payType as it was, but the listener call and dismissal below
        // still happen.
        switch (v.getId())
        {
            case R.id.ll_pay_wx:
                payType=1;
                break;
            case R.id.ll_pay_ali:
                payType=2;
                break;
        }
        if(payListener != null){
            payListener.setPayType(payType);
        }
        if(payListener != null){
            payListener.onClick(v);
        }
        // Dismisses the fragment itself, whichever row was tapped.
        dismiss();

    }
}
