/*
 * Shows a two-button confirmation dialog. newInstance puts the title and message into the fragment
 * arguments, onCreate reads them back, and convertView fills the confirm_layout views and wires
 * the buttons. Labels and listeners come from setCancel and setConfirm, which must run before the
 * view is created. They live only in fields, not in the arguments or saved state, so a recreated
 * dialog loses them.
 */
package com.common.nicedialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class ConfirmDialog extends BaseNiceDialog {

    private String title;
    private String content;
    private String cancels;
    private String oks;

    private OnDialogClickListener okListen;
    private OnDialogClickListener cancelListen;

    /**
     * Title and content go through the arguments so they survive recreation, unlike the button
     * settings.
     */
    public static ConfirmDialog newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        ConfirmDialog fragment = new ConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, title and content stay null and are passed to the views as null.
        if (args == null) return;
        title = args.getString("title");
        content = args.getString("content");
    }

    @Override
    public int intLayoutId() {
        return R.layout.confirm_layout;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        viewHolder = holder;
        viewHolder.setText(R.id.title, title);
        viewHolder.setText(R.id.message, content);

        // The cancel button and its divider are made visible only when a cancel label or a cancel
        // listener was set.
        if (!TextUtils.isEmpty(cancels) || cancelListen != null) {
            TextView cancel = viewHolder.getView(R.id.cancel);
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(cancels);
            viewHolder.getView(R.id.dialog_divier).setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListen != null) {
                        cancelListen.onClick(v);
                    }
                    // The listener runs first and the dialog is dismissed whether or not a
                    // listener exists; dialog is the same object as this.
                    dialog.dismiss();
                }
            });
        }

        TextView ok = viewHolder.getView(R.id.ok);
        // An empty or unset label leaves the ok button with the text from the layout.
        if (!TextUtils.isEmpty(oks)) ok.setText(oks);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListen != null) {
                    okListen.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public BaseNiceDialog setCancel(String cancels, OnDialogClickListener cancelListener) {
        this.cancels = cancels;
        this.cancelListen = cancelListener;
        return this;
    }

    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener cancelListener) {
        this.cancelListen = cancelListener;
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener okListener) {
        this.okListen = okListener;
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(String oks, OnDialogClickListener okListener) {
        this.oks = oks;
        this.okListen = okListener;
        return this;
    }

    @Override
    public BaseNiceDialog setDelete(OnDialogClickListener deleteListener) {
        return this;
    }

}
