/*
 * Runs the onboarding data sync. When a network is available it requests the server settings, the
 * user and the remote config; otherwise it shows a retry message. The result observers are given
 * the fragment itself. Its public finish methods count down pendingRequests and record failures in
 * errorCount. The call that brings the count to zero decides the next step: with no errors the
 * sync moves on to the next onboarding page or the dashboard, and with any error close clears the
 * session, the pairing and the background service and finishes the activity.
 */
package caldabex.reflex.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.navigation.Navigation

import base.BaseFragment
import app.bluetooth.comm.BluetoothCommManager
import app.callbacks.DataSyncResultCallback
import app.callbacks.DataSyncStateObserver
import app.databinding.ActivityOnboardingBinding
import app.databinding.SingleLayoutBinding as FragmentDataSyncBinding
import app.settings.MultiTypeDialog
import app.settings.SettingsCallback
import caldabex.reflex.callbacks.ReflexEventObserver
import app.datasave.ApiClient
import app.datasave.ResourceCall
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.RemoteConfigDefaults
import app.dashboard.data.SecurePrefs
import prefs.PrefsStore
import app.sync2.DailyOptimizerHelper
import app.sync2.isNetworkConnected
import app.adapters.TouchHandler
import app.util2.isoDateFormat
import app.util2.CommonUtils.newEnglishCalendar
import app.util2.CommonUtils.startOfMonth
import app.util2.CommonUtils.today
import app.viewmodel.CycleRepository
import app.viewmodel.MonthlyStatsViewModel

import com.titan.smartworld.R

import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.background.ReflexService
import caldabex.reflex.viewmodel.MyCycleViewModel

import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

import com.google.gson.JsonObject

import kotlinx.coroutines.launch

class DataSyncFragment : BaseFragment<FragmentDataSyncBinding>() {
    private val cycleViewModel: MyCycleViewModel by viewModels()
    /** The cycle view model, as the period track observer reloads the stored cycles through it. */
    val periodSyncViewModel: MyCycleViewModel get() = cycleViewModel
    val syncViewModel: MonthlyStatsViewModel by viewModels()
    val stateViewModel: CycleRepository by viewModels()

    private var progressDialog: MultiTypeDialog? = null
    /**
     * Number of requests still outstanding in the current batch. Each finish call decrements it,
     * and onMonthlyFetchFinished resets it to the month count before starting the per-month
     * requests.
     */
    val pendingRequests = AtomicInteger(0)
    /**
     * Only ever incremented in this class, so a failure counted earlier also sends a later
     * completed batch to close.
     */
    private var errorCount = 0

    init {
        // Read once while the fragment is being constructed.
        ReflexPreferences.reflexBand
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentDataSyncBinding.inflate(inflater, container, false)
        binding.root.setOnTouchListener(TouchHandler.DEFAULT)

        // requireNonNull throws a NullPointerException with this message when no manager instance
        // exists. Reconnecting is switched on for the whole sync.
        val manager = Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.")
        manager!!.setReconnect(true)
        return binding.root
    }

    override fun onFragmentResumed() {
        // Reconnecting is switched on again each time the fragment resumes.
        val manager = Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.")
        manager!!.setReconnect(true)
    }

    override fun onCleanup() {
        progressDialog?.dismissDialog()
        progressDialog = null
    }

    override fun onRetry() {
        // A retry restarts the whole sync from the settings and user requests.
        startSync()
    }

    /**
     * Used with the retry message shown when there is no network: confirming finishes the
     * onboarding activity, and cancelling tries the sync again.
     */
    private val retryListener: SettingsCallback = object : SettingsCallback {
        override fun onConfirm() {
            (context as OnboardingActivity).finish()
        }

        override fun onCancel() {
            startSync()
        }
    }

    fun showProgress(show: Boolean) {
        // Any dialog already shown is dismissed first, so at most one is visible; with show false
        // nothing new is created.
        if (progressDialog != null) {
            progressDialog!!.dismissDialog()
        }
        if (show) {
            val context = context
            // No dialog is created while the fragment has no context, and the safe calls below
            // then do nothing.
            progressDialog =
                context?.let { MultiTypeDialog(context, binding.container, 2) }
            progressDialog?.setTitle(null)
            progressDialog?.setMessage(getString(R.string.processing))
            progressDialog?.showDialog()
        }
    }

    override fun onViewReady(view: View) {
        // The sync starts as soon as the view is ready; the activity's progress is set to
        // STATE_IDLE and back presses are locked.
        startSync()
        (context as OnboardingActivity).updateProgress(STATE_IDLE)
        (context as OnboardingActivity).backPressLocked = true
    }

