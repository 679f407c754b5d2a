/*
 * Shows a message dialog with an optional title, header image, close icon and up to two buttons,
 * built on BaseNiceDialog. Static factories pack title, content and image ids into the argument
 * Bundle. onCreate copies them into fields, and convertView binds those fields to the views of the
 * layout named by intLayoutId, which subclasses override to reuse the same binding. Callers chain
 * setCancel, setConfirm and setDelete before the view is built, because button texts and whether
 * the cancel row shows are decided in convertView, while listeners are looked up only at click
 * time. Each button and the close icon runs its listener, if any, and then dismisses the dialog.
 */
package cn.belvalin.inputmethod.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.belvalin.inputmethod.MyApplication;
import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.MySpannableString;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.OnDialogClickListener;
import com.common.nicedialog.ViewHolder;

/**
 * 对话框
 */
public class RectangleDialog extends BaseNiceDialog {
    private static final int SINGLE_BUTTON_TYPE = 0;
    private static final int DOUBLE_BUTTON_TYPE = 1;
    private int type = SINGLE_BUTTON_TYPE;
    private String cancelText;
    private String sureText;
    private String title;
    private String content;
    private OnDialogClickListener cancelListener;
    private OnDialogClickListener sureListener;
    private OnDialogClickListener deleteListener;
    /**
     * Drawable id for the header image; zero, which getInt returns when the key was never stored,
     * hides the image view.
     */
    private int imageId;
    /**
     * Drawable id for the close icon, with the same rule that zero hides it.
     */
    private int imageCloseId;
    ImageView imgClose;
    ImageView imageView;
    TextView titleView;
    CheckBox cbAgreement;
    /**
     * Styled content read from the "spannable_string" argument; it is used only when content holds
     * no "<font" markup.
     */
    MySpannableString spannableString;

    /**
     * Passes an empty title, so the title view is hidden.
     */
    public static RectangleDialog newInstance(String content) {
        return newInstance("", content);
    }

    /**
     * No image ids are stored, so both read back as zero and the header image and close icon stay
     * hidden.
     */
    public static RectangleDialog newInstance(String title, String content) {
        RectangleDialog dialog = new RectangleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static RectangleDialog newInstance(String title, int imageId, int imageCloseId, String content) {
        RectangleDialog dialog = new RectangleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("imageId", imageId);
        bundle.putInt("imageCloseId", imageCloseId);
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_rectangle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentsFromBundle();
    }

    private void getArgumentsFromBundle() {
        Bundle arguments = getArguments();
        // With no arguments, every field keeps its default: null texts and zero image ids.
        if (arguments == null) {
            return;
        }
        content = arguments.getString("content");
        title = arguments.getString("title");
        imageId = arguments.getInt("imageId");
        imageCloseId = arguments.getInt("imageCloseId");
        // A missing key yields null, so the HTML or plain-text content path is taken instead.
        spannableString = (MySpannableString) arguments.getSerializable("spannable_string");
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        titleView = holder.getView(R.id.dialog_title);
        imgClose = holder.getView(R.id.img_close);
        cbAgreement = holder.getView(R.id.cb_agreement);
        imageView = holder.getView(R.id.imageview_title_image);
        // This call must come first because it stores holder into viewHolder, which
        // initialCancelButton and initialSureButton read to find their buttons.
        initialContentAndTitleImage(holder, dialog);
        initialCancelButton(dialog);
        initialSureButton(dialog);
        // The close icon is optional in the layout; without it, no close handler is attached.
        if (imgClose == null) {
            return;
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    private void initialSureButton(final BaseNiceDialog dialog) {
        Button button = viewHolder.getView(R.id.btn_my_sure);
        // Text and visibility change only when sureText is non-empty; otherwise the button keeps
        // the layout's own text and visibility, but the click handler is attached either way.
        if (!TextUtils.isEmpty(sureText)) {
            button.setText(sureText);
            button.setVisibility(View.VISIBLE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    private void initialCancelButton(final BaseNiceDialog dialog) {
        Button button = viewHolder.getView(R.id.btn_my_cancel);
        LinearLayout leftBtnLayout = viewHolder.getView(R.id.ll_left_btn);
        // The left button row is hidden when neither a cancel text nor a cancel listener was set;
        // setting either one shows it.
        if (TextUtils.isEmpty(cancelText) && null == cancelListener) {
            if (null != leftBtnLayout) {
                leftBtnLayout.setVisibility(View.GONE);
            }
            return;
        }
        leftBtnLayout.setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
        button.setText(cancelText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Centers the text when it fits on one line and aligns it to the start otherwise; the check
     * reruns on every global layout pass because the listener stays registered.
     */
    private void showDiffWithLineNumWhenViewDrawDone(final TextView contentTv) {
        ViewTreeObserver vto = contentTv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lineNum = contentTv.getLineCount();
                if (lineNum == 1) {
                    contentTv.setGravity(Gravity.CENTER);
                } else {
                    contentTv.setGravity(Gravity.START);
                }
            }
        });
    }

    /**
     * Picks the content renderer in a fixed order: content containing "<font" is parsed as HTML,
     * otherwise a non-null spannableString is shown with clickable links, otherwise content is set
     * as plain text. For example, "<font color='red'>Hi</font>" goes through Html.fromHtml even
     * when a spannable string was also passed.
     */
    private void initialContentAndTitleImage(ViewHolder holder, BaseNiceDialog dialog) {
        viewHolder = holder;
        TextView tv = viewHolder.getView(R.id.dialog_content);
        if (null != content && content.contains("<font")) {
            ((TextView) viewHolder.getView(R.id.dialog_content))
                    .setText(Html.fromHtml(content));
        } else if (spannableString != null) {
            tv.setText(spannableString);
            tv.setMovementMethod(LinkMovementMethod.getInstance());// 调用这个方法使LinkMovementMethod起作用
            // Replaces the default tap highlight on links with the app's translate color resource.
            tv.setHighlightColor(ContextCompat.getColor(MyApplication.mContext, R.color.translate));
        } else {
            viewHolder.setText(R.id.dialog_content, content);
        }

        // Returning when titleView is missing also skips the header image and close icon setup
        // below, so both keep their layout defaults.
        if (TextUtils.isEmpty(title) || null == titleView) {
            if (null == titleView) {
                return;
            }
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.dialog_title, title);
        }

        // imageView is used without a null check, so the layout must contain imageview_title_image
        // whenever it has a title view.
        if (imageId > 0) {
            imageView.setVisibility(View.VISIBLE);
            viewHolder.setImage(R.id.imageview_title_image, imageId);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // A positive imageCloseId shows and sets the close icon; zero or a negative value hides it
        // when the icon exists.
        if (imageCloseId > 0) {
            imgClose.setVisibility(View.VISIBLE);
            viewHolder.setImage(R.id.img_close, imageCloseId);
        } else {
            if (imgClose == null) {
                return;
            }
            imgClose.setVisibility(View.GONE);
        }
    }

    /**
     * Setters store state and return this for chaining; the text takes effect only if it is set
     * before convertView runs.
     */
    @Override
    public BaseNiceDialog setCancel(String text, OnDialogClickListener listener) {
        cancelText = text;
        cancelListener = listener;
        return this;
    }

    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener listener) {
        // Leaves any earlier cancelText in place; a listener alone is enough to show the cancel
        // row.
        cancelListener = listener;
        return this;
    }

    @Override
    public BaseNiceDialog setDelete(OnDialogClickListener listener) {
        deleteListener = listener;
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener listener) {
        sureListener = listener;
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(String text, OnDialogClickListener listener) {
        sureText = text;
        sureListener = listener;
        return this;
    }
}
