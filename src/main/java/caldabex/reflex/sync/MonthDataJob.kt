/*
 * Streams the sessions of one SportType within date's month into sportList and reposts on each
 * emission; collect suspends the caller for as long as the flow keeps emitting.
 */
package caldabex.reflex.sync

import app.util2.endOfDay
import app.util2.endOfMonth
import app.util2.startOfDay
import app.util2.startOfMonth
import java.util.Date
import kotlinx.coroutines.flow.collect
import app.core.model.SportType

internal suspend fun MultiSportListViewModel.monthDataJob(sportType: SportType,date:Date){
    this.sportDao.flowSessionsByDate(
        category = sportType,
        date.startOfDay().startOfMonth(),
        date.endOfMonth().endOfDay()
    ).collect {
        this.sportList.postValue(it)
    }
}
