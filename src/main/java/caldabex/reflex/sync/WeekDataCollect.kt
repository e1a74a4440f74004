/*
 * Publishes the sessions of one sport type in a week window to sportList. It mirrors the
 * unfiltered version, but passes item to the DAO query.
 */
package caldabex.reflex.sync

import app.core.model.SportType
import app.util2.CommonUtils.endOfDay
import app.util2.endOfWeek
import app.util2.sixDaysAgo
import app.util2.CommonUtils.startOfDay
import app.util2.startOfWeek
import java.util.Date

internal suspend fun weekDataCollect(viewModel: MultiSportListViewModel, item: SportType, date: Date){
    // The flag chooses between a rolling window ending on the date and the calendar week that
    // holds it.
    if (viewModel.useAlternateWeek) {
        viewModel.sportDao.flowSessionsByDate(
            item,
            startOfDay(date).sixDaysAgo(),
            endOfDay(date)
        )
            .collect { allSportsInRange ->
                viewModel.sportList.value = allSportsInRange
            }
    } else {
        // The week bounds are taken from the date's start of day and its endOfWeek, with the
        // latter pushed to end of day so that the last day is included.
        viewModel.sportDao.flowSessionsByDate(
            item,
            startOfDay(date).startOfWeek(),
            endOfDay(date.endOfWeek())
        )
            .collect { allSportsInRange ->

                viewModel.sportList.value = allSportsInRange
            }
    }
}
