package calendar;

/** The one shared state that property reads go through. */
public final class CalendarWeekState {
    public static final CalendarWeekState STATE = new CalendarWeekState();

    private CalendarWeekState() {
    }
}
