package caldabex.reflex.sync

import app.util2.endOfDay
import app.util2.startOfDay
import java.util.Date
import kotlinx.coroutines.flow.collect

/**
 * Covers every sport type from the start to the end of the given day.
 */
internal suspend fun MultiSportListViewModel.dayDataAllTypeJob(date:Date){
    this.sportDao.flowSessionsInRange(
        date.startOfDay(), date.endOfDay()
    ).collect {
        // Set, not posted: a posted list could land after the one-sport list that selectSport's job sets.
        sportList.value = it
    }
}
