/*
 * Keeps two independent loads, each owned by its own Job field: loadDataForDate fills
 * sportsTypeList with the categories found in the period around a date, and loadSportTypeData
 * fills sportList with the sessions of one chosen type in that period. period and useAlternateWeek
 * are plain fields that callers set before calling a load, and changing them later does not
 * restart a running collection. Walking, running and cycling go through the get…DualTypeData
 * helpers, which query three types at once. MULTI_SPORT queries the whole range with no type, and
 * every other type is filtered alone.
 */
package caldabex.reflex.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.request.MultiSport
import app.core.model.SportType
import app.model.TimeScale
import app.sync2.mergeSportTypes
import app.util2.CommonUtils
import caldabex.reflex.db.AppDatabase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Turns a date and the current period into time ranges and feeds DAO flows into the two LiveData
 * fields. Each load launches a collection in viewModelScope that keeps updating its LiveData until
 * a later load for the same LiveData replaces it or the ViewModel is cleared. viewModelScope runs
 * on the main dispatcher, which setting value
 * requires.
 */
class SportsViewModel : ViewModel() {
    /**
     * Fetched once at construction and shared by every collection this ViewModel launches.
     */
    val sportDao = AppDatabase.getInstance().activityDao()
    /**
     * Selects the range both loads use: DAY, WEEK or MONTH. It is read on each load, so set it
     * before calling loadDataForDate or loadSportTypeData.
     */
    var period = TimeScale.DAY
    // When set, a week means the seven days ending at the date instead of the calendar week.
    var useAlternateWeek = false
    /**
     * Sessions for the chosen type and period; null until the first sessions collection emits.
     */
    val sportList = MutableLiveData<List<MultiSport>?>()
    /**
     * Has no value until a categories collection from loadDataForDate or getDaySportList emits.
     */
    val sportsTypeList = MutableLiveData<List<SportType>>()
    /**
     * Collection feeding sportsTypeList. Every loadDataForDate or getDaySportList call cancels and
     * replaces it, so a collection over an older range cannot overwrite a newer one.
     */
    private var typesJob: Job? = null
    /**
     * Collection feeding sportList. loadSportTypeData and each get…DualTypeData helper cancel it
     * before launching a new one.
     */
    private var sessionsJob: Job? = null

    /**
     * Touches only typesJob and sportsTypeList. Callers that want both categories and sessions for
     * a date must also call loadSportTypeData.
     */
    fun loadDataForDate(date: Date) {
        // Cancelling first stops the previous collect, so only the range chosen below writes to
        // sportsTypeList. For DAY, getDaySportList cancels again, which has no effect on a job
        // that is already cancelled.
        typesJob?.cancel()
        when (period) {
            TimeScale.DAY   -> getDaySportList(date)
            TimeScale.WEEK  -> {
                if (useAlternateWeek) {
                    // Rolling week: from sixDaysAgo of the day's start to the end of date itself,
                    // so the range always ends on the given day rather than on the week's last
                    // day.
                    typesJob = viewModelScope.launch {
                        // The emitted list is cast and passed to mergeSportTypes, and also returns
                        // that same list object, which then becomes the LiveData value.
                        sportDao
                            .flowCategories(
                                CommonUtils.sixDaysAgo(CommonUtils.startOfDay(date)),
                                CommonUtils.endOfDay(date)
                            )
                            .collect { list ->
                                sportsTypeList.value = (list as MutableList<SportType>).also { it.mergeSportTypes() }
                            }
                    }
                } else {
                    // Calendar week: startOfWeek of the day's start through the end of
                    // endOfWeek(date), wherever in the week date falls.
                    typesJob = viewModelScope.launch {
                        sportDao
                            .flowCategories(
                                CommonUtils.startOfWeek(CommonUtils.startOfDay(date)),
                                CommonUtils.endOfDay(CommonUtils.endOfWeek(date))
                            )
                            .collect { list ->
                                sportsTypeList.value = (list as MutableList<SportType>).also { it.mergeSportTypes() }
                            }
                    }
                }
            }
            TimeScale.MONTH -> {
                // The month containing date, from its first day's start to the end of its last
                // day; useAlternateWeek plays no part here.
                typesJob = viewModelScope.launch {
                    sportDao
                        .flowCategories(
                            CommonUtils.startOfMonth(CommonUtils.startOfDay(date)),
                            CommonUtils.endOfDay(CommonUtils.endOfMonth(date))
                        )
                        .collect { list ->
                            sportsTypeList.value = (list as MutableList<SportType>).also { it.mergeSportTypes() }
                        }
                }
            }
        }
    }

