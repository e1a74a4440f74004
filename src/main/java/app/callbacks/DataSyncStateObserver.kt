/*
 * Handles, chosen by kind, the results of the requests the data-sync screen makes after sign-in.
 * Kind 0 takes the profile and copies it into SecurePrefs.userInfo and the preference stores. It
 * then either calls navigateNext at once or starts monthly fetches for the current month, and for
 * the previous month as well when registration falls outside this month, along with the weather
 * key, period tracker and average length requests. Those results come back through
 * DataSyncResultCallback, LiveDataObserver and new instances of this class with kinds 1 and 2.
 * Every kind other than 0 calls fragment.onMonthlyFetchFinished(false) once per success or error,
 * and only kind 0 reacts to LOADING.
 */
package app.callbacks

import androidx.lifecycle.Observer
import caldabex.reflex.Gender
import caldabex.reflex.UnitSystem
import caldabex.reflex.api.model.GetAvgPeriodLengthAndCycleLengthModel
import caldabex.reflex.api.model.GetPeriodLogsModel
import caldabex.reflex.api.model.UserResponse
import caldabex.reflex.api.model.WeatherKeyResponse
import caldabex.reflex.fragment.DataSyncFragment
import app.datasave.ApiClient
import app.datasave.DataSaveHelper
import app.datasave.Resource
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.sync2.LiveDataObserver
import app.util2.startOfDay as atStartOfDay
import app.util2.endOfMonth
import app.util2.CommonUtils.newEnglishCalendar as getLocalCalendar
import app.util2.CommonUtils.today as getTodayCalendar
import app.util2.CommonUtils.isSameDay
import app.util2.startOfMonth
import app.util2.isoDateFormat as y4_M2_d2
import java.util.Calendar
import java.util.Date
import java.util.HashSet

/**
 * Observes results for [DataSyncFragment]: [kind] 0 is the user profile, 1 the average
 * period lengths, 2 the weather key and any other value the period logs.
 */
