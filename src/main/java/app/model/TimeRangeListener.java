package app.model;

/**
 * Counterpart of SummaryRangeListener, but it reports a TimeRange rather than a TimeScale.
 */
public interface TimeRangeListener {
    /**
     * Called when the user selects a different time scope.
     */
    void onTimeRangeSelected(TimeRange timeRange);
}
