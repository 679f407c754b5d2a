/*
 * Reuses MyDialog's argument reading, title, content and icon binding, and button wiring, and
 * swaps only the layout resource. The factories write the same keys that MyDialog reads in
 * onCreate.
 */
package cn.belvalin.inputmethod.dialog;

import android.os.Bundle;

import cn.belvalin.inputmethod.R;

/**
 * Description: 带图标的支付结果弹窗
 */
public class PayWithIconDialog extends MyDialog {

    public static PayWithIconDialog newInstance(String title,int imageId,String content){
        Bundle args=new Bundle();
        args.putString("title",title);
        args.putString("content",content);
        args.putInt("imageId",imageId);
        PayWithIconDialog fragment=new PayWithIconDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no title key, MyDialog hides the title view.
     */
    public static PayWithIconDialog newInstance(int imageId, String content){
        Bundle args=new Bundle();
        args.putString("content",content);
        args.putInt("imageId",imageId);
        PayWithIconDialog fragment=new PayWithIconDialog();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public int intLayoutId() {
        return R.layout.dialog_pay_success;
    }

}
