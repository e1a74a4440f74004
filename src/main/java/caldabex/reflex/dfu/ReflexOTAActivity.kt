/*
 * Runs a firmware-update screen for the saved band. On creation it takes over the shared
 * BluetoothCommManager: reconnect is turned off, the manager is marked stopped, it connects to the
 * saved band and OtaStatusListener is installed as its watch controller; the view model then
 * checks its start conditions. When a check fails, OtaPermissionHandler is called: onSuccess shows
 * the Bluetooth-off dialog, and onFailure rechecks or requests fine location. Manager events reach
 * OtaStatusListener, which posts updater runnables to mainHandler, so view changes run on the main
 * thread. A name/email/issue form writes the last day's logs to a cache file that UploadLogAction
 * uploads. Back navigation and destruction remove the observer, stop streaming and destroy the
 * view model.
 */
package caldabex.reflex.dfu

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import base.BaseActivity
import app.bluetooth.comm.BluetoothCommManager
import app.bluetooth.comm.DfuListener
import app.bluetooth.comm.Listener
import app.camera2.DelayedFirmwareFailure
import app.dashboard.data.ReflexPreferences
import app.databinding.AccountFormBinding
import app.livedata.BandStateLiveData
import app.livedata.DeviceConnectionLiveData
import app.logging.LogEntry
import app.logging.LogEventDao
import app.logging.LogLevel
import app.logging.Logger2
import app.media.ReflexOtaConnectionHelper
import app.media.ReflexOtaUtils
import app.progress.ProgressUpdater
import app.reflex.ota.ActionClickListener
import app.reflex.ota.OtaEntryPoint
import app.reflex.ota.OtaStateUpdater
import app.reflex.ota.OtaViewUpdater
import app.reflex.ota.RetryTextUpdater
import app.reflex.ota.ScanResultComparator
import app.reflex.ota.StatusListener
import app.reflex.ota.UploadLogAction
import app.settings.BluetoothOffDialog
import app.settings.MultiTypeDialog
import app.settings.PermissionDialog
import app.settings.SettingsCallback
import app.sync2.WearableDevice
import app.sync2.isNetworkConnected
import app.sync2.isValidEmail
import app.sync2.selectAllText
import app.sync2.setOnDoneAction
import app.sync2.setOnGoAction
import app.util.AppUtils
import app.util2.CommonUtils
import app.viewmodel.LogUploadViewModel
import com.google.gson.Gson
import com.titan.logger.LoggerDatabase
import com.titan.smartworld.R
import caldabex.reflex.callbacks.ReflexEventObserver
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import titan.commons.BandState

