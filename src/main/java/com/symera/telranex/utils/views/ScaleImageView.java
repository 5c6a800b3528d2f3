/*
 * Keeps the layout's own scale type until the first pinch, then takes over with an explicit
 * matrix. scale holds the total zoom, and onScale keeps it within range. onTouchEvent feeds the
 * scale detector and pans by the finger's movement, using lastX/lastY as the previous pointer
 * position.
 */
package com.symera.telranex.utils.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the user can pinch to zoom (1x to 5x) and drag while zoomed; the picture starts
 * fitted to the view.
 */
public class ScaleImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 5f;

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * This is the total zoom relative to the starting fit, where 1 is unzoomed.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is clamped so that scale × factor stays between 1 and 5. At scale 4,
                // a pinch factor of 1.5 becomes 1.25, giving exactly 5.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                // This must run before postScale, so the zoom applies on top of the displayed
                // matrix rather than an empty one.
                startZoom();
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    /** Leaves the fitted display for matrix display, keeping the picture where it is. */
    private void startZoom() {
        if (getScaleType() != ScaleType.MATRIX) {
            imageMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first, so isInProgress is current for the move check below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only single-finger moves pan, and only while zoomed and not mid-pinch.
                if (scale > 1f && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                // The position is updated on every move, whether it panned or not. This way the
                // next delta never includes movement made during a pinch.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // When a finger lifts, tracking switches to the remaining pointer so the next drag
                // does not jump. If index 0 lifts, index 1 is used; otherwise index 0 is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            }
            default:
                break;
        }
        // Every event is consumed, so later move events keep arriving.
        return true;
    }
}
