/*
 * Publishes the sport types recorded in the month around a date to sportsTypeList, running
 * mergeSportTypes on each emitted list first.
 */
package caldabex.reflex.sync

import app.sync2.mergeSportTypes
import app.core.model.SportType
import app.util2.CommonUtils.endOfDay
import app.util2.CommonUtils.endOfMonth
import app.util2.CommonUtils.startOfDay
import app.util2.CommonUtils.startOfMonth
import java.util.Date

internal suspend fun monthSportListCollect(viewModel: MultiSportListViewModel,date: Date){
    // collect suspends for as long as the flow stays open, so each database change republishes the
    // list until the calling coroutine is cancelled.
    viewModel.sportDao.flowCategories(
        startOfMonth(startOfDay(date)),
        endOfDay(endOfMonth(date))
    )
        .collect { allSportsInRange ->
            viewModel.sportsTypeList.value = (allSportsInRange as MutableList<SportType>).also { it.mergeSportTypes() }
        }
}
