/*
 * A ClickableSpan that draws its text in a fixed color and opens a web page with a title when
 * tapped. The context passed in is kept and later used to start the page.
 */
package cn.belvalin.inputmethod.custom;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

/**
 * 协议提示里的可点文字（《用户协议》《隐私政策》）：用给定颜色、不带下划线显示，点击在网页页面打开 url，页面标题为 title。
 * 需要所在 TextView 设置 LinkMovementMethod。
 */
public class ClickText extends ClickableSpan {
    private final Context mContext;
    private final String url;
    private final String title;
    private final int color;

    public ClickText(Context context, String url, String title, int color) {
        this.mContext = context;
        this.url = url;
        this.title = title;
        this.color = color;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Replaces the default link look: the given color, and no underline.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Uses the context captured at construction, not the clicked widget's context.
        Fhad_WebPageActivity.openActivity(mContext, url, title);
    }
}
