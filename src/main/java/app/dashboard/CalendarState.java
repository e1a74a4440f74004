package app.dashboard;

import java.util.Date;

// Day currently selected in the day grid; null when none has been picked.
public final class CalendarState {
    /**
     * Shared by every day grid; each new DayGridView resets it to null.
     */
    public static Date selectedDate;
}
