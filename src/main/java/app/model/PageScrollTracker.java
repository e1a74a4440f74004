package app.model;

import java.util.Iterator;

import kotlin.collections.IntIterator;

import kotlin.ranges.RangesKt;

import kotlin.ranges.IntRange;

/**
 * Tracks the scroll position of pages, reports offset and selection changes,
 * and reports pages that are left behind while scrolling.
 */
public abstract class PageScrollTracker {
    /**
     * -1 means no pair has been recorded yet, so recycling is skipped on the first report.
     */
    public int previousStart = -1;
    public int previousEnd = -1;

    /**
     * Called when the page is scrolled.
     *
     * @param position the current page position
     * @param positionOffset the offset of the current page position
     */
    public final void onPageScrolled(int position, float positionOffset) {
        // Example: position 2 with offset 0.25 gives 2.25, so start 2, end 3, fraction 0.25.
        float positionFloat = position + positionOffset;
        float lastPosition = getItemCount() - 1;
        // With 5 pages, resting on page 4 gives 3.9999, so the pair is (3, 4). Without this, end
        // would be 5, one past the last index.
        if (positionFloat == lastPosition) {
            positionFloat = lastPosition - 0.0001f; // Keep the last page inside the start/end pair
        }

        int start = (int) positionFloat;
        int end = start + 1;
        // Out-of-range pairs only update the selection. No offset or recycling is reported, and
        // the stored pair stays unchanged.
        if (end > getItemCount() || start == -1) {
            updateSelection(position);
            return;
        }

        onOffsetChanged(start, end, positionFloat % 1);
        updateSelection(position);

        int previousStart = this.previousStart;
        if (previousStart != -1) {
            if (start > previousStart) {
                // Pages left behind on the left
                Iterator iterator = RangesKt.until(previousStart, start).iterator();
                while (iterator.hasNext()) {
                    onPageRecycled(((IntIterator) iterator).nextInt());
                }
            }
            int previousEnd = this.previousEnd;
            if (end < previousEnd) {
                // Pages left behind on the right
                onPageRecycled(previousEnd);
                Iterator iterator = RangesKt.until(end + 1, this.previousEnd).iterator();
                while (iterator.hasNext()) {
                    onPageRecycled(((IntIterator) iterator).nextInt());
                }
            }
        }
        // Stored only after a pair passes the range check.
        this.previousStart = start;
        this.previousEnd = end;
    }

    /**
     * Updates the selection based on the position of the page.
     *
     * @param position the current page position
     */
    public abstract void updateSelection(int position);

    /**
     * @return the total number of pages
     */
    public abstract int getItemCount();

    /**
     * Called when the scroll offset between two pages changes.
     *
     * @param start the starting page position
     * @param end the ending page position
     * @param fraction the fractional part of the scroll position
     */
    public abstract void onOffsetChanged(int start, int end, float fraction);

    /**
     * Called for a page that was left behind while scrolling.
     *
     * @param page the page position
     */
    public abstract void onPageRecycled(int page);
}