class DataSyncStateObserver(private val fragment: DataSyncFragment, private val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The cast checks only for Resource, so value must carry data of the type that
                // matches kind, or reading data later fails with a ClassCastException.
                val resource = value as Resource<UserResponse>

                when (resource.status) {
                    Resource.Status2.SUCCESS -> {
                        val response = resource.data
                        // A null body skips all storing and falls through to navigateNext, as a
                        // blank date of birth does further down.
                        if (response != null) {
                            val info = SecurePrefs.userInfo
                            // Profile fields are copied only when dob is present; otherwise info
                            // keeps what SecurePrefs.userInfo already held. A missing gender falls
                            // back to MALE, missing unit systems to METRIC and a missing weight or
                            // height to 0.
                            if (response.dob != null) {
                                info.name = response.name ?: ""
                                info.email = response.email
                                info.dateOfBirth = response.dob
                                info.gender = response.gender?.let { Gender.valueOf(it) } ?: Gender.MALE
                                info.heightUnitSystem = response.height_system?.let { UnitSystem.valueOf(it) } ?: UnitSystem.METRIC
                                info.weightUnitSystem = response.weight_system?.let { UnitSystem.valueOf(it) } ?: UnitSystem.METRIC
                                info.weight = response.weight ?: 0f
                                info.height = response.height ?: 0f
                                // A null overall system counts as METRIC and sets
                                // isUnitsPreference to true; IMPERIAL sets it to false, and any
                                // other value leaves it unchanged.
                                when (response.system?.let { UnitSystem.valueOf(it) } ?: UnitSystem.METRIC) {
                                    UnitSystem.METRIC -> ReflexPreferences.isUnitsPreference = true
                                    UnitSystem.IMPERIAL -> ReflexPreferences.isUnitsPreference = false
                                    else -> {}
                                }
                            }
                            if (response.dor != null) {
                                // The registration date is the server's (dor), from the start of its day
                                info.dateOfRegistration = y4_M2_d2.format(
                                    (y4_M2_d2.parse(response.dor) ?: Date()).atStartOfDay()
                                )
                                // accountCreatedOn is the same start-of-day date parsed back from
                                // its formatted text and stored as epoch millis, with 0 written if
                                // that parse yields null.
                                val accountCreatedOn = y4_M2_d2.parse(
                                    y4_M2_d2.format((y4_M2_d2.parse(response.dor) ?: Date()).atStartOfDay())
                                )
                                ReflexPreferences.prefs.edit().putLong("pref_account_created_on", accountCreatedOn?.time ?: 0L).apply()
                            }
                            // Writes info back so the edits above are stored, then marks the
                            // profile as fetched and posts Unit to the session updates so their
                            // observers see the change.
                            SecurePrefs.userInfo = info
                            ReflexPreferences.isProfileFetched = true
                            app.sync.UserSession.instance.updates.postValue(Unit)
                            // The migration flag is set for every successful non-null profile,
                            // whether or not dob was present.
                            DecisionPrefs.prefs.edit().putBoolean("pref_is_profile_unit_system_migration_done", true).apply()

                            // The fetches below need a date of birth; when it is blank the code
                            // skips to navigateNext instead.
                            if (!info.dateOfBirth.isBlank()) {
                                // The registration date is read back from info, so when dor was
                                // null it is the value held before; a null parse falls back to
                                // now.
                                val latestOlderDate = y4_M2_d2.parse(info.dateOfRegistration) ?: Date()
                                val now = Date()

                                // Registered before this month: also fetch the previous month
                                if (isSameDay(latestOlderDate, now.endOfMonth())
                                    || isSameDay(latestOlderDate, now.startOfMonth())
                                    || latestOlderDate.after(now.startOfMonth()).and(latestOlderDate.before(now.endOfMonth()))
                                ) {
                                    // Registration on the first or last day of this month, or
                                    // between them, counts as this month, so only the
                                    // current-month requests are counted. Registering on the 3rd
                                    // of this month sets 11, and registering in any earlier month
                                    // sets 19.
                                    fragment.pendingRequests.set(11)
                                } else {
                                    // The 8 over the other branch matches the eight previous-month
                                    // fetches started here: seven observed requests plus
                                    // fetchMonthSummary.
                                    fragment.pendingRequests.set(19)
                                    // olderTime is the first day of last month: today moved back
                                    // one calendar month, then cut to startOfMonth.
                                    val olderTime = getTodayCalendar().apply { add(Calendar.MONTH, -1) }.time.startOfMonth()
                                    // The number given to each DataSyncResultCallback selects
                                    // which monthly result it handles, and both months use the
                                    // same number for the same fetch.
                                    fragment.syncViewModel.fetchMonthlyRecords(olderTime)
                                        .observe(fragment, DataSyncResultCallback(olderTime, fragment, 3))
                                    fragment.syncViewModel.fetchMonthlyLogs(olderTime)
                                        .observe(fragment, DataSyncResultCallback(olderTime, fragment, 0))
                                    fragment.syncViewModel.fetchMonthlyStats(olderTime)
                                        .observe(fragment, DataSyncResultCallback(olderTime, fragment, 5))
                                    fragment.syncViewModel.fetchMonthlyReadings(olderTime)
                                        .observe(fragment, DataSyncResultCallback(olderTime, fragment, 7))
                                    fragment.fetchMonthSummary(olderTime)
                                    fragment.syncViewModel.fetchMonthlyEntries(olderTime)
                                        .observe(fragment, DataSyncResultCallback(olderTime, fragment, 1))
                                    fragment.syncViewModel.fetchMonthlyHistory(olderTime)
                                        .observe(fragment, DataSyncResultCallback(olderTime, fragment, 2))
                                    fragment.syncViewModel.fetchMonthlyTotals(olderTime)
                                        .observe(fragment, DataSyncResultCallback(olderTime, fragment, 4))
                                }
                                // The current-month fetches run in both branches, in the same
                                // order as the previous-month ones.
                                val newestTime = getTodayCalendar().time.startOfMonth()
                                fragment.syncViewModel.fetchMonthlyRecords(newestTime)
                                    .observe(fragment, DataSyncResultCallback(newestTime, fragment, 3))
                                fragment.syncViewModel.fetchMonthlyLogs(newestTime)
                                    .observe(fragment, DataSyncResultCallback(newestTime, fragment, 0))
                                fragment.syncViewModel.fetchMonthlyStats(newestTime)
                                    .observe(fragment, DataSyncResultCallback(newestTime, fragment, 5))
                                fragment.syncViewModel.fetchMonthlyReadings(newestTime)
                                    .observe(fragment, DataSyncResultCallback(newestTime, fragment, 7))
                                fragment.fetchMonthSummary(newestTime)
                                fragment.syncViewModel.fetchMonthlyEntries(newestTime)
                                    .observe(fragment, DataSyncResultCallback(newestTime, fragment, 1))
                                fragment.syncViewModel.fetchMonthlyHistory(newestTime)
                                    .observe(fragment, DataSyncResultCallback(newestTime, fragment, 2))
                                fragment.syncViewModel.fetchMonthlyTotals(newestTime)
                                    .observe(fragment, DataSyncResultCallback(newestTime, fragment, 4))
                                // The weather key and average length results come back to this
                                // class as kinds 2 and 1.
                                fragment.syncViewModel.weatherKeyRequest.fetch(ApiClient.sessionApiService.getWeatherKey())
                                    .observe(fragment, DataSyncStateObserver(fragment, 2))
                                // The period tracker result goes to a LiveDataObserver that is
                                // given a new empty set.
                                val set = HashSet<Any>()
                                fragment.stateViewModel.periodTrackerRequest.fetch(ApiClient.sessionApiService.getPeriodTracker()).observe(
                                    fragment,
                                    LiveDataObserver(fragment, set, 9),
                                )
                                fragment.stateViewModel.avgPeriodLengthRequest.fetch(ApiClient.sessionApiService.getAveragePeriodLengths()).observe(
                                    fragment,
                                    DataSyncStateObserver(fragment, 1),
                                )
                                // Returning here skips navigateNext, which this path reaches only
                                // when the profile is null or has no date of birth.
                                return
                            }
                        }
                        fragment.navigateNext()
                    }

                    // A profile error only hides progress; this observer neither navigates nor
                    // retries.
                    Resource.Status2.ERROR -> {
                        fragment.showProgress(false)
                    }

                    Resource.Status2.LOADING -> {
                        fragment.showProgress(true)
                    }

                    else -> {}
                }
            }
            1 -> {
                val resource = value as Resource<GetAvgPeriodLengthAndCycleLengthModel>

                when (resource.status) {
                    Resource.Status2.SUCCESS -> {
                        // A success with null data also clears the stored averages, the same as an
                        // error does.
                        SecurePrefs.womenHealthAvgInfo = resource.data
                        fragment.onMonthlyFetchFinished(false)
                    }

                    Resource.Status2.ERROR -> {
                        SecurePrefs.womenHealthAvgInfo = null
                        fragment.onMonthlyFetchFinished(false)
                    }

                    else -> {}
                }
            }
            2 -> {
                val resource2 = value as Resource<WeatherKeyResponse>

                when (resource2.status) {
                    Resource.Status2.SUCCESS -> {
                        // weatherKey is set to null when the body or its weather field is missing,
                        // while an error leaves the stored key unchanged.
                        SecurePrefs.weatherKey = resource2.data?.weather
                        fragment.onMonthlyFetchFinished(false)
                    }

                    Resource.Status2.ERROR -> {
                        fragment.onMonthlyFetchFinished(false)
                    }

                    else -> {}
                }
            }
            else -> {
                val resource = value as Resource<ArrayList<GetPeriodLogsModel>>

                when (resource.status) {
                    Resource.Status2.SUCCESS -> {
                        // A null or empty list is not saved but still counts as a finished
                        // request.
                        resource.data?.apply {
                            if (isNotEmpty()) {
                                DataSaveHelper.savePeriodLogs(this)
                            }
                        }
                        fragment.onMonthlyFetchFinished(false)
                    }

                    Resource.Status2.ERROR -> {
                        fragment.onMonthlyFetchFinished(false)
                    }

                    else -> {}
                }
            }
        }
    }

}
