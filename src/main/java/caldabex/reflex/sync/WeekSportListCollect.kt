package caldabex.reflex.sync

import app.sync2.mergeSportTypes
import app.core.model.SportType
import util.endOfDay
import util.endOfWeek
import util.startOfDay
import util.startOfWeek
import java.util.Date

/**
 * Bounds span the calendar week containing date; each emission is merged in place, then published
 * as sportsTypeList.
 */
private suspend fun weekSportListCollect(viewModel: MultiSportListViewModel,date: Date){
    viewModel.sportDao.getSportsInRange(
        startOfDay(date).startOfWeek(),
        endOfDay(date.endOfWeek())
    )
        .collect { allSportsInRange ->
            viewModel.sportsTypeList.value = (allSportsInRange as MutableList<SportType>).also { it.mergeSportTypes() }
        }
}
