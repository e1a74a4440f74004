/*
 * Runs the cycle-length step of the women's health onboarding. It shows the length options, hands
 * wheel and button events to shared listener classes, and on save sends the stored entries through
 * PeriodCycleHelper. PeriodCycleHelper reports back through myCycleListener, which drives the
 * progress dialog and offers a retry snackbar when a sync fails. On success it enables both
 * reminders, syncs the band, schedules notifications and closes the host activity with a result.
 * The progress and alert dialogs are kept in fields so each new one can replace or dismiss the
 * last.
 */
package caldabex.reflex.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.TouchHandler
import base.BaseFragment
import app.callbacks.CycleWheelRunnable
import app.callbacks.MyCycleClickListener
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.databinding.DatePickerBinding as FragmentMyCycleCycleLengthBinding
import app.dispatch.CallbackDispatcher
import app.media.PeriodCycleHelper
import app.settings.MultiTypeDialog
import app.settings.PermissionDialog
import app.settings.SettingsCallback
import app.util2.CommonUtils
import com.titan.smartworld.R
import caldabex.reflex.activity.WomenHealthOnboardActivity
import caldabex.reflex.api.model.SaveAndUpdatePeriodTrackingModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date

class MyCycleCycleLengthFragment : BaseFragment<FragmentMyCycleCycleLengthBinding>() {

