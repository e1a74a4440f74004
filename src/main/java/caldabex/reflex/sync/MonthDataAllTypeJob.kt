/*
 * Streams every sport session from the first moment to the last moment of date's month into
 * sportList, posting a new list on each flow emission.
 */
package caldabex.reflex.sync

import app.util2.endOfDay
import app.util2.endOfMonth
import app.util2.startOfDay
import app.util2.startOfMonth
import java.util.Date
import kotlinx.coroutines.flow.collect

internal suspend fun MultiSportListViewModel.monthDataAllTypeJob(date:Date){
    this.sportDao.flowSessionsInRange(
        date.startOfDay().startOfMonth(),
        date.endOfMonth().endOfDay()
    ).collect {
        this.sportList.postValue(it)
    }
}
