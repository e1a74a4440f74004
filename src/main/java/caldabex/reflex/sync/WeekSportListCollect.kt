/*
 * Publishes the sport types in the calendar week that holds a date to sportsTypeList.
 * mergeSportTypes runs on each emitted list before it is assigned.
 */
package caldabex.reflex.sync

import app.sync2.mergeSportTypes
import app.core.model.SportType
import app.util2.CommonUtils.endOfDay
import app.util2.endOfWeek
import app.util2.CommonUtils.startOfDay
import app.util2.startOfWeek
import java.util.Date

internal suspend fun weekSportListCollect(viewModel: MultiSportListViewModel,date: Date){
    // Unlike the session collectors, this one ignores useAlternateWeek and always uses the
    // calendar week.
    viewModel.sportDao.flowCategories(
        startOfDay(date).startOfWeek(),
        endOfDay(date.endOfWeek())
    )
        .collect { allSportsInRange ->
            viewModel.sportsTypeList.value = (allSportsInRange as MutableList<SportType>).also { it.mergeSportTypes() }
        }
}
