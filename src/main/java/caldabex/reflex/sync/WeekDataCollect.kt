package caldabex.reflex.sync

import app.core.model.SportType
import util.endOfDay
import util.endOfWeek
import util.sixDaysAgo
import util.startOfDay
import util.startOfWeek
import java.util.Date

/**
 * useAlternateWeek picks a rolling window ending at date instead of the calendar week containing
 * it. Each emission replaces sportList with sports of item only.
 */
private suspend fun weekDataCollect(viewModel: MultiSportListViewModel, item: SportType, date: Date){
    if (viewModel.useAlternateWeek) {
        viewModel.sportDao.getSportsByTypeInRange(
            item,
            startOfDay(date).sixDaysAgo(),
            endOfDay(date)
        )
            .collect { allSportsInRange ->
                viewModel.sportList.value = allSportsInRange
            }
    } else {
        viewModel.sportDao.getSportsByTypeInRange(
            item,
            startOfDay(date).startOfWeek(),
            endOfDay(date.endOfWeek())
        )
            .collect { allSportsInRange ->

                viewModel.sportList.value = allSportsInRange
            }
    }
}
