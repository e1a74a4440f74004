/*
 * Routes each LiveData emission to one of twenty-three numbered handlers or a fallback, chosen by
 * the caseIndex given at construction. Each handler casts target and payload to the types its case
 * expects, casts the emitted value to Resource, and branches on its status. SUCCESS usually
 * launches a coroutine task, writes to the preference stores or hands data to a processor. ERROR
 * resets state or shows a message, and LOADING toggles a loader. The caller must pair each case
 * number with matching target and payload objects, otherwise the casts throw ClassCastException at
 * the first emission. Several branches leave work running after onChanged returns, such as
 * coroutines, delayed runnables and new observers.
 */
package app.sync2

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Observer
import app.settings.MyCycleLogsDialog as CalendarEventListener
import app.settings.SettingsCallback as ReportCallback
import caldabex.reflex.sync.BloodPressureRefresher as BloodPressureDataCallback
import caldabex.reflex.sync.MyFitnessRefreshListener as FitnessDataCallback
import caldabex.reflex.sync.HeartRefreshListener as HeartDataCallback
import caldabex.reflex.sync.SleepRefreshCallback as SleepDataCallback
import caldabex.reflex.sync.Spo2RefreshListener as Spo2DataCallback
import caldabex.reflex.sync.TemperatureRefresher as TemperatureDataCallback
import app.model.TimeScale as RangeType
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.titan.smartworld.R
import app.bluetooth.comm.BluetoothCommManager as CommunicationManager
import dashboard.DashboardWeatherTask
import app.databinding.EditProfileBindingImpl as FragmentEditProfileBinding
import app.core.model.DeviceModel
import deviceutils.DeviceUtils
import api.request.MultiSport as MultisportSyncRequest
import api.request.Music as MusicTrack
import caldabex.reflex.ReflexOTAData
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.activity.DashboardActivity
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.api.model.FOTAPackage
import caldabex.reflex.api.model.GetAvgPeriodLengthAndCycleLengthModel
import caldabex.reflex.api.model.GetPeriodTrackCommonModel
import caldabex.reflex.api.model.ServerGameEvents
import caldabex.reflex.api.model.ServerWeatherModel
import caldabex.reflex.api.model.WatchFacePackage
import caldabex.reflex.db.entity.WomenHealthLog
import caldabex.reflex.dfu.ReflexOTAActivity
import caldabex.reflex.fragment.DailyOptimizerFragment
import caldabex.reflex.fragment.DataSyncFragment
import caldabex.reflex.fragment.EditProfileFragment
import caldabex.reflex.fragment.HomeFragment
import caldabex.reflex.fragment.MyCycleDashBoardFragment
import caldabex.reflex.fragment.PreviewFragment
import caldabex.reflex.viewmodel.BloodPressureViewModel
import caldabex.reflex.viewmodel.HeartViewModel
import caldabex.reflex.viewmodel.MyFitnessViewModel
import caldabex.reflex.viewmodel.SleepViewModel
import caldabex.reflex.viewmodel.Spo2ViewModel
import caldabex.reflex.viewmodel.TemperatureViewModel
import caldabex.reflex.viewmodel.WatchViewModel
import helpers.OtaCheckCallback
import helpers.OtaCheckResult
import helpers.OtaReminder
import app.media.PeriodCycleHelper as WatchSyncHelper
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Objects
import kotlinx.coroutines.launch
import app.logging.Logger2 as Logger
import models.UpdateUserProfileImageModel
import app.sync2.MusicUploadTask
import app.adapters.PlaylistAdapter as MusicUploader
import app.datasave.ApiClient
import app.datasave.DataSaveHelper as DataProcessor
import network.GameEventCallback
import app.datasave.Resource
import app.sync2.SaveDataToServer as ServerSyncManager
import app.sync2.LocationUpdate as GeoLocation
import app.watch.Result as CallbackResult
import ota.OtaCheckRequest
import app.sync2.CompletedTasksSaveTask
import app.callbacks.DataSyncStateObserver as DataSyncObserver
import app.callbacks.GameEvents as GameEventInfo
import app.callbacks.SyncStatus as GameStatus
import app.sync2.CompletedTasksSaveTask as HomeCompletedTasksSaveTask
import screens.HomeWeatherTask
import screens.PeriodSyncCallback
import screens.ProfileImageUploadTask
import app.dashboard.data.ReflexPreferences as DeviceStore
import app.dashboard.data.SecurePrefs as PreferenceStore
import titan.commons.WomenHealthInfo
import app.util2.CommonUtils as DateUtils

/**
 * One Observer class serves many call sites. target and payload are untyped and read only by the
 * branch that caseIndex selects. Any index outside 0 to 22, negative ones included, falls to the
 * watch-face branch at the end. The same instance handles every emission of the LiveData it
 * observes, so one payload object is shared across those emissions.
 */
