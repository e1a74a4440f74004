package caldabex.reflex.sync

import util.endOfDay
import util.endOfWeek
import util.sixDaysAgo
import util.startOfDay
import util.startOfWeek
import java.util.Date

/**
 * Same windows as weekDataCollect, but across all sport types; useAlternateWeek picks the rolling
 * one. Each emission replaces sportList.
 */
private suspend fun weekDataAllTypeCollect(viewModel: MultiSportListViewModel,date: Date){
    if (viewModel.useAlternateWeek) {
        viewModel.sportDao.getAllTypeSportsInRange(
            startOfDay(date).sixDaysAgo(),
            endOfDay(date)
        )
            .collect { allSportsInRange ->
                viewModel.sportList.value = allSportsInRange
            }
    } else {
        viewModel.sportDao.getAllTypeSportsInRange(
            startOfDay(date).startOfWeek(),
            endOfDay(date.endOfWeek())
        )
            .collect { allSportsInRange ->
                viewModel.sportList.value = allSportsInRange
            }
    }
}
