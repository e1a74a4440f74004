/*
 * Holds the one selected calendar date, shared as a static field by the month grid views and their
 * adapters.
 */
package app.dashboard;

import java.util.Date;

public final class SelectedDate {
    public static Date selectedDate;
}