    fun onMonthlyFetchFinished(error: Boolean) {
        if (error) errorCount++
        val completed = pendingRequests.decrementAndGet() == 0
        if (completed) {
            if (errorCount == 0) {
                // One entry per month from the registration month up to the current one.
                val list = ArrayList<Date>()
                val cal: Calendar = newEnglishCalendar()
                try {
                    // The registration date is parsed with the ISO format and moved to the first
                    // of its month. If parsing fails or yields null, the calendar keeps the value
                    // newEnglishCalendar gave it.
                    val registered = isoDateFormat.parse(SecurePrefs.userInfo.dateOfRegistration)
                    if (registered != null) {
                        cal.setTime(startOfMonth(registered))
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                val end: Calendar = today()
                // Example: registered 15 March and today 10 May gives March 1, April 1 and May 1.
                // June 1 is not before today, so the loop stops with three months.
                while (cal == end || cal.before(today())) {
                    list.add(cal.getTime())
                    cal.add(Calendar.MONTH, 1)
                }

                for (i in list) println(
                    i.toString()
                )

                // With no months there is nothing to request, so the sync finishes directly.
                // Otherwise the counter is set to the month count before any request starts, so
                // every per-month result counts down from it.
                if (list.isEmpty()) syncAndFinish() else {
                    pendingRequests.set(list.size)
                    for (i in list) syncViewModel.getTrend(i)
                        .observe(this@DataSyncFragment, DataSyncResultCallback(i, this@DataSyncFragment, 8))
                }
            } else close()
        }
    }

    fun onSingleFetchFinished(error: Boolean) {
        if (error) errorCount++
        val completed = pendingRequests.decrementAndGet() == 0
        if (completed) {
            if (errorCount == 0) {
                // All requests of the batch succeeded, so the sync can finish.
                syncAndFinish()
            } else {
                close()
            }
        }
    }

    /**
     * Requests the monthly summary for the month of date, sending scope MONTH and the date in ISO
     * format. The call is added to the view model's pending results before it starts, and its
     * result is observed with this fragment's lifecycle.
     */
    fun fetchMonthSummary(date: Date): Unit {
        val viewModel = syncViewModel
        val params = HashMap<String, String>()
        params["scope"] = "MONTH"
        params["date"] = isoDateFormat.format(date)
        val call = ResourceCall<JsonObject>()
        viewModel.getPendingJsonResults().add(call)
        call.fetch(ApiClient.sessionApiService().getMonthlySummary(params))
            .observe(this, DataSyncResultCallback(date, this, 6))
    }

    fun syncAndFinish() {
        val helper = DailyOptimizerHelper.instance
        // The daily optimizer is updated for the current day before the page is left.
        helper.updateDailyOptimizer(today().time)
        navigateNext()
    }

    fun navigateNext() {
        showProgress(false)
        // The synced flag is stored before navigating. With a refresh token, onboarding continues
        // to the name page through the activity's navigation container; without one, the activity
        // opens the dashboard.
        PrefsStore.putBoolean(DecisionPrefs.prefs, "pref_data_synced", true)
        if (SecurePrefs.refreshToken != null) {
            val container = ((context as OnboardingActivity).binding as ActivityOnboardingBinding).onboardingFragment
            Navigation.findNavController(container).navigate(R.id.action_dataSync_to_name)
        } else
            (context as OnboardingActivity).openDashboard()

    }

    fun startSync() {
        // Without a connection nothing is requested, and the retry message lets the user try again
        // or leave.
        if (context.isNetworkConnected()) {
            val apiService = ApiClient.sessionApiService()
            // Settings and user are requested together; their observers drive the next steps. The
            // user's answer may move on to the next page first, so the activity holds the
            // settings' observer: the backed-up settings are stored whenever their answer comes.
            syncViewModel.getServerSettingsResult()
                .fetch(apiService.getSettings()).observe(
                    requireActivity(),
                    ReflexEventObserver.DATA_SYNC_EVENT
                )
            syncViewModel.getUserResult()
                .fetch(apiService.getUser()).observe(
                    this,
                    DataSyncStateObserver(this, 0)
                )
            // The remote config is fetched alongside the other requests, and this method does not
            // wait for its result.
            RemoteConfigDefaults.getRemoteConfig().fetch()
        } else {
            showMessage(binding.container, getString(R.string.retry), retryListener)
        }
    }

    fun close() {
        // Clears the session and refresh tokens, the stored band and the sync and user-info flags,
        // removes the Bluetooth pairing and stops ReflexService before finishing the activity.
        Toast.makeText(context, getString(R.string.something_went_wrong_error), Toast.LENGTH_LONG).show()
        SecurePrefs.sessionToken = null
        SecurePrefs.refreshToken = null
        ReflexPreferences.reflexBand = null
        DecisionPrefs.dataSynced = false
        DecisionPrefs.settingsSyncedToBand = false
        DecisionPrefs.prefs.edit().putBoolean("pref_data_synced", false).apply()
        DecisionPrefs.prefs.edit().putBoolean("pref_user_info_entered", false).apply()
        val manager = Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.")
        manager!!.removePairing()
        // Any exception while stopping the service is ignored, so the activity is still finished.
        try {
            val serviceIntent = Intent(context, ReflexService::class.java)
            (context as Activity).stopService(serviceIntent)
        } catch (ignore: Exception) {
        }
        (context as OnboardingActivity).finish()
    }

    companion object {
        /**
         * Progress value passed to the activity when the view is ready.
         */
        const val STATE_IDLE = 0
    }
}
