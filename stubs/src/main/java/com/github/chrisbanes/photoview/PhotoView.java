// Stand-in for the PhotoView library (not served by any registry): an ImageView that shows the image
// fitted to the view; a double tap zooms in 2x at the tapped point (a drag then pans), another zooms out.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float ZOOM = 2f;

    private final GestureDetector gestures;
    private final Matrix zoomMatrix = new Matrix();
    private boolean zoomed;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // A double tap here only switches between the fitted image and 2x. PhotoView itself
            // steps through its medium and maximum scales and also zooms by pinch, which this stub
            // lacks.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setZoomed(!zoomed, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!zoomed) {
                    return false;
                }
                // The pan is not clamped here, unlike PhotoView, which keeps the zoomed image
                // against the view's edges.
                zoomMatrix.postTranslate(-dx, -dy);
                setImageMatrix(zoomMatrix);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** Zooms in (ZOOM times the fitted size, around x,y) or back to the fitted image. */
    private void setZoomed(boolean zoom, float x, float y) {
        Drawable d = getDrawable();
        if (!zoom || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            zoomed = false;
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        zoomMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoomMatrix.postScale(ZOOM, ZOOM, x, y);
        zoomed = true;
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(zoomMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomed) {
            setZoomed(false, 0, 0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
