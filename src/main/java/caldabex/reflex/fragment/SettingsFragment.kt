package caldabex.reflex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.bluetooth.comm.BluetoothCommManager
import app.callbacks.DismissListener
import app.callbacks.Pausable
import app.callbacks.SettingsCallbacks
import app.callbacks.SettingsClickListener
import app.callbacks.SettingsObserver
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.databinding.ProfileBinding2
import app.datasave.ApiClient
import app.datasave.ResourceCall
import app.dispatch.CallbackDispatcher
import app.media.PeriodCycleHelper
import app.settings.AppNotificationAlert
import app.settings.MultiTypeDialog
import app.settings.MyCycleDialog
import app.settings.PermissionDialog
import app.settings.SettingsCallback
import app.sync.GetTimeCallbackSimple
import app.viewmodel.UserImageViewModel
import base.BaseFragment
import caldabex.reflex.api.model.SaveAndUpdatePeriodTrackingModel
import com.google.gson.JsonObject
import com.titan.smartworld.R
import crop.CropOptionsFactory
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The settings screen (start of the settings graph): the profile header with its picture, the
 * band notifications switch and the per-app notification sheet, the women's health reminders and
 * connecting the band. Its callbacks (SettingsClickListener, SettingsObserver, SettingsCallbacks
 * and the permission handlers) do the work and report back through the members here.
 */
open class SettingsFragment : BaseFragment<ProfileBinding2>() {

    companion object {
        const val INT_VALUE = 0

        @JvmStatic
        fun getBinding(fragment: SettingsFragment): ProfileBinding2 = fragment.binding

        @JvmStatic
        fun showNotOnlineDialog(fragment: SettingsFragment) = fragment.showNotOnlineDialog()

        @JvmStatic
        fun uploadSettings(fragment: SettingsFragment, settings: JsonObject) = fragment.uploadSettings(settings)

        @JvmStatic
        fun showBluetoothCallingPopup(fragment: SettingsFragment) = fragment.showBluetoothCallingPopup()
    }

    val imageViewModel: UserImageViewModel by viewModels()

    @JvmField
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    /** The permission prompt shown after the activity recognition permission was refused. */
    var reminderDialog: PermissionDialog? = null

    /** The women's health reminders sheet. */
    var myCyclePopup: MyCycleDialog? = null

    /** The per-app notification sheet and its pause hook while it is open. */
    var pendingPopup: AppNotificationAlert? = null
    var activePopupSession: Pausable? = null

    private var alertDialog: MultiTypeDialog? = null
    private val settingsCall = ResourceCall<Void>()

