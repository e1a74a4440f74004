/*
 * Adapts several listener interfaces onto one object whose every override casts target to the
 * single type that callback expects, so an instance must only be registered where target has that
 * type or the cast throws ClassCastException. The two device callbacks, onVersion and onAlarms,
 * share one order: stop the command, deliver a Result.Success through the command's callback, then
 * call finishRequest with the command's uuid on the communication manager. The other callbacks
 * forward their event to a dialog, an activity or a view model, or write to shared preferences.
 * caseId is stored but not read by any override here.
 */
package app.callback

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.Display
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.barcode2.AppUtils
import app.camera2.NavHelper
import app.core.model.Alarm
import app.core.model.AlarmSet
import app.core.model.AlarmType
import app.core.model.RdDeviceInfo
import app.core.model.WeekDay
import app.databinding.TimelineSwipeBinding
import app.dispatch.ConfigCommand
import app.dispatch.DafitCommunicationManager
import app.dispatch.DeviceInfoCommand
import app.dispatch.Result
import app.fit.FitSleep
import app.logging.Logger2
import app.settings.DateListener
import app.settings.HighHeartRateSettingDialog
import app.util2.CommonUtils
import callback.VersionCallback
import com.google.android.gms.tasks.OnSuccessListener
import com.titan.smartworld.R
import caldabex.reflex.activity.ArticlesSavedActivity
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.viewmodel.ArticlesSavedViewModel
import caldabex.reflex.widget.WheelPicker
import java.io.File
import java.util.Date
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import listener.AlarmListCallback
import model.AlarmEntry

/**
 * Shared callback object; [target] is the captured value and [caseId] selects
 * the behaviour for callbacks that serve more than one source.
 */