    /**
     * Sessions for one type over the current period. MULTI_SPORT takes every session in the range,
     * WALKING, RUNNING and CYCLING go to a helper that passes three related types, and any other
     * type is filtered on its own.
     */
    fun loadSportTypeData(date: Date, sportsType: SportType) {
        // Cancelled up front because the MULTI_SPORT and single-type branches assign sessionsJob
        // directly. The helper branches cancel it again themselves, which is harmless.
        sessionsJob?.cancel()
        when (period) {
            TimeScale.DAY -> {
                when (sportsType) {
                    // No type filter: flowSessionsInRange returns every session between the day's
                    // start and end.
                    SportType.MULTI_SPORT -> {
                        sessionsJob = viewModelScope.launch {
                            sportDao
                                .flowSessionsInRange(
                                    CommonUtils.startOfDay(date),
                                    CommonUtils.endOfDay(date)
                                )
                                .collect {data ->
                                    sportList.value = data
                                }
                        }
                    }

                    // Walking passes the indoor, outdoor and plain WALKING types to the DAO
                    // together in one query.
                    SportType.WALKING -> {
                        getDayDualTypeData(
                            date,
                            SportType.INDOOR_WALK,
                            SportType.OUTDOOR_WALK,
                            SportType.WALKING
                        )
                    }

                    SportType.RUNNING -> {
                        getDayDualTypeData(
                            date,
                            SportType.INDOOR_RUNNING,
                            SportType.OUTDOOR_RUNNING,
                            SportType.RUNNING
                        )
                    }

                    SportType.CYCLING -> {
                        getDayDualTypeData(
                            date,
                            SportType.IN_DOOR_CYCLING,
                            SportType.OUTDOOR_CYCLING,
                            SportType.CYCLING
                        )
                    }

                    else   -> {
                        // Single-type filter over the day, for every type not caught by a branch
                        // above.
                        sessionsJob = viewModelScope.launch {
                            sportDao
                                .flowSessionsFiltered(
                                    CommonUtils.startOfDay(date),
                                    CommonUtils.endOfDay(date),
                                    sportsType,
                                )
                                .collect { data ->
                                    sportList.value = data
                                }
                        }
                    }
                }
            }
            TimeScale.WEEK -> {
                when (sportsType) {
                    // The calendar week, or with useAlternateWeek the seven days ending at date.
                    SportType.MULTI_SPORT -> {
                        // With useAlternateWeek false, the range is startOfWeek(startOfDay(date))
                        // to endOfDay(endOfWeek(date)). With it true, the range is sixDaysAgo of
                        // the day's start to endOfDay(date). The flag is read inside the coroutine
                        // body.
                        sessionsJob = viewModelScope.launch {
                            sportDao
                                .flowSessionsInRange(
                                    CommonUtils.startOfDay(
                                        if (useAlternateWeek) CommonUtils.sixDaysAgo(CommonUtils.startOfDay(date)) else CommonUtils.startOfWeek(CommonUtils.startOfDay(date))
                                    ),
                                    CommonUtils.endOfDay(if (useAlternateWeek) date else CommonUtils.endOfWeek(date))
                                )
                                .collect {data ->
                                    sportList.value = data
                                }
                        }
                    }

                    // getWeekDualTypeData chooses between the calendar week and the rolling week
                    // by itself.
                    SportType.WALKING -> {
                        getWeekDualTypeData(
                            date,
                            SportType.INDOOR_WALK,
                            SportType.OUTDOOR_WALK,
                            SportType.WALKING
                        )
                    }

                    SportType.RUNNING -> {
                        getWeekDualTypeData(
                            date,
                            SportType.INDOOR_RUNNING,
                            SportType.OUTDOOR_RUNNING,
                            SportType.RUNNING
                        )
                    }

                    SportType.CYCLING -> {
                        getWeekDualTypeData(
                            date,
                            SportType.IN_DOOR_CYCLING,
                            SportType.OUTDOOR_CYCLING,
                            SportType.CYCLING
                        )
                    }

                    else   -> {
                        // The same week as MULTI_SPORT's, rolling with useAlternateWeek.
                        sessionsJob = viewModelScope.launch {
                            // Here startOfDay is applied after sixDaysAgo or startOfWeek rather
                            // than before, and the end bound is the same as MULTI_SPORT's.
                            sportDao
                                .flowSessionsFiltered(
                                    CommonUtils.startOfDay(if (useAlternateWeek) CommonUtils.sixDaysAgo(date) else CommonUtils.startOfWeek(date)),
                                    CommonUtils.endOfDay(if (useAlternateWeek) date else CommonUtils.endOfWeek(date)),
                                    sportsType,
                                )
                                .collect {data ->
                                    sportList.value = data
                                }
                        }

                    }
                }
            }
            TimeScale.MONTH -> {
                when (sportsType) {
                    SportType.MULTI_SPORT -> {
                        // The whole month containing date, with no type filter.
                        sessionsJob = viewModelScope.launch {
                            sportDao
                                .flowSessionsInRange(
                                    CommonUtils.startOfDay(CommonUtils.startOfMonth(date)),
                                    CommonUtils.endOfDay(CommonUtils.endOfMonth(date))
                                )
                                .collect {data ->
                                    sportList.value = data
                                }
                        }
                    }

                    // Month range with the three walking types, through getMonthDualTypeData.
                    SportType.WALKING -> {
                        getMonthDualTypeData(
                            date,
                            SportType.INDOOR_WALK,
                            SportType.OUTDOOR_WALK,
                            SportType.WALKING
                        )
                    }

                    SportType.RUNNING -> {
                        getMonthDualTypeData(
                            date,
                            SportType.INDOOR_RUNNING,
                            SportType.OUTDOOR_RUNNING,
                            SportType.RUNNING
                        )
                    }

                    SportType.CYCLING -> {
                        getMonthDualTypeData(
                            date,
                            SportType.IN_DOOR_CYCLING,
                            SportType.OUTDOOR_CYCLING,
                            SportType.CYCLING
                        )
                    }

                    else   -> {
                        // Month range filtered to sportsType alone.
                        sessionsJob = viewModelScope.launch {
                            sportDao
                                .flowSessionsFiltered(
                                    CommonUtils.startOfMonth(CommonUtils.startOfDay(date)),
                                    CommonUtils.endOfDay(CommonUtils.endOfMonth(date)),
                                    sportsType,
                                )
                                .collect { data ->
                                    sportList.value = data
                                }
                        }

                    }
                }
            }
        }
    }

