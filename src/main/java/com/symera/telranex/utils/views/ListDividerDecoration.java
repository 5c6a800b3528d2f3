package com.symera.telranex.utils.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal divider under each row, spanning the parent's width minus padding and the start and
 * end offsets.
 */
public class ListDividerDecoration extends LineItemDecoration {

    public static class ListDividerBuilder extends LineItemDecoration.LineItemBuilder<ListDividerBuilder> {
        public ListDividerBuilder(Context context) {
            super(context);
        }

        private OffsetProvider offsetProvider = new OffsetProvider() { //by default offsets are 0
            @Override
            public int getStartOffset(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int getEndOffset(int position, RecyclerView parent) {
                return 0;
            }
        };

        /**
         * validate() runs first, so a PAINT builder with a colour or size throws
         * IllegalArgumentException here.
         */
        public ListDividerDecoration build() {
            validate();
            return new ListDividerDecoration(this);
        }

    }

    public interface OffsetProvider {
        /**
         * @param position     position of the item on screen. The divider below, right and left
         *                     will be added to that element
         * @return the value that will be used as left padding
         */
        int getStartOffset(int position, RecyclerView parent);

        /**
         * @param position     position of the item on screen. The divider below, right and left
         *                     will be added to that element
         * @return the value that will be used as right padding
         */
        int getEndOffset(int position, RecyclerView parent);

    }

    protected ListDividerDecoration(ListDividerBuilder builder) {
        super(builder);
        this.offsetProvider = builder.offsetProvider;
    }
    /**
     * Supplies the start and end offsets of the divider; by default both are 0.
     */
    private OffsetProvider offsetProvider;

    @Override
    protected Rect getDividerBounds(int spanIndex, RecyclerView parent, View child) {
        Rect bounds = new Rect(0, 0, 0, 0);
        float translateX = ViewCompat.getTranslationX(child);
        float translationY = ViewCompat.getTranslationY(child);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        // Example: width 1080, padding 16 on each side and offsets 0 give left 16 and right 1064.
        int left = parent.getPaddingLeft() + offsetProvider.getStartOffset(spanIndex, parent);
        int right = parent.getWidth() - parent.getPaddingRight() - offsetProvider.getEndOffset(spanIndex, parent);
        // Both edges shift by the same translateX, so the width stays right minus left.
        bounds.left = left + (int) translateX;
        bounds.right = right + (int ) translateX;
        int dividerSize = getDividerSize();
        // A drawable gets a box dividerSize high; Paint and Color modes get a zero-height line at
        // its middle, since drawLine's stroke spreads half its width each side. Example: bottom
        // 100, margin 0, size 2 give y 101, covering 100 to 102.
        if (drawType == DrawType.DRAWABLE) {
            bounds.top = child.getBottom() + params.bottomMargin + (int ) translationY;
            bounds.bottom = bounds.top + dividerSize;
        } else {
            bounds.top = child.getBottom() + params.bottomMargin + dividerSize / 2 + (int) translationY;
            bounds.bottom = bounds.top;
        }
        return bounds;
    }

    @Override
    protected void applyOffsets(Rect outRect, final int spanIndex, RecyclerView parent) {
        // Reserves dividerSize below each item only; left, top and right stay 0.
        outRect.set(0, 0, 0, getDividerSize());
    }

    /**
     * Size precedence: Paint stroke width (truncated), then sizeProvider, then the drawable's
     * intrinsic height; 0 if none is set.
     */
    private int getDividerSize() {
        if (paintProvider != null) {
            return (int) paintProvider.getPaint().getStrokeWidth();
        } else if (sizeProvider != null) {
            return sizeProvider.getSize();
        } else if (drawableProvider != null) {
            return drawableProvider.getDrawable().getIntrinsicHeight();
        }
        return 0;
    }
}
