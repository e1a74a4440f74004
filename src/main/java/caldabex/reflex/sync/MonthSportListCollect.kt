package caldabex.reflex.sync

import app.sync2.mergeSportTypes
import app.core.model.SportType
import util.endOfDay
import util.endOfMonth
import util.startOfDay
import util.startOfMonth
import java.util.Date

/**
 * Bounds span the month containing date; each emission is merged in place, then published as
 * sportsTypeList.
 */
private suspend fun monthSportListCollect(viewModel: MultiSportListViewModel,date: Date){
    viewModel.sportDao.getSportsInRange(
        startOfMonth(startOfDay(date)),
        endOfDay(endOfMonth(date))
    )
        .collect { allSportsInRange ->
            viewModel.sportsTypeList.value = (allSportsInRange as MutableList<SportType>).also { it.mergeSportTypes() }
        }
}