class CallbackAdapter(@JvmField val target: Any, @JvmField val caseId: Int) :
    OnSuccessListener<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<ActivityResult>,
    WheelPicker.OnWheelChangeListener,
    VersionCallback,
    AlarmListCallback {

    override fun onVersion(deviceInfo: String) {
        val command = target as DeviceInfoCommand
        // The command is stopped before its result is delivered, and its request is finished only
        // after the callback has returned.
        command.stop()

        command.callback.onResult(Result.Success(RdDeviceInfo(deviceInfo, 0)))

        val manager = DafitCommunicationManager.instance
        // If the manager instance is null this throws NullPointerException after the result was
        // already delivered, so finishRequest is never reached.
        Objects.requireNonNull(manager, "Dafit communication manager is not initialized.")

        manager!!.finishRequest(command.uuid)
    }

    override fun onItemSelected(pagerIndex: Int) {
        val dialog = target as HighHeartRateSettingDialog
        // Only stores the index on the dialog; nothing else is updated here.
        dialog.selectedIndex = pagerIndex
    }

    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val data: ArrayList<FitSleep> = target as ArrayList<FitSleep>

        Logger2.log("Sleep Session insert was successful!", null, 6)
        // first() throws NoSuchElementException on an empty list; the stored timestamp comes from
        // the list's first entry, which need not be the latest one.
        val time: Long = (data.first() as FitSleep).date.time

        val shp: SharedPreferences = AppUtils.sharedPreferences
        // apply() returns at once and writes the preference in the background.
        shp.edit().putLong("sp_last_sleep_timestamp", time).apply()
    }

    override fun onActivityResult(activityResult: ActivityResult) {
        val activity: DashboardSummaryActivity = target as DashboardSummaryActivity

        // Any result other than RESULT_OK closes the activity; an OK result with no SELECTED_DATE
        // extra navigates instead.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data: Intent? = activityResult.data
            if (data != null && data.hasExtra("SELECTED_DATE")) {
                @Suppress("UNCHECKED_CAST")
                val selectedDateRange: ArrayList<Date> =
                    data.getSerializableExtra("SELECTED_DATE") as ArrayList<Date>

                // Only the first date of the returned range is used, passed through startOfDay;
                // with an empty range or a null appSettings the selection is dropped without any
                // other effect.
                if (selectedDateRange.size > 0) {
                    val date: Date = selectedDateRange[0]
                    val relativeDate: Date = CommonUtils.startOfDay(date)
                    val appSettings: DateListener? = activity.appSettings
                    if (appSettings != null) {
                        appSettings.onDateSet(relativeDate)
                    }
                }
            } else {
                NavHelper.navigate(activity, R.id.action_global_titan_myCycleFragment, null, null)
            }
        } else {
            activity.finish()
        }
    }

    override fun onRefresh() {
        val activity: ArticlesSavedActivity = target as ArticlesSavedActivity
        (activity.getViewBinding() as TimelineSwipeBinding).refreshLayout.setRefreshing(true)

        val viewModel: ArticlesSavedViewModel = activity.getViewModel()
        // Reloads with the view model's current scopeFilter, so the active filter is kept across
        // the refresh.
        viewModel.loadSavedArticles(viewModel.scopeFilter)
    }

    override fun onAlarms(alarmInfos: List<AlarmEntry>) {
        val command: ConfigCommand = target as ConfigCommand

        command.stop()
        val list = ArrayList<Alarm>()

        @Suppress("UNCHECKED_CAST")
        for (alarm in alarmInfos) {
            var type: Int

            // Indices 0, 1 and 2 map to types 1, 2 and 3; any other index falls back to 1, so
            // several alarms can end up with type 1.
            when (alarm.index) {
                0 -> type = 1
                1 -> type = 2
                2 -> type = 3
                else -> {
                    type = 1
                }
            }

            val hour: Int = alarm.hour
            val minute: Int = alarm.minute
            val active: Boolean = alarm.enabled
            // Reversed bit string of the day mask: index 7 is the repeat flag, indices 0-6 are Sunday to Saturday
            val days: String = (CommonUtils.toBinaryString(alarm.repeatDays.toByte(), true)).reversed().toString()
            // Reading index 7 requires the binary string to be at least eight characters long, or
            // get throws StringIndexOutOfBoundsException.
            val selectedChar: Char = days.get(7)
            val alarmRepetitionBoolean: String = selectedChar.toString()
            val alarmRepetition: Boolean
            if (alarmRepetitionBoolean == "1") {
                alarmRepetition = true
            } else {
                alarmRepetition = false
            }

            // Repeats the conversion done for days and yields the same string, read here only for
            // positions 0 to 6.
            val daysByte: Byte = alarm.repeatDays.toByte()
            val daysB: String = CommonUtils.toBinaryString(daysByte, true)
            val daysStr_daysString: String = daysB.reversed().toString()
            val alarmRepetitionDays = ArrayList<WeekDay>()
            // Example: if the reversed string is "10000011", index 0 adds SUNDAY, index 6 adds
            // SATURDAY and index 7 has already set alarmRepetition to true.
            for (i in 0..6) {
                val alarmDayString: String = daysStr_daysString.get(i).toString()
                if(alarmDayString == "1") {
                    when(i) {
                        0 -> {
                            alarmRepetitionDays.add(WeekDay.SUNDAY)
                        }
                        1 -> {
                            alarmRepetitionDays.add(WeekDay.MONDAY)
                        }
                        2 -> {
                            alarmRepetitionDays.add(WeekDay.TUESDAY)
                        }
                        3 -> {
                            alarmRepetitionDays.add(WeekDay.WEDNESDAY)
                        }
                        4 -> {
                            alarmRepetitionDays.add(WeekDay.THURSDAY)
                        }
                        5 -> {
                            alarmRepetitionDays.add(WeekDay.FRIDAY)
                        }
                        6 -> {
                            alarmRepetitionDays.add(WeekDay.SATURDAY)
                        }
                    }
                }
            }
            // Every converted alarm gets an empty label, AlarmType.OTHER and the same fixed
            // constants; only type, time, enabled state and repetition come from the device entry.
            val a = Alarm(
                type,
                hour,
                minute,
                "", active,
                alarmRepetition,
                alarmRepetitionDays, false, 10, AlarmType.OTHER, 0, 0
            )
            list.add(a)
        }
        // An empty alarmInfos list still produces an empty AlarmSet and a successful result.
        val alarms = AlarmSet(list)

        // The result is delivered once, after every entry has been converted.
        command.callback.onResult(Result.Success(alarms))
        val manager = DafitCommunicationManager.instance
        Objects.requireNonNull(
            manager,
            "Dafit communication manager is not initialized."
        )
        manager!!.finishRequest(command.uuid)
    }

}
