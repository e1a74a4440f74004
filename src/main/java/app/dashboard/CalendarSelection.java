package app.dashboard;

import java.util.Date;

/**
 * The day picked in the women's health calendar. Static, so one selection is shared by every
 * month page of it; null until a day is picked.
 */
public final class CalendarSelection {
    public static Date currentDate;
}
