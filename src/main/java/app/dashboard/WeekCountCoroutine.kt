package app.dashboard

import app.media.CalendarUtils

/*
 * Suspend loader that computes the count for the current week
 * and refreshes the grid.
 */
internal suspend fun CalendarWeekGridViewAdapter.loadWeekCount() {
    // Stores the count in shared state first, so the rebind below reads it.
    CalendarWeekState.count =
        CalendarUtils.getWeekUniqueTaskCount(
            type, CalendarWeekState.weekStartDate, CalendarWeekState.weekEndDate
        )
    notifyDataSetChanged()
}
