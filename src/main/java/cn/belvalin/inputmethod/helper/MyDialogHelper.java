/*
 * Builds a share dialog and a nickname-entry dialog as AppCompat AlertDialogs over inflated
 * layouts. createShareDialog inflates the share layout and lets initialContent set up the four
 * share targets and wire each one to a DialogHelper.ShareCallback. It then centres the window and
 * returns the dialog unshown, so the caller decides when to show it. createEditDialog is static,
 * shows its dialog itself, and passes the EditText to the listener only once the field holds text.
 * The singleton keeps no state of its own.
 */
package cn.belvalin.inputmethod.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.utils.GraphicUtils;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.common.nicedialog.OnDialogClickListener;
import com.common.widget.RioImgText;
import com.common.widget.dialog.DialogHelper;

public class MyDialogHelper {
    /**
     * Created lazily by getInstance. The second null check inside the class lock stops two threads
     * that both passed the first check from each creating an instance.
     */
    public static MyDialogHelper instance;

    public static MyDialogHelper getInstance() {
        if (instance == null) {
            synchronized (MyDialogHelper.class) {
                if (instance == null) {
                    instance = new MyDialogHelper();
                }
            }
        }
        return instance;
    }


    /**
     * An image id of 0 or below keeps a target's layout image, and for the second and fourth
     * targets it also hides that target. The dialog comes back unshown.
     */
    public AlertDialog createShareDialog(Context context, int shareBgImgId, int wxImageId, int wxChatImageId, int qqImageId, int qqZoneImageId, DialogHelper.ShareCallback shareCallback) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view =  inflater.inflate(R.layout.dialog_share_center, null);
        AlertDialog dialog = initialContent(context, wxImageId, wxChatImageId, qqImageId, qqZoneImageId, shareCallback, view);
        Window window = dialog.getWindow();
        // A Dialog creates its window when it is constructed, so gravity can be set before show.
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    @NonNull
    private AlertDialog initialContent(Context context, int wxImageId, int wxChatImageId, int qqImageId, int qqZoneImageId, DialogHelper.ShareCallback shareCallback, View view) {
        RioImgText wx = view.findViewById(R.id.share_wx);
        // The first and third targets stay visible even without an id. ShareHelper passes 0 for
        // the fourth id, so share_qq_zone is hidden in its dialog.
        if (wxImageId > 0) {
            wx.setImageResource(wxImageId);
        }
        RioImgText wxChat = view.findViewById(R.id.share_pyq);
        if (wxChatImageId > 0) {
            wxChat.setImageResource(wxChatImageId);
        } else {
            wxChat.setVisibility(View.GONE);
        }
        RioImgText qq = view.findViewById(R.id.share_qq);
        if (qqImageId > 0) {
            qq.setImageResource(qqImageId);
        }
        RioImgText qqZone = view.findViewById(R.id.share_qq_zone);
        if (qqZoneImageId > 0) {
            qqZone.setImageResource(qqZoneImageId);
        } else {
            qqZone.setVisibility(View.GONE);
        }
        Button cancle = view.findViewById(R.id.dialog_button);
        // The dialog is created before the listeners so each lambda can pass it to the callback,
        // which then decides whether to dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(context,R.style.dialog_share).create();
        dialog.setView(view);
        wx.setOnClickListener(v -> shareCallback.onWX(dialog));
        wxChat.setOnClickListener(v -> shareCallback.onPYQ(dialog));
        qq.setOnClickListener(v -> shareCallback.onQQ(dialog));
        qqZone.setOnClickListener(v -> shareCallback.onQQZone(dialog));
        cancle.setOnClickListener(v -> shareCallback.onCancle(dialog));
        // The close view dismisses the dialog directly without telling the callback, unlike the
        // cancel button, which goes through onCancle.
        View close = view.findViewById(R.id.share_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Makes the title image visible and returns it so the layout helpers below can use its
     * measured height.
     */
    private ImageView initialTitleImage(int shareBgImgId, View v) {
        ImageView imageView = v.findViewById(R.id.dialog_title_img);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(shareBgImgId);
        return imageView;
    }

    private void adjustMarginTopOfContent(View v, ImageView imageView) {
        LinearLayout contentLayout = v.findViewById(R.id.ll_share_content);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // The top margin is half the image height plus 30dp converted to pixels. For example, a
        // 200px image gives 100px plus 30dp. getMeasuredHeight is 0 unless the image was measured
        // first, as adjustShareContentLayoutPos does.
        params.topMargin = imageView.getMeasuredHeight() / 2 + GraphicUtils.dp2px(30F);
        contentLayout.setLayoutParams(params);
    }

    private void adjustShareContentLayoutPos(View v, ImageView imageView) {
        LinearLayout shareContentLayout = v.findViewById(R.id.ll_share_layout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shareContentLayout.getLayoutParams();
        // Measuring with UNSPECIFIED specs gives the image its natural size, so getMeasuredHeight
        // is valid before any layout pass. The container is then pushed down by half that height;
        // a 200px image gives a 100px top margin.
        imageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        params.setMargins(0, imageView.getMeasuredHeight() / 2, 0, 0);
        shareContentLayout.setLayoutParams(params);
    }

    /**
     * 创建编辑框dialog
     *
     * @param context 上下文
     * @param listener 监听器
     */
    public static void createEditDialog(final Context context, OnDialogClickListener listener) {
        final OnDialogClickListener sureListener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_rename3, null);
        final EditText rename = view.findViewById(R.id.id_edit_text);
        Button cancel = view.findViewById(R.id.btn_cancel);
        Button confirm = view.findViewById(R.id.btn_ok);
        final AlertDialog dialog = new AlertDialog.Builder(context,R.style.NiceDialogStyle).create();
        dialog.setView(view);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast and keeps the dialog open. Text made only of spaces
                // passes, because TextUtils.isEmpty checks only the length.
                if (TextUtils.isEmpty(rename.getText().toString())) {
                  MyUtils.showToast(context,  "昵称不能空！");
                    return;
                }
                if (sureListener != null) {
                    // The listener gets the EditText itself rather than its text. The dialog
                    // closes after the listener returns, and it also closes when there is no
                    // listener.
                    sureListener.onClick(rename);
                }
                dialog.dismiss();
            }
        });
    }
}
