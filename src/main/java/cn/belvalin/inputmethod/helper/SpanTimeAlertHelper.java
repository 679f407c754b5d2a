/*
 * Shows a list dialog for choosing a playback countdown, with a themed custom title view and a
 * drawable window background. The tapped index goes to the caller's listener: 0 means no countdown
 * and 1 to 3 mean one to three seconds, so the index equals the number of seconds.
 */
package cn.belvalin.inputmethod.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.utils.GraphicUtils;

public class SpanTimeAlertHelper {



    public void showSpanTimeAlert(Context context,DialogInterface.OnClickListener listener) {
        final String[] items = {"无倒计时", "1秒","2秒","3秒"};

        TextView tv = new TextView(context);
        tv.setText("选择播放倒计时间");
        // Horizontal padding is given in raw pixels, while vertical padding is converted from dp.
        tv.setPadding(10, GraphicUtils.dp2px(15F), 12, GraphicUtils.dp2px(12F));//   设置padding
        tv.setGravity(Gravity.CENTER);            //   居中
        tv.setBackgroundColor(context.getResources().getColor(R.color.colorTheme));   //   背景色
        tv.setTextColor(context.getResources().getColor(R.color.white));    // 字体颜色
        tv.setTextSize(20);

        AlertDialog.Builder  listDialog =
                new AlertDialog.Builder(context);
        listDialog.setCustomTitle(tv);
        listDialog.setItems(items, listener);
        AlertDialog dialog = listDialog.create();
        dialog.show();
        // Runs after show and replaces the window's default background with the drawable.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_accent_30_white);
    }

}
