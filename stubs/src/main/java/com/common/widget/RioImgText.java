// Stand-in for the RioImgText widget (not served by any registry): an image above a text, e.g. one
// button of the share sheet. Attributes (res/values/stubs_attrs.xml): rit_image, rit_text,
// rit_textColor, rit_textSize, rit_imageSize, rit_spacing.
package com.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvalin.inputmethod.R;

public class RioImgText extends LinearLayout {

    private final ImageView imageView;

    public RioImgText(Context context) {
        this(context, null);
    }

    public RioImgText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RioImgText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RioImgText, defStyleAttr, 0);
        int image = a.getResourceId(R.styleable.RioImgText_rit_image, 0);
        CharSequence text = a.getText(R.styleable.RioImgText_rit_text);
        int textColor = a.getColor(R.styleable.RioImgText_rit_textColor, Color.parseColor("#333333"));
        float textSize = a.getDimension(R.styleable.RioImgText_rit_textSize, 13 * getResources().getDisplayMetrics().scaledDensity);
        int imageSize = a.getDimensionPixelSize(R.styleable.RioImgText_rit_imageSize, Math.round(48 * density));
        int spacing = a.getDimensionPixelSize(R.styleable.RioImgText_rit_spacing, Math.round(6 * density));
        a.recycle();

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (image != 0) {
            imageView.setImageResource(image);
        }
        addView(imageView, new LayoutParams(imageSize, imageSize));

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = spacing;
        addView(textView, textParams);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
