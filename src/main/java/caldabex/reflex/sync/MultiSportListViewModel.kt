package caldabex.reflex.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.request.MultiSport
import app.core.model.SportType
import app.model.TimeScale
import app.storage.SessionDao
import app.util2.endOfDay
import app.util2.startOfDay
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.widget.SummaryScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * The multisport list screen's data: the stored sessions of the chosen day, week or month
 * (sportList) and the sport types found in that span (sportsTypeList).
 */
class MultiSportListViewModel : ViewModel() {
    val sportDao: SessionDao = AppDatabase.getInstance().activityDao()

    @JvmField
    val sportList = MutableLiveData<List<MultiSport>>()

    @JvmField
    val sportsTypeList = MutableLiveData<List<SportType>>()

    /** The span shown. */
    @JvmField
    var period: TimeScale = TimeScale.DAY

    /** A week is shown as the seven days up to the date rather than its calendar week. */
    @JvmField
    var useAlternateWeek = false

    /** Set by the calendar screen's answer: a week span was picked. */
    var weekView = false

    /** The span the calendar screen handed back. */
    var scope: SummaryScope = SummaryScope.DAY

    /** The sport picked in the list's header; MULTI_SPORT shows the sessions of every sport. */
    var selectedSport: SportType = SportType.MULTI_SPORT

    /** The span shown, as the calendar screen takes it (its CALENDAR_VIEW_TYPE). */
    val calendarViewType: SummaryScope
        get() = SummaryScope.valueOf(period.name)

    /**
     * Shows only the sessions of [sport] (every sport's for MULTI_SPORT) in the current span around
     * [date]; the span's sport types stay as they are.
     */
    fun selectSport(date: Date, sport: SportType) {
        selectedSport = sport
        loadDataForDate(date, false)
    }

    /** Loads the span that holds the date picked on the calendar screen. */
    fun selectDate(date: Date) = loadDataForDate(date)

    /** Loads the sessions of the one day. */
    fun getDaySportList(date: Date) {
        period = TimeScale.DAY
        loadDataForDate(date)
    }

    /** Reads the sessions and their sport types of the current period around the date. */
    fun loadDataForDate(date: Date) = loadDataForDate(date, true)

    /** The running collections of the shown span's sessions and sport types. */
    private var listJob: Job? = null
    private var typesJob: Job? = null

    /**
     * Starts the span's jobs: the sessions of the picked sport (every sport's for MULTI_SPORT) and,
     * with [withTypes], the span's sport types; each keeps its live data up to date until the next
     * load replaces it.
     */
    private fun loadDataForDate(date: Date, withTypes: Boolean) {
        val sport = selectedSport
        val all = sport == SportType.MULTI_SPORT
        listJob?.cancel()
        listJob = viewModelScope.launch {
            when (period) {
                TimeScale.WEEK -> if (all) weekDataAllTypeCollect(this@MultiSportListViewModel, date) else weekDataCollect(this@MultiSportListViewModel, sport, date)
                TimeScale.MONTH -> if (all) monthDataAllTypeJob(date) else monthDataJob(sport, date)
                else -> if (all) dayDataAllTypeJob(date) else DayDataCoroutine(this@MultiSportListViewModel, sport, date)()
            }
        }
        if (!withTypes) return
        typesJob?.cancel()
        typesJob = viewModelScope.launch {
            when {
                period == TimeScale.WEEK && useAlternateWeek -> sevenDayBackSportListCollect(this@MultiSportListViewModel, date)
                period == TimeScale.WEEK -> weekSportListCollect(this@MultiSportListViewModel, date)
                period == TimeScale.MONTH -> monthSportListCollect(this@MultiSportListViewModel, date)
                // The day's sport types have no job of their own: read once.
                else -> {
                    val types = withContext(Dispatchers.IO) { sportDao.getCategoriesInRange(date.startOfDay(), date.endOfDay()) }
                    sportsTypeList.value = types.distinct()
                }
            }
        }
    }
}