    /** Asks again for the activity recognition permission; the answer comes to CallbackDispatcher's code 22. */
    @JvmField
    val notificationLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            CallbackDispatcher(this, 22).onActivityResult(granted)
        }

    /** The permission prompt's buttons: confirm asks the system again, cancel closes it. */
    val settingsCallbackListener: SettingsCallback = object : SettingsCallback {
        override fun onConfirm() {
            reminderDialog?.dismiss()
            notificationLauncher.launch("android.permission.ACTIVITY_RECOGNITION")
        }

        override fun onCancel() {
            reminderDialog?.dismiss()
        }
    }

    /** The notification sheet's buttons: either closes the sheet, which has saved its changes. */
    val notificationSettingsListener: SettingsCallback = object : SettingsCallback {
        override fun onConfirm() {
            pendingPopup?.dismissAlert()
        }

        override fun onCancel() {
            pendingPopup?.dismissAlert()
        }
    }

    val popupDismissListener: DismissListener = DismissListener {
        activePopupSession = null
        pendingPopup = null
    }

    /** The cycle sync's progress: loading while it runs, the error text when it fails. */
    val bandEventListener: PeriodCycleHelper.CycleSyncListener = object : PeriodCycleHelper.CycleSyncListener {
        override fun onStarted() {
            showLoading(true)
        }

        override fun onComplete() {
            showLoading(false)
            myCyclePopup?.dismissDialog()
        }

        override fun onError(error: String) {
            showLoading(false)
            showPopup(binding.container, error, getString(R.string.ok), null)
        }

        override fun onSyncRequested(
            date: String?, type: String?, phase: String, startData: SaveAndUpdatePeriodTrackingModel?,
            endData: SaveAndUpdatePeriodTrackingModel?, listener: PeriodCycleHelper.CycleSyncListener
        ) {
            val context = context ?: return
            if (type == null || startData == null) return
            PeriodCycleHelper.savePeriodTracking(context, type, startData, endData, listener)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        return binding.root
    }

    override fun setupViews() {
        val userInfo = SecurePrefs.userInfo
        binding.setName(userInfo.email)
        binding.setEmail(userInfo.name)
        binding.verified = ReflexPreferences.notificationSetting?.enable == true
        binding.iconView.setOnClickListener(SettingsClickListener(this, 0))
        binding.footerText.setOnClickListener(SettingsClickListener(this, 1))
        binding.listLayout.setOnClickListener(SettingsClickListener(this, 2))
        loadProfilePicture()
        imageViewModel.imageResult.fetch(ApiClient.sessionApiService.getUserImages())
            .observe(viewLifecycleOwner, SettingsObserver(this, 0))
    }

    /** The saved profile picture, if one was downloaded. */
    fun loadProfilePicture() {
        val file = CropOptionsFactory.getProfilePictureFile(context) ?: return
        if (file.exists()) {
            binding.avatarView.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
        }
    }

    /** Connects the saved band; called once the activity recognition permission is granted. */
    fun connectToBand() {
        val band = ReflexPreferences.reflexBand ?: return
        (BluetoothCommManager.instance
            ?: throw NullPointerException("Communication manager is not initialized."))
            .connect(band.macAddress, band.productCode)
    }

    /** The women's health reminders sheet; its changes go through SettingsCallbacks. */
    fun openMyCycleAlert() {
        val context = context ?: return
        myCyclePopup?.dismissDialog()
        myCyclePopup = MyCycleDialog(context, binding.container, SettingsCallbacks(this))
        myCyclePopup?.bottomSheetBuilder?.show()
    }

    /** Sends changed settings to the server; SettingsObserver shows the outcome. */
    fun uploadSettings(settings: JsonObject) {
        settingsCall.fetch(ApiClient.sessionApiService.updateSettings(settings))
            .observe(viewLifecycleOwner, SettingsObserver(this, 1))
    }

    fun showLoading(show: Boolean) {
        binding.emptyText.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showNotOnlineDialog() {
        showPopup(binding.container, getString(R.string.mobile_offline), getString(R.string.ok), null)
    }

    fun showBluetoothCallingPopup() {
        showPopup(binding.container, getString(R.string.turn_on_phone_error), getString(R.string.ok), null)
    }

    /** Access to the phone's call log, asked for once notifications are on. */
    fun showCallLogPermissionDialog() {
        val activity = activity ?: return
        GetTimeCallbackSimple.requestPermission(activity, "android.permission.READ_CALL_LOG", object : app.permission.ui.ResultCallback {
            override fun onResult(granted: Boolean) {}
            override fun onComplete() {}
        })
    }

    /** Notifications need the notification listener access; this opens its system screen. */
    fun showNotificationAccessDialog() {
        startActivity(android.content.Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
    }

    fun showAlert(message: String) {
        showAlert(binding.container, message, getString(R.string.ok), null)
    }

    fun showAlert(container: ViewGroup, message: String, positive: String, listener: SettingsCallback?) {
        showPopup(container, message, positive, listener)
    }

    /** One message at a time: an open one is closed before the next shows. */
    fun showPopup(container: ViewGroup, message: String, positive: String, listener: SettingsCallback?) {
        val context = context ?: return
        alertDialog?.dismissDialog()
        alertDialog = MultiTypeDialog(context, container, 1).apply {
            setTitle(context.getString(R.string.alert))
            setMessage(message)
            actionListener = listener
            setPositiveText(positive)
            showDialog()
        }
    }
}
