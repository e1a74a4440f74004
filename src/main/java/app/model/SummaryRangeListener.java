package app.model;

/**
 * Counterpart of TimeRangeListener, but it reports a TimeScale rather than a TimeRange.
 */
public interface SummaryRangeListener {
    /**
     * Called when the user selects a different aggregation scope.
     */
    void onRangeSelected(TimeScale range);
}
