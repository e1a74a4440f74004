package http2;

/** The one shared value that Http2Constants holds for every user. */
public final class CalendarWeekState {
}