    /**
     * Day range for three types at once. It cancels sessionsJob itself, so a direct call from
     * outside loadSportTypeData still replaces the running collection.
     */
    fun getDayDualTypeData(date: Date, primary: SportType, secondary: SportType, tertiary: SportType) {
        sessionsJob?.cancel()
        sessionsJob = viewModelScope.launch {
            sportDao
                .flowSessionsFiltered(
                    CommonUtils.startOfDay(date),
                    CommonUtils.endOfDay(date),
                    primary,
                    secondary,
                    tertiary
                )
                .collect {data ->
                    sportList.value = data
                }
        }
    }

    /**
     * Categories for one day into sportsTypeList. The DAY branch of loadDataForDate delegates
     * here, and the method's own cancel means a direct call also replaces typesJob.
     */
    fun getDaySportList(date: Date) {
        typesJob?.cancel()
        typesJob = viewModelScope.launch {
            sportDao
                .flowCategories(CommonUtils.startOfDay(date), CommonUtils.endOfDay(date))
                .collect { list ->
                    sportsTypeList.value = (list as MutableList<SportType>).also { it.mergeSportTypes() }
                }
        }
    }

    /**
     * Month counterpart of getDayDualTypeData: from startOfMonth of the day's start to the end of
     * endOfMonth(date), for three types.
     */
    fun getMonthDualTypeData(
        date: Date,
        primary: SportType,
        secondary: SportType,
        tertiary: SportType
    ) {
        sessionsJob?.cancel()
        sessionsJob = viewModelScope.launch {
            sportDao
                .flowSessionsFiltered(
                    CommonUtils.startOfMonth(CommonUtils.startOfDay(date)),
                    CommonUtils.endOfDay(CommonUtils.endOfMonth(date)),
                    primary,
                    secondary,
                    tertiary
                )
                .collect {data ->
                    sportList.value = data
                }
        }
    }

    /**
     * Like the WEEK case of loadDataForDate and the other week sessions, this honours
     * useAlternateWeek.
     */
    fun getWeekDualTypeData(
        date: Date,
        primary: SportType,
        secondary: SportType,
        tertiary: SportType
    ) {
        // Cancelling before relaunching keeps an earlier day, week or month collection from
        // writing to sportList after this one starts.
        sessionsJob?.cancel()
        sessionsJob = viewModelScope.launch {
            // Checked when the coroutine body runs, not when this method is called. Both branches
            // collect into sportList the same way and differ only in their range.
            if (useAlternateWeek) {
                sportDao
                    .flowSessionsFiltered(
                        CommonUtils.sixDaysAgo(CommonUtils.startOfDay(date)),
                        CommonUtils.endOfDay(date),
                        primary,
                        secondary,
                        tertiary
                    )
                    .collect {data ->
                        sportList.value = data
                    }
            } else {
                // Calendar-week bounds, the same as the non-rolling week in loadDataForDate.
                sportDao
                    .flowSessionsFiltered(
                        CommonUtils.startOfWeek(CommonUtils.startOfDay(date)),
                        CommonUtils.endOfDay(CommonUtils.endOfWeek(date)),
                        primary,
                        secondary,
                        tertiary
                    )
                    .collect {data ->
                        sportList.value = data
                    }
            }
        }
    }
}
