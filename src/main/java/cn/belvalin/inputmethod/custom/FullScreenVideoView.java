/*
 * Video view that drops the video's aspect ratio and takes all the space its parent offers.
 */
package cn.belvalin.inputmethod.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * @Description: 视频视图撑满父布局给出的尺寸
 */
public class FullScreenVideoView extends VideoView {
    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first to keep VideoView's own measuring steps, and the next call
        // then replaces its result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize(0, spec) returns the spec's size for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED, so a 1080×600 offer yields exactly 1080×600 whatever the video's ratio is.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }
}
