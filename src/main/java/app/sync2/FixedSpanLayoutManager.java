/*
 * Smooth scroller that snaps the target view on both axes using the single preference given at
 * construction; for example, -1 (SNAP_TO_START) aligns it with the start.
 */
package app.sync2;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class FixedSpanLayoutManager extends LinearSmoothScroller {
    public final int spanCount;

    public FixedSpanLayoutManager(int spanCount, Context context) {
        super(context);
        this.spanCount = spanCount;
    }

    @Override
    public final int getHorizontalSnapPreference() {
        return this.spanCount;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return this.spanCount;
    }
}
