/*
 * Publishes all sessions in a week window to sportList, without any sport-type filter.
 */
package caldabex.reflex.sync

import app.util2.CommonUtils.endOfDay
import app.util2.endOfWeek
import app.util2.sixDaysAgo
import app.util2.CommonUtils.startOfDay
import app.util2.startOfWeek
import java.util.Date

internal suspend fun weekDataAllTypeCollect(viewModel: MultiSportListViewModel,date: Date){
    // In alternate mode the window is rolling: six days back from the date's start of day, through
    // the date's end of day.
    if (viewModel.useAlternateWeek) {
        viewModel.sportDao.flowSessionsInRange(
            startOfDay(date).sixDaysAgo(),
            endOfDay(date)
        )
            .collect { allSportsInRange ->
                viewModel.sportList.value = allSportsInRange
            }
    } else {
        // Otherwise the window is the calendar week that holds the date, from the week's start to
        // end of day on endOfWeek.
        viewModel.sportDao.flowSessionsInRange(
            startOfDay(date).startOfWeek(),
            endOfDay(date.endOfWeek())
        )
            .collect { allSportsInRange ->
                viewModel.sportList.value = allSportsInRange
            }
    }
}
