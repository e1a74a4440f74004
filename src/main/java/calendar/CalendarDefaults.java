package calendar;

import caldabex.reflex.activity.CalendarActivity;

/**
 * The week calendar's listener of picked dates. It is static: the week view last built sets it,
 * and the pages its adapter builds tell it.
 */
public final class CalendarDefaults {
    public static CalendarActivity.DateSelectListener itemSelectListener;

    private CalendarDefaults() {
    }
}
