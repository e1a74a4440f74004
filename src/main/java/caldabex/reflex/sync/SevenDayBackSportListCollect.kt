/*
 * Publishes the sport types in a rolling window to sportsTypeList. The window runs from six days
 * before the date's start of day to the date's end of day.
 */
package caldabex.reflex.sync

import app.sync2.mergeSportTypes
import app.core.model.SportType
import app.util2.CommonUtils.endOfDay
import app.util2.sixDaysAgo
import app.util2.CommonUtils.startOfDay
import java.util.Date

internal suspend fun sevenDayBackSportListCollect(viewModel: MultiSportListViewModel,date: Date){
    // The emitted list must really be a MutableList for the cast below to succeed.
    viewModel.sportDao.flowCategories(
        startOfDay(date).sixDaysAgo(),
        endOfDay(date)
    )
        .collect { allSportsInRange ->
            viewModel.sportsTypeList.value = (allSportsInRange as MutableList<SportType>).also { it.mergeSportTypes() }
        }
}
