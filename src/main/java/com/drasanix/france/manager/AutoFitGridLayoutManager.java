/*
 * Picks the grid's column count from the measured size, so each column is at least columnWidth
 * pixels wide. The constructor starts with 5 spans. The count is recomputed on layout only when
 * the column width has changed or the view size differs from the last layout.
 */
package com.drasanix.france.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    public int columnWidth;
    /**
     * Starts true so that the first layout with a nonzero size always replaces the starting count
     * of 5.
     */
    public boolean pendingSpanRecalc = true;
    public int lastWidth, lastHeight;

    public AutoFitGridLayoutManager(Context context, int columnWidth) {
        super(context, 5);
        setColumnWidth(columnWidth);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Skips the recalculation while the size is still zero, since that would give a count of
        // 1.
        if ((pendingSpanRecalc || getWidth() != lastWidth || getHeight() != lastHeight) && columnWidth > 0 && getWidth() > 0 && getHeight() > 0) {
            int totalSpace = getOrientation() == VERTICAL
                    ? getWidth() - getPaddingRight()
                    : getHeight() - getPaddingTop();
            int padding = getOrientation() == VERTICAL
                    ? getPaddingLeft()
                    : getPaddingBottom();
            // Counts whole columns that fit after padding on both sides, with at least 1. For
            // example, a vertical grid that is 1080 wide, with 20 padding on each side and
            // columnWidth 200, gives (1060 - 20) / 200 = 5.
            int spanCount = Math.max(1, (totalSpace - padding) / columnWidth);

            setSpanCount(spanCount);
            pendingSpanRecalc = false;
            lastWidth = getWidth();
            lastHeight = getHeight();
        }
        super.onLayoutChildren(recycler, state);
    }

    public void setColumnWidth(int columnWidth) {
        // Ignores zero, negative and unchanged widths. Only a real change marks the count for
        // recalculation on the next layout.
        if (columnWidth > 0 && columnWidth != this.columnWidth) {
            this.columnWidth = columnWidth;
            pendingSpanRecalc = true;
        }
    }
}
