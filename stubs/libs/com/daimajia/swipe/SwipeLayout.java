// Stand-in for com.daimajia.swipe.SwipeLayout (daimajia AndroidSwipeLayout, not served): a FrameLayout
// whose last child (the surface) is dragged left to reveal the first child (the bottom view, laid out
// at the right edge), and slides back on close(). Only the members the app calls.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Only one gesture is handled here: dragging the surface left to reveal a single bottom view,
 * which is always laid out at the right edge. The library also handles the other drag edges and
 * its show modes, and reports opening and closing to SwipeListeners. This stub never notifies any
 * listener.
 */
public class SwipeLayout extends FrameLayout {
    private boolean rightSwipeEnabled = true;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isRightSwipeEnabled() {
        return rightSwipeEnabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
        if (!enabled) {
            close();
        }
    }

    /** Slides the surface back over the bottom view. */
    public void close() {
        View surface = getSurfaceView();
        if (surface != null && surface.getTranslationX() != 0f) {
            surface.animate().translationX(0f).start();
        }
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            int width = bottomView.getMeasuredWidth();
            int end = right - left - getPaddingRight();
            bottomView.layout(end - width, bottomView.getTop(), end, bottomView.getTop() + bottomView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                View surface = getSurfaceView();
                startTranslation = surface == null ? 0f : surface.getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (rightSwipeEnabled && getBottomView() != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = getSurfaceView();
        View bottomView = getBottomView();
        if (surface == null || bottomView == null || !rightSwipeEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float translation = startTranslation + ev.getX() - downX;
                surface.setTranslationX(Math.max(-bottomView.getWidth(), Math.min(0f, translation)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Past half the bottom view's width it opens fully, otherwise it closes.
                if (-surface.getTranslationX() > bottomView.getWidth() / 2f) {
                    surface.animate().translationX(-bottomView.getWidth()).start();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