class ReflexOTAActivity : BaseActivity<AccountFormBinding>() {
    /**
     * Set to this in onCreate. showLoading, submitReport and uploadLog read it through safe calls,
     * so their dialog and file steps do nothing while it is null.
     */
    @JvmField var activityContext: ReflexOTAActivity? = null
    /**
     * When true, onBackPressed posts a retry update with backPress set instead of calling
     * handleBackPress.
     */
    var hasPendingAction = false
    var permissionDialog: PermissionDialog? = null
    /**
     * Every OtaStatusListener callback posts its runnable here, so view updates run on the main
     * thread whatever thread the manager calls from.
     */
    @JvmField var mainHandler = Handler(Looper.getMainLooper())
    /**
     * The not-online alert of submitReport; it is dismissed before being replaced, so at most one
     * of them is shown.
     */
    var alertDialog: PermissionDialog? = null
    /**
     * showLoading replaces this with a new dialog each time show is true and no dialog is already
     * showing.
     */
    var loadingDialog: MultiTypeDialog? = null
    /**
     * Recreated by OtaPermissionHandler.onSuccess; onScreenDestroyed dismisses it and sets it to
     * null.
     */
    var bluetoothOffDialog: BluetoothOffDialog? = null
    /**
     * Built in onRequestPermissionsResult when the location permission comes back denied.
     */
    var locationDialog: PermissionDialog? = null
    /** The not-online alert of the firmware check, replaced by the next one. */
    @JvmField var internetAlert: PermissionDialog? = null
    /**
     * Runs uploadLog; onScreenDestroyed cancels it together with mainScope.
     */
    val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * The source of the log entries that uploadLog reads.
     */
    val logDao: LogEventDao = LoggerDatabase.getInstance().logDao()
    /**
     * Used for the permission handler, error display and the start of UploadLogAction; cancelled
     * in onScreenDestroyed, after which launches on it no longer run.
     */
    val mainScope = CoroutineScope(Dispatchers.Main)
    val viewModel: ReflexOTAModel by viewModels()
    val otaViewModel: LogUploadViewModel by viewModels()
    /**
     * Read from the intent in onCreate. ON_BOARDING hides the back button and makes
     * handleBackPress return CAN_PROCEED. With SETTINGS, unregisterListeners clears the manager's
     * stopped flag.
     */
    @JvmField var entryPoint = OtaEntryPoint.NONE
    /**
     * Created on first access, which is the addObserver call in onCreate. That observer is
     * registered without a lifecycle, so handleBackPress and onScreenDestroyed both remove it;
     * LiveData ignores the second removal.
     */
    val otaManager: BandStateLiveData by lazy { BandStateLiveData(this) }
    val otaState = ReflexEventObserver.OTA_EVENT
    /**
     * Given to the view model as permissionListener and also called by the dialog and Bluetooth
     * listeners below.
     */
    val modelCallback = OtaPermissionHandler()
    val bluetoothListener = BluetoothStateListener()
    /**
     * Both buttons go to onFailure, which rechecks the start conditions if fine location is
     * granted and otherwise asks for it again. The location dialog uses this listener when a
     * rationale should be shown.
     */
    val internetListener = object : SettingsCallback {
        override fun onConfirm() {
            modelCallback.onFailure()
        }

        override fun onCancel() {
            modelCallback.onFailure()
        }
    }
    /**
     * Behaves the same as internetListener; the location dialog uses it when no rationale is to be
     * shown.
     */
    val locationListener = object : SettingsCallback {
        override fun onConfirm() {
            modelCallback.onFailure()
        }

        override fun onCancel() {
            modelCallback.onFailure()
        }
    }
    /**
     * Registered by setBluetoothCallback(true) in OtaPermissionHandler.onSuccess. Turning
     * Bluetooth off runs onSuccess again, which replaces the Bluetooth-off dialog. Turning it on
     * dismisses that dialog and starts the checks over.
     */
    val bluetoothStateCallback = object : Listener {
        override fun onBluetoothOff() {
            Logger2.log("ReflexOTAActivity: DFU :  Bluetooth is OFF")
            println("ReflexOTAActivity: DFU :  Bluetooth is OFF")
            modelCallback.onSuccess()
        }

        override fun onBluetoothOn() {
            Logger2.log("ReflexOTAActivity: DFU :  Bluetooth is ON")
            println("ReflexOTAActivity: DFU :  Bluetooth is ON")
            bluetoothOffDialog?.dismissDialog()
            viewModel.shouldShowRetry(false)
            // onReset only posts an updater, so its view change runs later on the main thread,
            // while checkInitConditions runs now.
            otaStatusListener.onReset()
            viewModel.checkInitConditions()
        }
    }
    val otaStatusListener = OtaStatusListener()
    /**
     * Cancel closes the permission dialog and rechecks. Confirm goes through handleBackPress with
     * fromInternetCancel set; that resets the OTA data and leaves only if shouldShowRetry(false)
     * is true, and otherwise does nothing.
     */
    val internetDialogListener = object : SettingsCallback {
        override fun onCancel() {
            println("ReflexOTAActivity: Internet alert dismissed, checking conditions again.")
            Logger2.debug("ReflexOTAActivity: Internet alert dismissed, checking conditions again.")
            permissionDialog?.dismiss()
            viewModel.checkInitConditions()
        }

        override fun onConfirm() {
            println("ReflexOTAActivity: Internet enabling was denied")
            Logger2.debug("ReflexOTAActivity: Internet enabling was denied")
            handleBackPress(fromInternetCancel = true)
        }
    }
    /**
     * Listener of the not-online alert. Retry posts a retry update with firmware false. The other
     * button calls submitReport again, which shows the alert again while the phone is still
     * offline.
     */
    var retryListener = object : SettingsCallback {
        override fun onConfirm() {
            otaStatusListener.onStateUpdate(viewModel.shouldShowRetry(false), false)
        }

        override fun onCancel() {
            submitReport()
        }
    }
    /**
     * Only onTextChanged acts. This watcher and the two below are attached in onScreenResumed and
     * keep the next button in step with the three fields.
     */
    val nameWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateSubmitButton()
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }
    val emailWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateSubmitButton()
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }
    val issueWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateSubmitButton()
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reconnect is turned off and the watch controller is set before the layout is inflated,
        // so manager events during setup already reach otaStatusListener.
        BluetoothCommManager.getInstance().setReconnect(false)
        BluetoothCommManager.getInstance().watchController = otaStatusListener
        val inflater = getLayoutInflater()
        binding = AccountFormBinding.inflate(inflater)
        setContentView(binding.getRoot())
        activityContext = this
        // Set to true here and again in onNewIntent. Only unregisterListeners sets it back to
        // false, and only for the SETTINGS entry point while finishing.
        BluetoothCommManager.getInstance().stopped = true
        // With no saved band, no connect call is made and setup goes on without one.
        val band: WearableDevice? = ReflexPreferences.reflexBand
        if (band != null) {
            BluetoothCommManager.getInstance()
                .connect(band.macAddress, band.productCode)
        }
        binding.setMessage(ReflexOtaUtils.getMinBatteryPercentage2().toString())

        // A fresh helper and fresh live data are created on every onCreate, replacing whatever the
        // static fields held before.
        ReflexOtaConnectionHelper.instance = ReflexOtaConnectionHelper()
        ReflexOtaConnectionHelper.bandStateData = BandStateLiveData(this)
        ReflexOtaConnectionHelper.connectionData = DeviceConnectionLiveData(this)
        viewModel.scheduler.start()
        BluetoothCommManager.getInstance().watchController = otaStatusListener
        // A missing extra, or one that is not an OtaEntryPoint, gives ON_BOARDING. So only an
        // explicit NONE extra reaches the finish() below.
        entryPoint = if (intent.hasExtra("extra_ota_entry_point_from"))
            intent.getSerializableExtra("extra_ota_entry_point_from") as? OtaEntryPoint
                ?: OtaEntryPoint.ON_BOARDING
        else OtaEntryPoint.ON_BOARDING
        println("ReflexOTAActivity: OTA ENTRY POINT FROM")
        if (entryPoint == OtaEntryPoint.NONE) {
            Logger2.log("OTA_ENTRY_POINT_CAN_NOT_BE_EMPTY")
            println("OTA_ENTRY_POINT_CAN_NOT_BE_EMPTY")
            finish()
        }
        if (entryPoint == OtaEntryPoint.ON_BOARDING) {
            binding.backButton.visibility = View.GONE
        }
        // All buttons share the ActionClickListener type; the number passed is the only thing that
        // differs between them.
        binding.buttonLayout.setOnClickListener(ActionClickListener(this, 0))
        binding.signUpButton.setOnClickListener(ActionClickListener(this, 3))
        binding.verifyButton.setOnClickListener(ActionClickListener(this, 4))
        binding.submitButton.setOnClickListener(ActionClickListener(this, 5))
        binding.loginButton.setOnClickListener(ActionClickListener(this, 6))
        binding.appleButton.setOnClickListener(ActionClickListener(this, 7))
        binding.googleButton.setOnClickListener(ActionClickListener(this, 8))
        binding.cancelButton.setOnClickListener(ActionClickListener(this, 9))
        binding.backButton.setOnClickListener(ActionClickListener(this, 10))
        binding.reportIssueBtn.setOnClickListener(ActionClickListener(this, 11))
        binding.navigateButton.setOnClickListener(ActionClickListener(this, 1))
        binding.nextButton.setOnClickListener(ActionClickListener(this, 2))
        // The Go key moves focus from name to email, and from email to the issue field, selecting
        // any text already there; Done on the issue field calls submitReport directly.
        binding.nameEt.setOnGoAction {
            binding.emailEt.requestFocus()
            binding.emailEt.selectAllText()
        }
        binding.emailEt.setOnGoAction {
            binding.issueDescEt.requestFocus()
            binding.issueDescEt.selectAllText()
        }
        binding.issueDescEt.setOnDoneAction { submitReport() }

        println("ReflexOTAActivity: INIT()")
        Logger2.debug("ReflexOTAActivity: INIT()")
        // The listener and screen source are set before checkInitConditions, so any callback that
        // the first check makes already reaches modelCallback and sees the right entry point.
        bindViewModel(viewModel)
        viewModel.permissionListener = modelCallback
        viewModel.screenSource = entryPoint
        viewModel.checkInitConditions()
        // otaState is registered without a lifecycle owner, so it stays active until
        // handleBackPress or onScreenDestroyed removes it.
        otaManager.addObserver(otaState)
        // Streaming starts only if the band is connected and its state value is at least READY's.
        // A connected band below READY gets no streaming call.
        val instance3: BluetoothCommManager =
            checkNotNull(BluetoothCommManager.getInstance()) { "Communication manager is not initialized." }
        if (instance3.isDeviceConnected) {
            val instance4: BluetoothCommManager =
                checkNotNull(BluetoothCommManager.getInstance()) { "Communication manager is not initialized." }
            if (instance4.bandState.value >= BandState.READY.value) {
                val instance5: BluetoothCommManager =
                    checkNotNull(BluetoothCommManager.getInstance()) { "Communication manager is not initialized." }
                instance5.setStreaming(true)
            }
        }
    }

    // The report can only be sent once name, email and issue description are all filled in
    fun updateSubmitButton() {
        // Example: with name and email typed but the issue empty, allFilled is false, so
        // nextButton is disabled and drawn at 0.6 alpha.
        val isNameFilled: Boolean = binding.nameEt.text.length > 0
        val isEmailFilled: Boolean = binding.emailEt.text.length > 0
        val isIssueFilled: Boolean = binding.issueDescEt.text.length > 0
        val allFilled = isNameFilled && isEmailFilled && isIssueFilled
        binding.nextButton.isEnabled = allFilled
        binding.nextButton.alpha = if (allFilled) 1.0f else 0.6f
    }

    /**
     * The form layouts are always hidden. The back button is shown only when the screen was not
     * opened from onboarding and shouldShowRetry(false) returns true.
     */
    fun hideAllViews() {
        binding.socialLayout.visibility = View.GONE
        binding.bottomBarLayout.visibility = View.GONE
        binding.codeLayout.visibility = View.GONE
        binding.progressLayout.visibility = View.GONE
        binding.formLayout.visibility = View.GONE
        binding.passwordLayout.visibility = View.GONE
        binding.termsLayout.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE
        binding.facebookLayout.visibility = View.GONE
        binding.privacyLayout.visibility = View.GONE
        binding.phoneLayout.visibility = View.GONE
        binding.backButton.visibility = if (entryPoint != OtaEntryPoint.ON_BOARDING &&
            viewModel.shouldShowRetry(false)
        ) View.VISIBLE else View.GONE
    }

    /**
     * This runs on a new main-thread scope rather than mainScope, so uploadLog can call it from
     * the IO scope. A second show request while the dialog is up is ignored, and hiding when
     * nothing is shown has no effect.
     */
    fun showLoading(show: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            if (loadingDialog?.isDialogShowing() == true && show) return@launch
            if (show) {
                loadingDialog = activityContext?.let {
                    MultiTypeDialog(it, binding.container, 2)
                }
                loadingDialog?.setTitle(null)
                activityContext?.getString(R.string.processing)?.let { loadingDialog?.setMessage(it) }
                loadingDialog?.showDialog()
            } else {
                loadingDialog?.dismissDialog()
            }
        }
    }

    /**
     * OtaPermissionHandler.onSuccess adds bluetoothStateCallback and onScreenDestroyed removes it;
     * both calls need the manager instance, or checkNotNull throws.
     */
    fun setBluetoothCallback(enable: Boolean) {
        if (enable) {
            AppUtils.addListener(
                checkNotNull(BluetoothCommManager.getInstance()) { "Communication manager is not initialized." },
                bluetoothStateCallback
            )
        } else {
            AppUtils.removeListener(
                checkNotNull(BluetoothCommManager.getInstance()) { "Communication manager is not initialized." },
                bluetoothStateCallback
            )
        }
    }

    /**
     * Fields are checked in order and the first failure becomes the message for showError.
     * Example: name "A" with an empty email gives enter_your_email, and no network check is made.
     * A valid form ends in one of the two return branches, so showError runs only for field
     * errors.
     */
    fun submitReport() {
        val message: String
        if (binding.nameEt.text.length == 0) message =
            getString(R.string.enter_your_name)
        else if (binding.emailEt.text.length == 0) message =
            getString(R.string.enter_your_email)
        else if (!isValidEmail(binding.emailEt.text.toString()))
            message = getString(R.string.enter_valid_email)
        else if (binding.issueDescEt.text.length == 0)
            message = getString(R.string.enter_your_concern)
        else if (!isNetworkConnected(activityContext)) {
            activityContext?.let {
                alertDialog?.dismiss()
                alertDialog = PermissionDialog(it, binding.container).apply {
                    actionListener = retryListener
                    setTitle(it.getString(R.string.alert))
                    setMessage(it.getString(R.string.not_online))
                    // While a retry is pending, the alert shows only the retry button with no
                    // close button; otherwise it also offers come back later.
                    if (viewModel.shouldShowRetry(false)) {
                        setButtons(getString(R.string.retry), null)
                        hideCloseButton()
                    } else setButtons(
                        getString(R.string.retry),
                        getString(R.string.come_back_later)
                    )
                }
                alertDialog?.show()
            }
            return
        } else {
            // Runs uploadLog on the IO scope; nothing here waits for it, and its errors are shown
            // from inside it.
            ioScope.launch {
                uploadLog()
            }
            return
        }
        showError(message)
    }

    /**
     * The report's last step: the last day's logs, with the phone and the user's details, go to a
     * file that is uploaded (submitReport runs it on the IO scope once the form is valid).
     */
    suspend fun uploadLog() {
        // showLoading moves its own work to the main thread, so it is safe to call from this IO
        // coroutine.
        showLoading(true)
        // Collect the logs of the last day
        val calendar = CommonUtils.newEnglishCalendar()
        // Example: at 10:00 the cutoff is 10:00 on the previous day, and only entries since then
        // are read.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val logs: List<LogEntry> = logDao.getLogsSince(calendar.time)
        val sortedLog = logs.sortedWith(ScanResultComparator<LogEntry>())
        for (entry in sortedLog) {
            println(Gson().toJson(entry))
        }
        // With no entries, the loading dialog is hidden and nothing is written or uploaded, with
        // no message to the user.
        if (!sortedLog.isEmpty()) {
            val buffer = StringBuffer()
            // The file starts with a header (phone model, version, SDK level, name, email, subject
            // and issue text), then has one line per entry in the sorted order.
            buffer.append(
                "Mobile: " +
                        Build.MANUFACTURER + " " + Build.MODEL
            )
            buffer.append("\n")
            buffer.append("Version: " + "1.0.8")
            buffer.append("\n")
            buffer.append("OS: " + Build.VERSION.SDK_INT)
            buffer.append("\n")
            buffer.append("\n")
            buffer.append("Name: " + binding.nameEt.text.trim())
            buffer.append("\n")
            buffer.append("\n")
            buffer.append("Email: " + binding.emailEt.text.trim())
            buffer.append("\n")
            buffer.append("\n")
            buffer.append("Subject: OTA error log")
            buffer.append("\n")
            buffer.append("\n")
            buffer.append("Issue Description: " + binding.issueDescEt.text)
            buffer.append("\n")
            buffer.append("\n")
            println("Issue Description: " + binding.issueDescEt.text)
            for (entry in sortedLog) {
                buffer.append(
                    entry.timeStamp.toString() + "-[" + LogLevel.fromType(entry.type) + "][" + entry.level + "]: " + entry.event
                )
                buffer.append("\n")
            }
            var logFile: File? = null
            try {
                val cacheDir = activityContext?.externalCacheDir
                // The same file name in the external cache is reused, so each report overwrites
                // the previous one.
                logFile = File(cacheDir, "logFile.log")
                if (logFile.exists()) {
                    logFile.delete()
                }
                logFile.createNewFile()
                FileOutputStream(logFile).use { fos ->
                    fos.write(buffer.toString().toByteArray())
                }
                println("FilePath: " + logFile.absolutePath)
                Logger2.debug("FilePath: " + logFile.absolutePath)
                // Integer division logs whole kilobytes; a 3000-byte file logs as 2.
                println("LogFile: " + logFile.length() / 1024)
                Logger2.debug("LogFile: " + logFile.length() / 1024)
            } catch (e: IOException) {
                e.printStackTrace()
                logFile = null
                showLoading(false)
                mainScope.launch { showError(getString(R.string.report_sent_failed)) }
            }
            // The upload starts on mainScope, with this activity and the file passed to
            // UploadLogAction.
            if (logFile != null) CommonUtils.startCoroutine(mainScope, null,
                UploadLogAction(
                    this@ReflexOTAActivity,
                    logFile, null
                )
            , 3)
        } else showLoading(false)
    }

    /**
     * Without a pending action, back goes through handleBackPress with fromBack true.
     */
    override fun onBackPressed() {
        if (hasPendingAction) otaStatusListener.onStateUpdate(
            viewModel.shouldShowRetry(false),
            false,
            true
        )
        else handleBackPress(true)
    }

    /**
     * Nothing happens unless shouldShowRetry(fromBack) is true; in that case the screen always
     * finishes. Both branches remove the observer, stop streaming and destroy the view model
     * first. Only the onboarding branch also sets RESULT_OK with CAN_PROCEED true for the caller.
     */
    fun handleBackPress(
        fromBack: Boolean = false,
        fromInternetCancel: Boolean = false
    ) {
        println("ReflexOTAActivity: Back press method called.OTA entry point -" + entryPoint.name)
        Logger2.debug("ReflexOTAActivity: Back press method called.OTA entry point -" + entryPoint.name)
        if (viewModel.shouldShowRetry(fromBack)) {
            println("ReflexOTAActivity: user can go back -" + true)
            // Resets the saved OTA data only when this is reached from the internet dialog's
            // confirm button.
            if (fromInternetCancel) ReflexOtaUtils.resetReflexOtaData(true)
            if (entryPoint == OtaEntryPoint.ON_BOARDING) {
                println("ReflexOTAActivity: Back Press ota entry point from onboarding")
                Logger2.debug("ReflexOTAActivity: Back Press ota entry point from onboarding")
                otaManager.removeObserver(otaState)
                checkNotNull(BluetoothCommManager.getInstance()) { "Communication manager is not initialized." }.setStreaming(
                    false
                )
                viewModel.destroy()
                val intent = Intent()
                intent.putExtra("CAN_PROCEED", true)
                setResult(RESULT_OK, intent)
            } else {
                println("ReflexOTAActivity: Communication manger Updated the Fota state to available")
                Logger2.debug("ReflexOTAActivity: Communication manger Updated the Fota state to available")
                otaManager.removeObserver(otaState)
                checkNotNull(BluetoothCommManager.getInstance()) { "Communication manager is not initialized." }.setStreaming(
                    false
                )
                viewModel.destroy()
            }
            finish()
        }
    }

    /**
     * Teardown repeats some of handleBackPress's work (view model, observer); the coroutine scopes
     * are cancelled last.
     */
    override fun onScreenDestroyed() {
        Logger2.debug("OTA_DESTROY_CALLED")
        viewModel.destroy()
        setBluetoothCallback(false)
        otaManager.removeObserver(otaState)
        bluetoothOffDialog?.dismissDialog()
        bluetoothOffDialog = null
        ioScope.cancel()
        mainScope.cancel()
    }

    /**
     * Restores the manager's stopped flag, permission listener and watch controller. The entry
     * point is kept from onCreate and is not read from the new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        checkNotNull(BluetoothCommManager.getInstance()) { "Communication manager is not initialized." }.stopped =
            true
        viewModel.permissionListener = modelCallback
        val instance: BluetoothCommManager =
            checkNotNull(BluetoothCommManager.getInstance()) { "Communication manager is not initialized." }
        instance.watchController = otaStatusListener
        viewModel.screenSource = entryPoint
    }

    /**
     * In every other case the manager's stopped flag stays true after this screen goes away.
     */
    override fun unregisterListeners() {
        if (isFinishing && entryPoint == OtaEntryPoint.SETTINGS) {
            val instance: BluetoothCommManager =
                checkNotNull(BluetoothCommManager.getInstance()) { "Communication manager is not initialized." }
            instance.stopped = false
        }
    }

    /**
     * These run on every resume, so the screen takes the manager back from any other screen that
     * replaced its reconnect setting or watch controller in between.
     */
    override fun onScreenResumed() {
        val instance: BluetoothCommManager =
            checkNotNull(BluetoothCommManager.getInstance()) { "Communication manager is not initialized." }
        instance.setReconnect(false)
        val instance1: BluetoothCommManager =
            checkNotNull(BluetoothCommManager.getInstance()) { "Communication manager is not initialized." }
        instance1.watchController = otaStatusListener
        binding.nameEt.addTextChangedListener(nameWatcher)
        binding.emailEt.addTextChangedListener(emailWatcher)
        binding.issueDescEt.addTextChangedListener(issueWatcher)
        // Example: a retry count of 2 from onboarding shows the report button, while 1 hides it.
        // onAbort and onRetry set the count back to 0.
        binding.reportIssueBtn.visibility =
            if (ReflexPreferences.fotaRetryCount >= 2 && entryPoint == OtaEntryPoint.ON_BOARDING)
                View.VISIBLE else View.GONE
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // 18 is the request code used for the location permission
        if (requestCode == 18 && grantResults.isNotEmpty()) if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            val permission = permissions[0]
            val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])
            locationDialog?.dismiss()
            // Both listeners call onFailure, which asks for the permission again unless it has
            // been granted since.
            locationDialog = PermissionDialog(this, binding.container, showRationale, 0).apply {
                actionListener = if (showRationale) internetListener else locationListener
                PermissionDialog.applyPermissionText(this, permission)
            }
            locationDialog?.show()
        } else if (permissions[0] == Manifest.permission.ACCESS_FINE_LOCATION) viewModel.checkInitConditions()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Shows the message now; 5 s later OtaStateUpdater is posted on the error view with 0.
     */
    fun showError(message: String) {
        binding.error.text = message
        binding.error.visibility = View.VISIBLE
        binding.error.postDelayed(OtaStateUpdater(this, 0), 5000)
    }

    companion object {
        /** The screen's views, as the report upload's callback reaches them. */
        @JvmStatic
        fun getBindingOf(activity: ReflexOTAActivity): AccountFormBinding = activity.binding

        /** uploadLog as its saved continuation (UploadLogContinuation) resumes it. */
        @JvmStatic
        suspend fun uploadLog(activity: ReflexOTAActivity) = activity.uploadLog()
        /** The zero the service's band-state observer reads before it acts. */
        const val NO_FLAGS = 0
    }

    /**
     * Listener of the Bluetooth-off dialog. Confirm checks the adapter's real state: if it is
     * enabled, it takes the same steps as bluetoothStateCallback.onBluetoothOn; if it is still
     * off, it shows the dialog again through onSuccess. Cancel does nothing.
     */
    inner class BluetoothStateListener : SettingsCallback {
        override fun onConfirm() {
            if (checkNotNull(BluetoothCommManager.getInstance()) { "Communication manager is not initialized." }.isBluetoothEnabled) {
                bluetoothOffDialog?.dismissDialog()
                viewModel.shouldShowRetry(false)
                otaStatusListener.onReset()
                viewModel.checkInitConditions()
            } else {
                Logger2.log("ReflexOTAActivity: DFU :  Bluetooth is OFF")
                println("ReflexOTAActivity: DFU :  Bluetooth is OFF")
                modelCallback.onSuccess()
            }
        }

        override fun onCancel() {}
    }

    /**
     * The view model reports failed start conditions here. onSuccess works on mainScope: it
     * registers the Bluetooth callback, replaces the Bluetooth-off dialog with one that has its
     * second and icon buttons hidden, then shows it through showIfNotDenied. onFailure rechecks
     * the conditions if fine location is granted and otherwise requests it with code 18.
     */
    inner class OtaPermissionHandler : StatusListener {
        override fun onSuccess() {
            mainScope.launch {
                setBluetoothCallback(true)
                bluetoothOffDialog?.dismissDialog()
                bluetoothOffDialog = BluetoothOffDialog(
                    this@ReflexOTAActivity,
                    binding.container
                )
                bluetoothOffDialog?.getBinding()?.secondButton?.setVisibility(View.GONE)
                bluetoothOffDialog?.getBinding()?.iconButton?.setVisibility(View.GONE)
                bluetoothOffDialog?.actionListener = bluetoothListener
                bluetoothOffDialog?.showIfNotDenied()
            }
        }

        override fun onFailure() {
            if (ContextCompat.checkSelfPermission(
                    this@ReflexOTAActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) viewModel.checkInitConditions()
            else requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                18
            )
        }
    }

    /**
     * Installed as the manager's watch controller. Every callback logs, then posts a runnable to
     * mainHandler and touches no view itself.
     */
    inner class OtaStatusListener :
        DfuListener {
        /**
         * RetryTextUpdater gets the activity, the flags and this listener.
         */
        override fun onStateUpdate(retry: Boolean, firmware: Boolean, backPress: Boolean) {
            println("ReflexOTAActivity: On Retry update")
            Logger2.debug("ReflexOTAActivity: On Retry update")
            mainHandler.post(
                RetryTextUpdater(
                    this@ReflexOTAActivity,
                    firmware,
                    backPress,
                    this,
                    retry
                )
            )
        }

        override fun onScanChanged(isEnable: Boolean) {
            println("ReflexOTAActivity: On No Internet")
            Logger2.debug("ReflexOTAActivity: On No Internet")
            mainHandler.post(OtaViewUpdater(this@ReflexOTAActivity, isEnable, 1))
        }

        override fun onConnectionChanged(isConnected: Boolean) {
            println("ReflexOTAActivity: On Low battery")
            Logger2.debug("ReflexOTAActivity: On Low battery")
            mainHandler.post(OtaViewUpdater(this@ReflexOTAActivity, isConnected, 2))
        }

        override fun onAbort() {
            println("ReflexOTAActivity: On upto date")
            Logger2.debug("ReflexOTAActivity: On upto date")
            // Setting the retry count to zero hides the report button at the next resume.
            ReflexPreferences.fotaRetryCount = 0
            mainHandler.post(OtaStateUpdater(this@ReflexOTAActivity, 6))
        }

        override fun onRetry() {
            println("ReflexOTAActivity: On no update")
            Logger2.debug("ReflexOTAActivity: On no update")
            ReflexPreferences.fotaRetryCount = 0
            mainHandler.post(OtaStateUpdater(this@ReflexOTAActivity, 8))
        }

        override fun onDfuCompleted(deviceAddress: String) {
            println("ReflexOTAActivity: On Dfu Completed")
            Logger2.debug("ReflexOTAActivity: On Dfu Completed")
            mainHandler.post(OtaStateUpdater(this@ReflexOTAActivity, 1))
        }

        /**
         * The progress value is passed on unchanged to ProgressUpdater.
         */
        override fun onMessage(deviceAddress: String, progress: Int) {
            println("ReflexOTAActivity: On Dfu Progress -" + progress)
            Logger2.debug("ReflexOTAActivity: On Dfu Progress -" + progress)
            mainHandler.post(ProgressUpdater(this@ReflexOTAActivity, progress, 4))
        }

        /**
         * Two updates are posted: one now, and a DelayedFirmwareFailure 3 s later that carries
         * this listener and inDfu. The delayed one always arrives after the first.
         */
        override fun onDisconnected(inDfu: Boolean) {
            println("ReflexOTAActivity: On Firmware failed")
            Logger2.debug("ReflexOTAActivity: On Firmware failed")
            mainHandler.post(OtaStateUpdater(this@ReflexOTAActivity, 3))
            mainHandler.postDelayed(DelayedFirmwareFailure(this, inDfu, 4), 3000)
        }

        override fun onSwitchChanged(isConfirm: Boolean) {
            println("ReflexOTAActivity: On User confirmation page.")
            Logger2.debug("ReflexOTAActivity: On User confirmation page.")
            mainHandler.post(OtaViewUpdater(this@ReflexOTAActivity, isConfirm, 0))
        }

        override fun onCancel() {
            println("ReflexOTAActivity: On Dfu mode")
            Logger2.debug("ReflexOTAActivity: On Dfu mode")
            mainHandler.post(OtaStateUpdater(this@ReflexOTAActivity, 4))
        }

        /**
         * Also called directly by the Bluetooth-on paths before they rerun checkInitConditions.
         */
        override fun onReset() {
            println("ReflexOTAActivity: On Initial Check")
            Logger2.debug("ReflexOTAActivity: On Initial Check")
            mainHandler.post(OtaStateUpdater(this@ReflexOTAActivity, 5))
        }
    }
}

/** LiveData's observeForever under the name the screen's registration calls it by. */
private fun <T> androidx.lifecycle.LiveData<T>.addObserver(observer: androidx.lifecycle.Observer<in T>) = observeForever(observer)
