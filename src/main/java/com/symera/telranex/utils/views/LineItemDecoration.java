/*
 * Draws a line under RecyclerView items and reserves room for it, leaving the exact bounds and
 * offsets to subclasses through getDividerBounds and applyOffsets. The constructor takes a
 * LineItemBuilder and fixes one of three drawing modes: a caller's Paint, a colour plus stroke
 * size, or a Drawable that falls back to the theme's listDivider. getItemOffsets and onDraw both
 * skip items in the last row unless showLastDivider is set. The last row's size comes from the
 * grid's span lookup and is 1 for other layouts, and both methods consult visibilityProvider
 * before acting. Providers are called on every layout and draw pass, so their results can change
 * between passes.
 */
package com.symera.telranex.utils.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LineItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read when no paint, colour or drawable is given; index 0 of the obtained
     * TypedArray is this entry.
     */
    private static final int[] ATTRS = {
            android.R.attr.listDivider
    };
    /**
     * Chosen once in the constructor; onDraw and subclasses branch on it to decide between filling
     * a rectangle and stroking a line.
     */
    protected enum DrawType {
        DRAWABLE,
        PAINT,
        COLOR
    }
    protected DrawType drawType = DrawType.DRAWABLE;
    /**
     * In COLOR mode this Paint is created in the constructor and recoloured on each draw. In PAINT
     * mode the provider's Paint replaces it on each draw.
     */
    private Paint paint;

    protected LineItemDecoration(LineItemBuilder builder) {
        // Priority is paint, then colour, then drawable. A builder holding both a colour and a
        // drawable provider draws in COLOR mode and ignores the drawable.
        if (builder.paintProvider != null) {
            drawType = DrawType.PAINT;
            this.paintProvider = builder.paintProvider;
        } else if (builder.colorProvider != null) {
            drawType = DrawType.COLOR;
            this.colorProvider = builder.colorProvider;
            this.paint = new Paint();
            // COLOR mode needs a stroke width, so a missing size provider becomes DEFAULT_SIZE.
            initDefaultSize(builder);
        } else {
            drawType = DrawType.DRAWABLE;
            if (builder.drawableProvider == null) {
                // The theme divider is fetched once here, and the same Drawable instance is
                // returned on every draw.
                TypedArray a = builder.context.obtainStyledAttributes(ATTRS);
                Drawable divider = a.getDrawable(0);
                a.recycle();
                this.drawableProvider = () -> divider;
            } else {
                this.drawableProvider = builder.drawableProvider;
            }
            // May stay null in DRAWABLE mode; subclasses must then size the line from the
            // drawable.
            this.sizeProvider = builder.sizeProvider;
        }

        this.visibilityProvider = builder.visibilityProvider;
        this.showLastDivider = builder.showLastDivider;
        this.showFirstDivider = builder.showFirstDivider;
    }

    /**
     * T is the concrete builder subtype, so setters return it and chained calls keep subclass
     * methods such as build available. The unchecked (T) this cast relies on a subclass passing
     * itself as T, as ListDividerBuilder does.
     */
    public static class LineItemBuilder<T extends LineItemBuilder> {
        private Context context;
        protected Resources resources;
        private ColorProvider colorProvider;
        private DrawableProvider drawableProvider;
        private SizeProvider sizeProvider;
        private PaintProvider paintProvider;
        private VisibilityProvider visibilityProvider = () -> {
            // by default we don't want to hide the divider, so return false
            return false;
        };

        private boolean showLastDivider = false;
        private boolean showFirstDivider = false;

        public LineItemBuilder(Context context) {
            this.context = context;
            resources = context.getResources();
        }

        /**
         * Rejects a PaintProvider combined with a colour or size provider, because PAINT mode
         * takes its colour and width from the Paint. A subclass's build step calls this before
         * constructing.
         */
        protected void validate() {
            if (paintProvider != null) {
                if (colorProvider != null) {
                    throw new IllegalArgumentException(
                            "Use setColor method of Paint class to specify line color. Do not provider ColorProvider if you set PaintProvider.");
                }

                if (sizeProvider != null) {
                    throw new IllegalArgumentException(
                            "Use setStrokeWidth method of Paint class to specify line size. Do not provider SizeProvider if you set PaintProvider.");
                }
            }
        }

        /**
         * Wraps the fixed colour in a provider, so whichever of setColor and setColorProvider is
         * called last wins.
         */
        public T setColor(int color) {
            return setColorProvider(() -> color);
        }

        public T setColorProvider(ColorProvider colorProvider) {
            this.colorProvider = colorProvider;
            return (T) this;
        }

        public T setSize(int size) {
            return setSizeProvider(() -> size);
        }

        public T setSizeProvider(SizeProvider sizeProvider) {
            this.sizeProvider = sizeProvider;
            return (T) this;
        }

        /**
         * Takes a dimension resource id and converts it to whole pixels at call time; for example,
         * a 1dp resource at density 3 gives 3.
         */
        public T setSizeRes(int size) {
            return setSize(resources.getDimensionPixelSize(size));
        }
    }

    protected ColorProvider colorProvider;
    protected DrawableProvider drawableProvider;
    protected SizeProvider sizeProvider;
    protected PaintProvider paintProvider;
    protected VisibilityProvider visibilityProvider;
    protected boolean showLastDivider;

    protected boolean showFirstDivider;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final int itemCount = parent.getAdapter().getItemCount();
        final int lastRowSize = getLastRowSize(parent);
        // For example, with 7 grid items whose last row starts at 5, positions 5 and 6 get no
        // offset unless showLastDivider is set.
        if (!showLastDivider && (position >= (itemCount - lastRowSize))) {
            return; // item is in the last row and the last divider is not requested to be drawn.
        }

        // Passed on so subclasses can vary offsets per row; outside grids it is the plain adapter
        // position.
        int spanIndex = getSpanIndex(position, parent);
        if (visibilityProvider.isVisible()) {
            return;
        }
        applyOffsets(outRect, spanIndex, parent);
    }

    protected abstract void applyOffsets(Rect outRect, int spanIndex, RecyclerView parent);

    /**
     * Draws dividers for the attached children. A child whose position is below the previously
     * handled one is skipped; in grids only positions where the lookup's getSpanIndex() returns 0 draw, other
     * layouts draw below every item.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        final int itemCount = adapter.getItemCount();
        final int lastRowSize = getLastRowSize(parent);
        // Starts below every valid position, so the first child is never skipped by the order
        // check.
        int lastChildParsed = -1;
        for (int i = 0, createdViewCount = parent.getChildCount(); i < createdViewCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            if (position < lastChildParsed) {
                continue;
            }
            // In grids, only items with span index 0 pass the second test. That keeps one line per
            // row instead of one per cell.
            if ((showLastDivider || position < (itemCount - lastRowSize)) && !isNotFirstRow(position, parent)) {
                int spanIndex = getSpanIndex(position, parent);
                if (!visibilityProvider.isVisible()) {
                    Rect bounds = getDividerBounds(spanIndex, parent, child);
                    // DRAWABLE fills the whole bounds rectangle, while PAINT and COLOR stroke a
                    // line from the top-left to the bottom-right corner, so subclasses return a
                    // flat rectangle for those modes.
                    switch (drawType) {
                        case DRAWABLE:
                            final Drawable drawable = drawableProvider.getDrawable();
                            drawable.setBounds(bounds);
                            drawable.draw(c);
                            break;
                        case PAINT:
                            // The provider's Paint replaces the field, so its colour and stroke
                            // width are used exactly as given.
                            paint = paintProvider.getPaint();
                            c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, this.paint);
                            break;
                        case COLOR:
                            // The shared Paint gets the current colour and width on every draw, so
                            // provider changes show on the next pass.
                            paint.setColor(colorProvider.getColor());
                            paint.setStrokeWidth(sizeProvider.getSize());
                            c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, this.paint);
                            break;
                    }
                }
            }
            // Recorded for every visited child, including those that drew nothing, so the next
            // child is compared against it.
            lastChildParsed = position;
        }

    }

    protected abstract Rect getDividerBounds(int spanIndex, RecyclerView parent, View child);

    /**
     * Returns the span group index from the grid's lookup, which is the row number in a vertical
     * grid, and the plain position for other layouts. For example, with span count 3 and unit
     * spans, position 7 maps to 2.
     */
    private int getSpanIndex(int position, RecyclerView parent) {
        int spanIndex = position;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, gridLayoutManager.getSpanCount());
        }
        return spanIndex;
    }

    /**
     * @return the number of items in the last row
     */
    private int getLastRowSize(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            int itemCount = parent.getAdapter().getItemCount();
            // Scans back from the last item to the nearest position where the lookup's getSpanIndex() returns
            // 0; everything from there on counts as the last row. Example: 7 items, found at 5,
            // gives 2. An empty adapter gives 1.
            for (int i = itemCount - 1; i >= 0; i--) {
                if (spanSizeLookup.getSpanIndex(i, spanCount) == 0) {
                    return (itemCount - i);
                }
            }
        }
        // any layout manager that is not grid layout manager
        // has only one item in a row.
        return 1;
    }

    /**
     * True only for a LinearLayoutManager, GridLayoutManager included as a subclass, whose canScrollVertically()
     * returns true.
     */
    protected boolean isVerticalLinear(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return (lm instanceof LinearLayoutManager
                && (((LinearLayoutManager) lm)).canScrollVertically());
    }

    /**
     * Non-grid layouts always return false, so onDraw() draws below every item there.
     */
    private boolean isNotFirstRow(int position, RecyclerView parent) {
        // A span index above 0 means the item is not in the first column; with span count 3 and
        // unit spans, position 4 has index 1 and returns true.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            if (gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, gridLayoutManager.getSpanCount()) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called without a position, once per item in getItemOffsets and in onDraw, so its answer
     * applies to all items at once.
     */
    public interface VisibilityProvider {
        boolean isVisible();
    }

    /**
     * Read on every draw in COLOR mode.
     */
    public interface ColorProvider {
        int getColor();
    }

    public interface DrawableProvider {
        Drawable getDrawable();
    }

    /**
     * Pixel size of the line; in COLOR mode it is the stroke width, and subclasses may also use it
     * as the reserved offset.
     */
    public interface SizeProvider {
        int getSize();
    }

    /**
     * Its Paint is used as-is in PAINT mode, and validate forbids pairing it with colour or size
     * providers.
     */
    public interface PaintProvider {
        Paint getPaint();
    }

    private void initDefaultSize(LineItemBuilder builder) {
        if (builder.sizeProvider == null) {
            this.sizeProvider = () -> DEFAULT_SIZE;
        } else {
            this.sizeProvider = builder.sizeProvider;
        }
    }

    /**
     * Stroke width in pixels used in COLOR mode when the builder has no size provider.
     */
    private static final int DEFAULT_SIZE = 2;
}