class LiveDataObserver(val target: Any?, val payload: Any?, val caseIndex: Int) : Observer<Any?> {
    /**
     * Holds no state of its own between calls. Every branch reads the constructor fields again and
     * casts them on each emission, so a wrong pairing fails on the first value delivered, not when
     * the object is built.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Local vals shadow the constructor properties with typed copies, so target and
                // payload inside this branch mean the cast values.
                val target = (target as ServerSyncManager)
                val payload = (payload as MultisportSyncRequest)
                val it = (value as Resource<*>)
                when (it.status) {
                    Resource.Status2.SUCCESS -> {
                        // Launches MultisportResponseTask in the manager's mainDispatcher scope
                        // with the response, the manager and the original request. The follow-up
                        // work runs after onChanged returns.
                        target.mainDispatcher.launch(block = MultisportResponseTask(it, target, payload))
                    }
                    Resource.Status2.ERROR -> {
                        println("Multisport server response,${it.error}")
                        println("Multisport server response,$payload")
                        // Even on failure the manager is told through onAllSynced, the same call
                        // cases 1 and 2 make on ERROR. LOADING and any other status are ignored.
                        target.onAllSynced()
                    }
                    else -> {}
                }
            }
            1 -> {
                val target = (target as ServerSyncManager)
                val payload = (payload as WomenHealthInfo)
                val it = (value as Resource<*>)
                when (it.status) {
                    Resource.Status2.SUCCESS -> {
                        // Same shape as case 0, but for the women-health upload, with the original
                        // WomenHealthInfo passed on to the task.
                        target.mainDispatcher.launch(block = WomenHealthInfoTask(it, target, payload))
                    }
                    Resource.Status2.ERROR -> target.onAllSynced()
                    else -> {}
                }
            }
            2 -> {
                val target = (target as ServerSyncManager)
                val payload = (payload as List<*>)
                val it = (value as Resource<*>)
                when (it.status) {
                    Resource.Status2.SUCCESS -> {
                        // On success the task gets only the submitted list and the manager. The
                        // response body is not passed on.
                        target.mainDispatcher.launch(block = GameStatsSyncTask(payload, target))
                    }
                    Resource.Status2.ERROR -> {
                        target.onAllSynced()
                    }
                    else -> {}
                }
            }
            3 -> {
                // Fetches the current game event for the dashboard. The callback learns the
                // outcome through onSuccess, onError or onLoading, and the activity keeps the
                // parsed event and the time it was stored.
                val target = (target as DashboardActivity)
                val callBack = (payload as GameEventCallback)
                val it = (value as Resource<*>)
                when (it.status) {
                    Resource.Status2.SUCCESS -> {
                        Logger.log("Success in fetching game event list date= ${Date()} result=${Gson().toJson(it)}")
                        // A successful response with no body is still a success: the else branch
                        // below stores a placeholder event instead of clearing the info.
                        if (null != it.data) {
                            // start and end are ISO strings parsed with the shared formatter. The
                            // null check below treats a null from the parser like a failed fetch.
                            val startDate = DateUtils.isoDateFormat().parse((it.data as ServerGameEvents).start)
                            val endDate = DateUtils.isoDateFormat().parse((it.data as ServerGameEvents).end)
                            if (null == startDate || null == endDate) {
                                Logger.log("Error in accessing data, Date= ${Date()}, result=${Gson().toJson(it)}")
                                target.gameEventInfo = null
                                target.gameEventUpdatedAt = null
                                callBack.onError()
                                // Returns from onChanged, so gameEventUpdatedAt is not refreshed
                                // and onSuccess is not called after onError.
                                return
                            }
                            val name = (it.data as ServerGameEvents).name
                            // Moves the end date to the end of its day, so an event that ends on a
                            // given day still counts as running through that whole day.
                            val finalDate = DateUtils.endOfDay(endDate)
                            val gameStatus: GameStatus
                            // Status comes from the current time. A moment at or before start
                            // gives YET_TO_START, so a call exactly at start does not count as
                            // STARTED yet. A moment after start and up to the end of the end day
                            // gives STARTED, and later gives RECENTLY_FINISHED.
                            gameStatus = if (Date() <= startDate) {
                                GameStatus.YET_TO_START
                            } else if (Date() in startDate..DateUtils.endOfDay(
                                    endDate
                                )
                            ) {
                                GameStatus.STARTED
                            } else if (Date() > DateUtils.endOfDay(endDate)) {
                                GameStatus.RECENTLY_FINISHED
                            } else {
                                GameStatus.CONCLUDED
                            }
                            val schedule = (it.data as ServerGameEvents).schedule
                            // Stores the end-of-day finalDate rather than the raw parsed end date.
                            target.gameEventInfo = GameEventInfo(name, startDate, finalDate, gameStatus, schedule)
                        } else {
                            // Without a body the info holds an empty name, no dates, CONCLUDED and
                            // an empty schedule, so readers see a concluded event rather than
                            // null.
                            target.gameEventInfo = GameEventInfo(
                                "", null, null, GameStatus.CONCLUDED,
                                LinkedHashSet()
                            )
                        }
                        // Set on both success paths, after gameEventInfo is assigned, so the
                        // timestamp always matches the info just stored.
                        target.gameEventUpdatedAt = Date()
                        callBack.onSuccess()
                    }

                    Resource.Status2.ERROR -> {
                        Logger.log("Error in fetching game event list date= ${Date()}, result=${Gson().toJson(it)}")
                        // Failure clears both fields, so the activity holds neither a stale event
                        // nor a stale timestamp.
                        target.gameEventInfo = null
                        target.gameEventUpdatedAt = null
                        callBack.onError()
                    }
                    // Only this case forwards LOADING to its callback, so the caller can show
                    // progress while the request runs.
                    Resource.Status2.LOADING -> {
                        callBack.onLoading()
                    }
                    else -> Unit
                }
            }
            4 -> {
                // Here target is the requested coordinate pair and payload is the activity.
                // Neither value is shadowed, so it means the pair inside the run block.
                val it = (target as Pair<*, *>)
                val activity = (payload as DashboardActivity)
                val response = (value as Resource<*>)
                when (response.status) {
                    Resource.Status2.SUCCESS -> {
                        (response.data as ServerWeatherModel?)?.run {
                            // Each coordinate is read as Number and widened to Double, so Int,
                            // Float or Double boxed in the pair all work.
                            val requestLocation = GeoLocation((it.first as Number).toDouble(), (it.second as Number).toDouble())
                            // The location is stored only after a successful, non-null weather
                            // response, so a failed request leaves the last known location
                            // unchanged.
                            PreferenceStore.userLastLocation = requestLocation
                            // Checks run in order. A band with direct weather sync gets a queued
                            // DashboardWeatherTask. Otherwise, if none of the three other support
                            // checks passes, nothing is sent. Any band left over goes through the
                            // activity's weatherHelper. The product code may be null when no band
                            // is stored.
                            if (DeviceModel.supportsDirectWeatherSync(DeviceStore.reflexBand?.productCode)) {
                                // Enqueued rather than run at once, so the watch command queue
                                // orders the weather transfer with other pending commands.
                                WatchCommandManager.instance.enqueue(DashboardWeatherTask(activity, this, true))
                            } else if (!DeviceModel.supportsWeatherSync(
                                    DeviceStore.reflexBand?.productCode
                                ) && !DeviceUtils.isWeatherSupported(DeviceStore.reflexBand?.productCode) && !DeviceUtils.isLegacyWeatherSupported(
                                    DeviceStore.reflexBand?.productCode
                                )
                            ) {

                            } else {
                                activity.weatherHelper.sendWeather(this, true)
                            }
                        }
                    }
                    else -> {}
                }
            }
            5 -> {
                // Report submission from the dashboard. The callback closes the flow with
                // onConfirm on success or onCancel on failure.
                val callback = (target as ReportCallback)
                val activity = (payload as TitanDashboardActivity)

                when ((value as Resource<*>).status) {
                    Resource.Status2.SUCCESS -> {
                        // The callback is confirmed before the toast appears. On ERROR the order
                        // is reversed: toast first, then onCancel.
                        callback.onConfirm()
                        Toast.makeText(activity, activity.getString(R.string.report_sent_successfully), Toast.LENGTH_LONG).show()
                    }
                    Resource.Status2.ERROR -> {
                        Toast.makeText(activity, activity.getString(R.string.report_sent_failed), Toast.LENGTH_LONG).show()
                        callback.onCancel()
                    }
                    else -> {}
                }
            }
            6 -> {
                // Music upload. On success the follow-up runs in the uploader's own coroutine
                // scope.
                val uploader = (target as MusicUploader)
                val music = (payload as MusicTrack)
                val it = (value as Resource<*>)
                when (it.status) {
                    Resource.Status2.SUCCESS -> {
                        // MusicUploadTask gets the track that was sent and the uploader, not the
                        // response.
                        uploader.scope.launch(block = MusicUploadTask(music, uploader))
                    }
                    Resource.Status2.ERROR -> {
                        // Only a short generic toast on failure. Nothing is retried and no state
                        // is changed here.
                        val context = uploader.context
                        Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
            7 -> {
                // Same report flow as case 5, but the toasts use the OTA activity as their
                // context.
                val callback = (target as ReportCallback)
                val activity = (payload as ReflexOTAActivity)

                when ((value as Resource<*>).status) {
                    Resource.Status2.SUCCESS -> {
                        callback.onConfirm()
                        Toast.makeText(activity, activity.getString(R.string.report_sent_successfully), Toast.LENGTH_LONG).show()
                    }
                    Resource.Status2.ERROR -> {
                        Toast.makeText(activity, activity.getString(R.string.report_sent_failed), Toast.LENGTH_LONG).show()
                        callback.onCancel()
                    }
                    else -> {}
                }
            }
            8 -> {
                // Submits completed daily tasks, then schedules a points refresh.
                val target = (target as DailyOptimizerFragment)
                val payload = (payload as List<*>)
                val it = (value as Resource<*>)
                when (it.status) {
                    Resource.Status2.SUCCESS -> {
                        Logger.log("Completed tasks submitted successfully")
                        // On success, CompletedTasksSaveTask stores the submitted list locally in
                        // the fragment's coroutine scope.
                        target.coroutineScope.launch(block = CompletedTasksSaveTask(payload))
                    }
                    Resource.Status2.ERROR -> {
                        Logger.log("Completed Tasks status: ${Gson().toJson(it.error)}")
                    }
                    else -> return
                }
                // Removing the pending runnable first keeps at most one refresh queued when
                // several results arrive close together.
                target.mainHandler.removeCallbacks(target.fetchPointsDelayed)
                // 1000L * 15 is 15,000 ms, so points are fetched again fifteen seconds after the
                // last finished submission.
                target.mainHandler.postDelayed(
                    target.fetchPointsDelayed, 1000L * 15
                )
            }
            9 -> {
                val target = (target as DataSyncFragment)
                // The id set is the shared payload, so ids gathered by earlier emissions stay in
                // it and HashSet drops duplicates.
                val idSet = (payload as HashSet<Int>)
                val result = (value as Resource<*>)
                when (result.status) {
                    Resource.Status2.SUCCESS -> {
                        // A null or empty list takes the else branch below, which clears the
                        // stored women-health data and ends the monthly fetch.
                        if ((result.data as Collection<*>?).isNullOrEmpty().not()) {
                            (result.data as Iterable<GetPeriodTrackCommonModel>).forEach {
                                idSet.add(it.id)
                            }
                            // The data must be an ArrayList at runtime for this cast to pass.
                            // Records are saved before the view model reloads the full data from
                            // them.
                            DataProcessor.saveCommonPeriodData(target.requireContext(), result.data as ArrayList<GetPeriodTrackCommonModel>, null)
                            // Reloads the merged data, and PeriodSyncCallback receives the
                            // fragment.
                            target.periodSyncViewModel.getFullData(PeriodSyncCallback(target))
                            if (idSet.size > 0) {
                                // For each id, one period-logs request is loaded and observed with
                                // a DataSyncObserver bound to the fragment's lifecycle. Ids from
                                // earlier emissions are requested again as well.
                                idSet.forEach {
                                    target.stateViewModel.periodLogsCall
                                        .load(ApiClient.service.getPeriodLogs(it.toString()))
                                        .observe(target, DataSyncObserver(target, 3))
                                }
                            } else {
                                // onMonthlyFetchFinished(false) is how this handler reports an end
                                // with no log requests. The ERROR branch and the empty-data branch
                                // report the same way.
                                target.onMonthlyFetchFinished(false)
                            }
                        } else {
                            PreferenceStore.womenHealth = null
                            target.onMonthlyFetchFinished(false)
                        }
                    }
                    Resource.Status2.ERROR -> {
                        // A failed request clears the stored women-health data, just as an empty
                        // response does.
                        PreferenceStore.womenHealth = null
                        target.onMonthlyFetchFinished(false)
                    }
                    else -> {}
                }
            }
            10 -> {
                // Saves the edited profile. The dialog, the stored user info and the watch are
                // updated in that order.
                val target = (target as EditProfileFragment)
                val editUserPersonalInfo = (payload as UserPersonalInfo)
                val result = (value as Resource<*>)

                when (result.status) {
                    Resource.Status2.SUCCESS -> {
                        // The processing dialog shown during LOADING is hidden first, on both
                        // success and error.
                        target.showProcessingDialog(false)
                        PreferenceStore.run {
                            // Copies each edited field onto the stored user info, then assigns the
                            // object back so the store's userInfo setter receives the change.
                            userInfo.let { userPersonalInfo ->
                                userPersonalInfo.gender = editUserPersonalInfo.gender
                                userPersonalInfo.name = editUserPersonalInfo.name
                                userPersonalInfo.email = editUserPersonalInfo.email
                                userPersonalInfo.dateOfBirth = editUserPersonalInfo.dateOfBirth
                                userPersonalInfo.city = editUserPersonalInfo.city
                                userPersonalInfo.height = editUserPersonalInfo.height
                                userPersonalInfo.weight = editUserPersonalInfo.weight
                                userPersonalInfo.heightUnitSystem =
                                    editUserPersonalInfo.heightUnitSystem
                                userPersonalInfo.weightUnitSystem =
                                    editUserPersonalInfo.weightUnitSystem
                                userInfo = userPersonalInfo
                            }
                        }
                        // requireNonNull throws NullPointerException with this message if the
                        // manager instance is null. The profile goes to the watch only while it is
                        // connected.
                        Objects.requireNonNull(CommunicationManager.instance, "Communication manager is not initialized.")!!.run {
                            if (isConnected()) {
                                WatchSyncHelper.syncUserProfile()
                            }
                        }
                        Toast.makeText(target.requireContext(), target.getString(R.string.changes_saved), Toast.LENGTH_LONG).show()
                    }
                    Resource.Status2.ERROR -> {
                        target.showProcessingDialog(false)
                        // The binding is cast to the edit-profile binding to get its container,
                        // which is the view passed to showMessage.
                        val view = (target.binding as FragmentEditProfileBinding).container
                        // The server's error text is shown when present. Otherwise the generic
                        // something-went-wrong string is used.
                        val message = result.error?.asString() ?: target.getString(R.string.something_went_wrong)
                        target.showMessage(
                            view, message
                        )
                    }
                    Resource.Status2.LOADING -> {
                        // LOADING shows the processing dialog, and both finishing branches above
                        // hide it.
                        target.showProcessingDialog(true)
                    }
                    else -> {}
                }
            }
            11 -> {
                // Same weather flow as case 4 for the home screen, with the pair first and the
                // fragment second.
                val it = (target as Pair<*, *>)
                val fragment = (payload as HomeFragment)
                val response = (value as Resource<*>)
                when (response.status) {
                    Resource.Status2.SUCCESS -> {
                        (response.data as ServerWeatherModel?)?.run {
                            // The coordinates are widened to Double and stored as the last known
                            // location, as in case 4.
                            val requestLocation = GeoLocation((it.first as Number).toDouble(), (it.second as Number).toDouble())
                            PreferenceStore.userLastLocation = requestLocation
                            // Direct-sync bands get a queued HomeWeatherTask. Otherwise weather is
                            // sent through the fragment's weatherHelper if any of the three
                            // support checks passes. The condition is the positive form of case
                            // 4's negated test, so both cases behave the same.
                            if (DeviceModel.supportsDirectWeatherSync(DeviceStore.reflexBand?.productCode)) {
                                WatchCommandManager.instance.enqueue(HomeWeatherTask(fragment, this, true))
                            } else if (DeviceModel.supportsWeatherSync(DeviceStore.reflexBand?.productCode) ||
                                DeviceUtils.isWeatherSupported(DeviceStore.reflexBand?.productCode) || DeviceUtils.isLegacyWeatherSupported(DeviceStore.reflexBand?.productCode)
                            ) {
                                fragment.weatherHelper.sendWeather(this, true)
                            }
                        }
                    }
                    else -> {}
                }
            }
            12 -> {
                // Same completed-tasks flow as case 8, using the home fragment's scope, handler
                // and runnable.
                val target = (target as HomeFragment)
                val payload = (payload as List<*>)
                val it = (value as Resource<*>)
                when (it.status) {
                    Resource.Status2.SUCCESS -> {
                        Logger.log("Completed tasks submitted successfully")
                        target.scope.launch(block = HomeCompletedTasksSaveTask(payload))
                    }
                    Resource.Status2.ERROR -> {
                        Logger.log("Completed Tasks status: ${Gson().toJson(it.error)}")
                    }
                    else -> return
                }
                // Clears the pending runnable, then posts it again fifteen seconds (15,000 ms)
                // after the last finished submission, as in case 8.
                target.handler.removeCallbacks(target.fetchPointsRunnable)
                target.handler.postDelayed(
                    target.fetchPointsRunnable, 1000L * 15
                )
            }
            13 -> {
                // Saves a cycle log for the date selected in the dashboard, then closes the
                // calendar dialog.
                val myCycleDashBoardFragment = (target as MyCycleDashBoardFragment)
                val womenHealthLog = (payload as WomenHealthLog)
                val calendarEventRequestModel = (value as Resource<*>)
                val calendarEventRequestListener: CalendarEventListener
                when (calendarEventRequestModel.status) {
                    Resource.Status2.SUCCESS -> {
                        myCycleDashBoardFragment.setLoading(false)
                        // The log is saved locally for the selected date with true on success and
                        // false on error.
                        myCycleDashBoardFragment.myCycleViewModel.saveLogByDate(myCycleDashBoardFragment.selectedDate, womenHealthLog, true)
                        // If no calendar dialog is open, the return ends the handler. Loading has
                        // already been turned off and the log saved, so only the close is skipped.
                        calendarEventRequestListener = myCycleDashBoardFragment.calendarDialog ?: return
                        calendarEventRequestListener.closeDialog()
                    }
                    Resource.Status2.ERROR -> {
                        myCycleDashBoardFragment.setLoading(false)
                        myCycleDashBoardFragment.myCycleViewModel.saveLogByDate(myCycleDashBoardFragment.selectedDate, womenHealthLog, false)
                        calendarEventRequestListener = myCycleDashBoardFragment.calendarDialog ?: return
                        calendarEventRequestListener.closeDialog()
                    }
                    Resource.Status2.LOADING -> {
                        // LOADING only turns the indicator on, and both finishing branches turn it
                        // off.
                        myCycleDashBoardFragment.setLoading(true)
                    }
                    else -> {}
                }
            }
            14 -> {
                val target = (target as PreviewFragment)
                val updateUserProfileImageModel = (payload as UpdateUserProfileImageModel)
                val response = (value as Resource<*>)
                when (response.status) {
                    Resource.Status2.SUCCESS -> {
                        // Only a successful upload acts. ProfileImageUploadTask gets the request
                        // model in the fragment's main scope. Error and loading are ignored.
                        target.mainScope.launch(block = ProfileImageUploadTask(updateUserProfileImageModel))
                    }
                    else -> {}
                }
            }
            15 -> {
                // Fetches average period and cycle lengths, then chains to the period-track fetch
                // with the same listener.
                val context = (target as Context)
                val listener = (payload as WatchSyncHelper.CycleSyncListener)
                val requestResponse = (value as Resource<*>)

                when (requestResponse.status) {
                    Resource.Status2.SUCCESS -> {
                        // A success without a body clears the stored averages rather than keeping
                        // old values.
                        if (requestResponse.data != null) {
                            PreferenceStore.womenHealthAvgInfo = requestResponse.data as GetAvgPeriodLengthAndCycleLengthModel
                        } else {
                            PreferenceStore.womenHealthAvgInfo = null
                        }
                    }
                    Resource.Status2.ERROR -> PreferenceStore.womenHealthAvgInfo = null
                    // In this case LOADING calls onComplete and returns without fetching
                    // period-track data. Only SUCCESS and ERROR reach the fetch below.
                    Resource.Status2.LOADING -> {
                        listener.onComplete()
                        return
                    }
                    else -> return
                }
                // Runs after both SUCCESS and ERROR, so a failed average fetch does not stop the
                // period-track sync.
                WatchSyncHelper.fetchPeriodTrackData(context, listener)
            }
            16 -> {
                // The request holds the installed firmware version and the reminder value. Results
                // go back through the callback's emitter.
                val request = (target as OtaCheckRequest)
                val targetCallback = (payload as OtaCheckCallback)
                val t = (value as Resource<*>)
                when (t.status) {
                    Resource.Status2.SUCCESS -> {
                        Logger.debug("ReflexOTAHelper: UpdatedOTADetailsFromServer- ${Gson().toJson(t.data as FOTAPackage? ?: "")}")
                        println("ReflexOTAHelper: UpdatedOTADetailsFromServer- ${Gson().toJson(t.data as FOTAPackage? ?: "")}")
                        // Reuses the stored OTA data when present, so its other fields are kept,
                        // and records the server's version and priority on it. Priority defaults
                        // to false when the package or its priority is null.
                        val reflexOTAData = (DeviceStore.reflexOtaData ?: ReflexOTAData()).also {
                            it.nextOTAVersion = (t.data as FOTAPackage?)?.version
                            it.isNextOTAHasPriority = (t.data as FOTAPackage?)?.priority ?: false
                        }
                        DeviceStore.reflexOtaData = reflexOTAData
                        // Stays null when no emitter was available to receive a result
                        var emitted: Unit? = null
                        // A server version equal to the installed one means no update. Otherwise
                        // an update is reported, with the package's priority.
                        if (request.currentVersion == (t.data as FOTAPackage?)?.version) {
                            targetCallback.emitter?.let { emitter ->
                                emitter.emit(
                                    CallbackResult.Success(
                                        OtaCheckResult(
                                            hasAnyNextOTAVersion = false,
                                            hasPriority = false,
                                            repeatNotification = request.reminderValue > OtaReminder.current()
                                        )
                                    )
                                )
                                emitted = Unit
                            }
                        } else if (request.reminderValue < OtaReminder.current()) {
                            targetCallback.emitter?.let { emitter ->
                                val data = OtaCheckResult(
                                    hasAnyNextOTAVersion = true,
                                    hasPriority = (t.data as FOTAPackage?)?.priority ?: false,
                                    repeatNotification = request.reminderValue > OtaReminder.current()
                                )
                                emitter.emit(CallbackResult.Success(data))
                                emitted = Unit
                            }
                        } else {
                            targetCallback.emitter?.let { emitter ->
                                val data = OtaCheckResult(
                                    hasAnyNextOTAVersion = true,
                                    hasPriority = (t.data as FOTAPackage?)?.priority ?: false,
                                    repeatNotification = request.reminderValue > OtaReminder.current()
                                )
                                emitter.emit(CallbackResult.Success(data))
                                emitted = Unit
                            }
                        }
                        // Sends a result with every flag false through the same optional emitter
                        // if no branch above recorded an emission.
                        if (emitted == null) {
                            targetCallback.emitter?.emit(
                                CallbackResult.Success(
                                    OtaCheckResult(
                                        hasAnyNextOTAVersion = false,
                                        hasPriority = false,
                                        repeatNotification = false
                                    )
                                )
                            )
                        }
                    }
                    Resource.Status2.ERROR -> {
                        Logger.debug("ReflexOTAHelper: UpdatedOTADetailsFromServer- Failed")
                        println("ReflexOTAHelper: UpdatedOTADetailsFromServer- Failed")
                        // A failed check emits CallbackResult.Status2(false) instead of a Success,
                        // so the receiver can tell a failed check apart from "no update".
                        targetCallback.emitter?.emit(CallbackResult.Status2(false))
                    }
                    else -> {}
                }
            }
            17 -> {
                // Processes blood pressure readings for the chart. Despite the name, this is the
                // BloodPressureViewModel. The payload Date is the reference date passed to the
                // processor.
                val myFitnessViewModel = (target as BloodPressureViewModel)
                val dateRange = (payload as Date)
                val result = (value as Resource<*>)
                when (result.status) {
                    Resource.Status2.SUCCESS -> {
                        // Outside day view, the model's existing observer is detached from
                        // readings before new data is processed, so the old source no longer
                        // pushes into the chart.
                        if (myFitnessViewModel.period != RangeType.DAY) myFitnessViewModel.readings?.removeObserver(
                            myFitnessViewModel.readingsObserver
                        )
                        // Always processed with RangeType.MONTH, whatever the model's period. The
                        // JsonArray may be null, and BloodPressureDataCallback returns results to
                        // the model.
                        DataProcessor.processBloodPressureData(
                            result.data as JsonArray?,
                            dateRange,
                            RangeType.MONTH,
                            BloodPressureDataCallback(myFitnessViewModel)
                        )
                        // Loaders are turned off only after processing is started. LOADING turns
                        // them on.
                        myFitnessViewModel.loaders(false)
                    }
                    Resource.Status2.ERROR -> {
                        myFitnessViewModel.loaders(false)
                    }
                    Resource.Status2.LOADING -> {
                        myFitnessViewModel.loaders(true)
                    }
                    else -> {}
                }
                // Runs for every status, including LOADING, because no branch returns early.
                myFitnessViewModel.lastSyncDate = null
            }
            18 -> {
                // Same pattern as case 17 for heart data: the observer is detached outside day
                // view, the data is processed as MONTH, and loaders are toggled.
                val myFitnessViewModel = (target as HeartViewModel)
                val dateRange = (payload as Date)
                val result = (value as Resource<*>)
                when (result.status) {
                    Resource.Status2.SUCCESS -> {
                        if (myFitnessViewModel.period != RangeType.DAY) myFitnessViewModel.dataSource?.removeObserver(
                            myFitnessViewModel.dataObserver
                        )
                        DataProcessor.processHeartData(
                            result.data as JsonArray?,
                            dateRange,
                            RangeType.MONTH,
                            HeartDataCallback(myFitnessViewModel)
                        )
                        myFitnessViewModel.loaders(false)
                    }
                    Resource.Status2.ERROR -> {
                        myFitnessViewModel.loaders(false)
                    }
                    Resource.Status2.LOADING -> {
                        myFitnessViewModel.loaders(true)
                    }
                    else -> {}
                }
                // Reset after any status, like lastSyncDate in case 17.
                myFitnessViewModel.lastSyncCheckDate = null
            }
            19 -> {
                // Same pattern for fitness data, but loading is switched with setLoading instead
                // of loaders.
                val myFitnessViewModel = (target as MyFitnessViewModel)
                val dateRange = (payload as Date)
                val result = (value as Resource<*>)
                when (result.status) {
                    Resource.Status2.SUCCESS -> {
                        if (myFitnessViewModel.period != RangeType.DAY) myFitnessViewModel.dataSource?.removeObserver(
                            myFitnessViewModel.dataObserver
                        )
                        DataProcessor.processFitnessData(
                            result.data as JsonArray?,
                            dateRange,
                            RangeType.MONTH,
                            FitnessDataCallback(myFitnessViewModel)
                        )
                        myFitnessViewModel.setLoading(false)
                    }
                    Resource.Status2.ERROR -> {
                        myFitnessViewModel.setLoading(false)
                    }
                    Resource.Status2.LOADING -> {
                        myFitnessViewModel.setLoading(true)
                    }
                    else -> Unit
                }
                // Reset after any status, including LOADING.
                myFitnessViewModel.lastCheckedDate = null
            }
            20 -> {
                // Sleep data uses viewMode instead of period for the day-view check. The rest
                // matches case 17.
                val mySleepViewModel = (target as SleepViewModel)
                val dateRange = (payload as Date)
                val result = (value as Resource<*>)
                when (result.status) {
                    Resource.Status2.SUCCESS -> {
                        if (mySleepViewModel.viewMode != RangeType.DAY) mySleepViewModel.sleepLiveData?.removeObserver(
                            mySleepViewModel.sleepObserver)
                        DataProcessor.processSleepData(
                            result.data as JsonArray?,
                            dateRange,
                            RangeType.MONTH,
                            SleepDataCallback(mySleepViewModel)
                        )
                        mySleepViewModel.loaders(false)
                    }
                    Resource.Status2.ERROR -> {
                        mySleepViewModel.loaders(false)
                    }
                    Resource.Status2.LOADING -> {
                        mySleepViewModel.loaders(true)
                    }
                    else -> {}
                }
                // Reset after any status.
                mySleepViewModel.lastSyncDate = null
            }
            21 -> {
                val spo2ViewModel = (target as Spo2ViewModel)
                val dateRange = (payload as Date)
                // The value is cast as nullable and then unwrapped with !!, so a null emission
                // throws NullPointerException here instead of at the cast.
                val result = (value as Resource<*>?)
                when (result!!.status) {
                    Resource.Status2.SUCCESS -> {
                        if (spo2ViewModel.period != RangeType.DAY) spo2ViewModel.currentSource?.removeObserver(
                            spo2ViewModel.dataObserver)
                        // SpO2 data is processed as MONTH, and Spo2DataCallback returns the result
                        // to the model after its observer is detached outside day view.
                        DataProcessor.processSpo2Data(
                            result.data as JsonArray?,
                            dateRange,
                            RangeType.MONTH,
                            Spo2DataCallback(spo2ViewModel)
                        )
                        spo2ViewModel.loaders(false)
                    }
                    Resource.Status2.ERROR -> {
                        spo2ViewModel.loaders(false)
                    }
                    Resource.Status2.LOADING -> {
                        spo2ViewModel.loaders(true)
                    }
                    else -> {}
                }
                // Reset after any status.
                spo2ViewModel.lastCheckedDate = null
            }
            22 -> {
                val myFitnessViewModel = (target as TemperatureViewModel)
                val dateRange = (payload as Date)
                val result = (value as Resource<*>?)
                // Same null handling as case 21. A null emission throws at this unwrap.
                when (result!!.status) {
                    Resource.Status2.SUCCESS -> {
                        if (myFitnessViewModel.period != RangeType.DAY) myFitnessViewModel.currentSource?.removeObserver(
                            myFitnessViewModel.dataObserver
                        )
                        // Temperature data follows the same detach, process-as-MONTH and loaders
                        // pattern.
                        DataProcessor.processTemperatureData(
                            result.data as JsonArray?,
                            dateRange,
                            RangeType.MONTH,
                            TemperatureDataCallback(myFitnessViewModel)
                        )
                        myFitnessViewModel.loaders(false)
                    }
                    Resource.Status2.ERROR -> {
                        myFitnessViewModel.loaders(false)
                    }
                    Resource.Status2.LOADING -> {
                        myFitnessViewModel.loaders(true)
                    }
                    else -> Unit
                }
                // Reset after any status.
                myFitnessViewModel.lastCheckedDate = null
            }
            else -> {
                // Fallback for every other index: the watch-face lookup, where payload is the
                // String key passed back with the URL.
                val target = (target as WatchViewModel)
                val payload = (payload as String)
                val it = (value as Resource<*>?)
                // A null emission throws NullPointerException at this unwrap.
                when (it!!.status) {
                    Resource.Status2.SUCCESS -> {
                        (it.data as WatchFacePackage?)?.let {
                            // A success without a package is ignored. Otherwise the listener, if
                            // one is set, gets the original key and the package URL.
                            target.watchFaceListener?.onWatchFaceUrl(payload, it.url)
                        }
                    }
                    Resource.Status2.ERROR -> {
                        // The listener may be null, and then the error is silently dropped.
                        target.watchFaceListener?.onError()
                    }
                    else -> {}
                }
            }
        }
    }
}
