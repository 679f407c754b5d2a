/*
 * Image view that keeps its drawable's aspect ratio by taking the width offered by the parent and
 * computing the matching height.
 */
package cn.belvalin.inputmethod.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * @Description: 图片高度自适应控件
 */
public class AdjustHeightImageView extends AppCompatImageView {

    public AdjustHeightImageView(Context context) {
        super(context);
    }

    public AdjustHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The size is used whatever the measure mode is, so the width always comes straight
            // from the parent's spec.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Multiplying by 1.0F forces float division before rounding up; for width 300 and a
            // 400×200 drawable, 300×200/400 gives 150, while width 100 with a 3×1 drawable gives
            // 33.33, rounded up to 34.
            int height = (int) Math.ceil(
                    1.0F * width
                            * drawable.getIntrinsicHeight()
                            / drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            // Without a drawable there is no ratio to keep, so the standard ImageView measurement
            // applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
