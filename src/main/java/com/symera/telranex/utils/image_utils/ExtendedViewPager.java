/*
 * Makes a ViewPager that gives zoomable images the first say on horizontal drags, so a zoomed
 * image pans before the pager changes page.
 */
package com.symera.telranex.utils.image_utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ExtendedViewPager extends ViewPager {
    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A ZoomImageView decides itself whether it can still scroll; other views use the pager's check
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        boolean isZoomImage = v instanceof ZoomImageView;
        Boolean canScroll = null;
        ZoomImageView zoomImageView;
        if (isZoomImage) {
            zoomImageView = (ZoomImageView) v;
        } else {
            zoomImageView = null;
        }

        if (zoomImageView != null) {
            // The pager's drag delta is negated before the image is asked, so the image checks its
            // own scroll direction.
            canScroll = zoomImageView.canScrollBy(-dx);
        }

        // A null result means the view is not a ZoomImageView, so the stock ViewPager check
        // decides.
        return canScroll == null ? super.canScroll(v, checkV, dx, x, y) : canScroll;
    }
}
