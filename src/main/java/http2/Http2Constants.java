/*
 * Exposes a single shared CalendarWeekState, created once when the interface is initialized.
 */
package http2;

public interface Http2Constants {

    CalendarWeekState CALENDAR_WEEK_STATE = new CalendarWeekState();

}
