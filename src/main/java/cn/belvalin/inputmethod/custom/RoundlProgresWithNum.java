/*
 * A countdown dial: the stored progress, max and seconds are drawn each time onDraw runs, and
 * every setter calls invalidate so the next frame shows the change.
 */
package cn.belvalin.inputmethod.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形倒计时进度：灰色圆环上按 progress/max 画出已走的弧，中间画剩余秒数（secondsRemaining，小于 0 时显示 0）。
 */
public class RoundlProgresWithNum extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress = 0;
    private int max = 100;
    private int secondsRemaining = 0;

    public RoundlProgresWithNum(Context context) {
        this(context, null);
    }

    public RoundlProgresWithNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths are dp converted to pixels; at density 3 the ring is 12 px.
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF7A00"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getSecondsRemaining() {
        return secondsRemaining;
    }

    public void setSecondsRemaining(int secondsRemaining) {
        this.secondsRemaining = secondsRemaining;
        invalidate();
    }

    public void reduceSecondsRemaining() {
        // May go below 0; onDraw clamps the displayed number at 0.
        secondsRemaining--;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // The dial is a centered square, sized by the shorter side.
        float size = Math.min(getWidth(), getHeight());
        // Inset by the stroke width from the square's edge. For example, a 200×100 view with an 8
        // px stroke gives an oval from (58, 8) to (142, 92).
        oval.set((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke,
                (getWidth() + size) / 2 - stroke, (getHeight() + size) / 2 - stroke);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // For example, progress 30 with max 120 gives 0.25, a 90° arc. A max of 0 or less draws no
        // arc, and progress above max is capped at a full circle.
        float ratio = max <= 0 ? 0 : Math.min(1f, (float) progress / max);
        // The arc starts at -90°, the top of the circle, and grows clockwise.
        canvas.drawArc(oval, -90, 360 * ratio, false, progressPaint);
        // Ascent is negative, so subtracting half of descent plus ascent centers the text
        // vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(Math.max(0, secondsRemaining)), getWidth() / 2f, baseline, textPaint);
    }
}