    /**
     * The scope uses the main dispatcher, so the success work launched in onStarted runs on the UI
     * thread.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    @JvmField
    var cycleLengths = ArrayList<String>()
    var alertDialog: PermissionDialog? = null
    var progressDialog: MultiTypeDialog? = null
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    var defaultPeriodLength = 5
    @JvmField
    var defaultCycleLength = 28

    init {
        for (i in 23 until 36) {
            cycleLengths.add(i.toString())
        }
    }

    @JvmField
    val onCycleDecrementClickListener = CycleWheelRunnable(this, 0)
    @JvmField
    val onCycleIncrementClickListener = CycleWheelRunnable(this, 1)
    val myCycleListener: PeriodCycleHelper.CycleSyncListener = object : PeriodCycleHelper.CycleSyncListener {
        public override fun onStarted() {
            ReflexPreferences.isMyCycleOvulationReminder = true
            ReflexPreferences.isMyCyclePeriodReminder = true
            PeriodCycleHelper.sendCycleInfoToBand()
            // The reminder flags are set and the band sync is started first; hiding progress,
            // scheduling and finishing then run in a main-thread coroutine.
            scope.launch {
                showProgress(false)
                PeriodCycleHelper.scheduleNotifications(context)
                // Assumes the host is WomenHealthOnboardActivity; setResult(-1) is
                // Activity.RESULT_OK, which is returned to the caller before finish.
                with((context as WomenHealthOnboardActivity)) {
                    setResult(-1, intent)
                    finish()
                }
            }
        }

        public override fun onError(message: String) {
            showProgress(false)
            showSnackBar(binding.container, message)
        }

        // A failed sync hides progress and shows the message with a retry action. The callback
        // carries every argument of the failed call, so the same save or update can be sent again
        // with the same listener.
        public override fun onSyncRequested(message: String?, updateType: String?, type: String, saveModel: SaveAndUpdatePeriodTrackingModel?, updateModel: SaveAndUpdatePeriodTrackingModel?, listener: PeriodCycleHelper.CycleSyncListener) {
            showProgress(false)
            showSnackBar(
                binding.container,
                message,
                getString(R.string.retry),
                CycleLengthSaveCallback(updateType, this@MyCycleCycleLengthFragment, saveModel, type, updateModel, listener)
            )
        }

        // onComplete turns the progress dialog on, while onStarted and onError turn it off.
        public override fun onComplete() {
            showProgress(true)
        }
    }

    /**
     * Asking to show while a dialog is already showing does nothing, so repeated calls don't stack
     * dialogs. A hide request dismisses whatever dialog is held. Example: showProgress(true) twice
     * shows one dialog, and showProgress(false) then dismisses it.
     */
    fun showProgress(isLoading: Boolean) {
        val dialog = progressDialog
        if (dialog?.isDialogShowing() != true || !isLoading) {
            if (isLoading) {
                // With no context, progressDialog becomes null and the setter and show calls below
                // do nothing.
                progressDialog = context?.let { ctx ->
                    MultiTypeDialog(ctx, binding.container, 2)
                }
                progressDialog?.setTitle(null)
                context?.getString(R.string.processing)?.let { progressDialog?.setMessage(it) }
                progressDialog?.showDialog()
            } else {
                progressDialog?.dismissDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMyCycleCycleLengthBinding.inflate(inflater, container, false)
        binding.root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER)
        return binding.root
    }

    /**
     * Sends the values held in SecurePrefs, not this fragment's fields. The stored date is read as
     * epoch milliseconds and formatted by CommonUtils.isoDateFormat(), and it goes out with the
     * stored period and cycle lengths.
     */
    fun saveCycleLength() {
        val womenHealthEnteredData = SecurePrefs.womenHealthEnteredData
        val startDate = CommonUtils.isoDateFormat().format(Date(womenHealthEnteredData.date))
        val pl = womenHealthEnteredData.pl
        val cl = womenHealthEnteredData.cl
        // The fourth constructor argument starts as an empty list.
        val model = SaveAndUpdatePeriodTrackingModel(startDate, pl, cl, ArrayList())
        // Runs as a "save" with no update model and reports to myCycleListener. If the fragment is
        // detached, the request is skipped.
        context?.let { PeriodCycleHelper.savePeriodTracking(it, "save", model, null, myCycleListener) }
    }

    /**
     * Any previous alert is dismissed first, so at most one is held. The new one has only an OK
     * button.
     */
    fun showOfflineAlert() {
        alertDialog?.dismiss()
        alertDialog = context?.let { ctx ->
            PermissionDialog(ctx, binding.container, false, 0)
        }
        alertDialog?.setTitle(getString(R.string.alert))
        alertDialog?.setMessage(getString(R.string.not_online))
        alertDialog?.setButtons(getString(R.string.ok), null)
        alertDialog?.show()
    }

    public override fun onViewCreated() {
        binding.titleView.text = getString(R.string.ideal_duration)
        binding.backgroundView.setOnClickListener(MyCycleClickListener(this, 0))
        binding.titleView.setOnClickListener(MyCycleClickListener(this, 1))
        // Each view gets a listener built from this fragment and its own number;
        // CallbackDispatcher receives the spinner selections.
        binding.cycleSpinner.setOnItemSelectedListener(CallbackDispatcher(this, 19))
        binding.confirmButton.setOnClickListener(MyCycleClickListener(this, 2))
        binding.cancelButton.setOnClickListener(MyCycleClickListener(this, 3))
    }

    /**
     * Retry callback for the snackbar shown in onSyncRequested. It holds the failed call's
     * arguments unchanged.
     */
    class CycleLengthSaveCallback(val updateType: String?, val fragment: MyCycleCycleLengthFragment, val saveModel: SaveAndUpdatePeriodTrackingModel?, val type: String, val updateModel: SaveAndUpdatePeriodTrackingModel?, val listener: PeriodCycleHelper.CycleSyncListener) :
        SettingsCallback {
        /**
         * Nothing happens on confirm; the retry work lives in onCancel.
         */
        public override fun onConfirm() {
        }

        public override fun onCancel() {
            // A null update type means the failed call was a save, so the save is repeated with
            // its type and both models. Otherwise the update is repeated under that update type. A
            // missing context or model skips the retry silently.
            if (updateType == null) {
                fragment.context?.let { ctx ->
                    saveModel?.let { PeriodCycleHelper.savePeriodTracking(ctx, type, it, updateModel, listener) }
                }
            } else {
                fragment.context?.let { ctx ->
                    updateModel?.let { PeriodCycleHelper.updatePeriodTracking(ctx, updateType, it, listener) }
                }
            }
        }
    }
}
