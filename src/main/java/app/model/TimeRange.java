package app.model;

/**
 * Time ranges selectable on the timeline: all, this week, this month.
 */
public enum TimeRange {
    /**
     * TimeRangeClickListener maps positions 0, 1 and any other position to these, in this order.
     */
    ALL, THIS_WEEK, THIS_MONTH
}
