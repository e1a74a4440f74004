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
import app.callbacks.SettingsConnectionCallback
import app.watch.WatchCommander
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
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.fit.FitAuthManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.SettingsAdapter
import app.adapters.SettingsNavigation
import app.callbacks.DeviceFeature
import app.callbacks.IntCallback2
import app.callbacks.SettingsDetailsDisplayModel
import app.reflex.ota.OtaEntryPoint
import app.settings.AlarmDialog
import app.settings.AntiLostDialog
import app.settings.AutoHeartRateDialog
import app.settings.AutoSleepDialog
import app.settings.AutoTemperatureDialog
import app.settings.BandLayoutDialog
import app.settings.BaseBottomSheetDialog
import app.settings.BatteryOptimizationDialog
import app.settings.DndAlertDialog
import app.settings.FactoryResetDialog
import app.settings.FindBandDialog
import app.settings.FindPhoneDialog
import app.settings.HighHeartRateSettingDialog
import app.settings.HydrationAlertDialog
import app.settings.MusicControlDialog
import app.settings.ReportIssueAlert
import app.settings.SedentaryAlert
import app.settings.UnitSystemDialog
import app.settings.UnitSystemDialog2
import app.settings.WeatherDialog
import app.settings.WristViewDialog
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.SettingsActivity
import caldabex.reflex.activity.TitanDashboardActivity
import androidx.navigation.NavDeepLinkBuilder
import caldabex.reflex.dfu.ReflexOTAActivity
import titan.core.bluetooth.SettingsOptions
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

    /** The band setting's sheet that a row of the settings list opened; one at a time. */
    var settingSheet: BaseBottomSheetDialog<*>? = null

    /** The settings list's clicks: a row hands on its setting's id (a DeviceFeature id). */
    val settingsListener = IntCallback2 { id -> openSetting(id) }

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
        binding.setName(userInfo.name)
        binding.setEmail(userInfo.email)
        binding.verified = ReflexPreferences.notificationSetting?.enable == true
        binding.iconView.setOnClickListener(SettingsClickListener(this, 0))
        binding.footerText.setOnClickListener(SettingsClickListener(this, 1))
        binding.listLayout.setOnClickListener(SettingsClickListener(this, 2))
        setupSettingsList()
        loadProfilePicture()
        imageViewModel.imageResult.fetch(ApiClient.sessionApiService.getUserImages())
            .observe(viewLifecycleOwner, SettingsObserver(this, 0))
    }

    /**
     * The band's settings list: a row per settings group that the connected band enables
     * (BluetoothCommManager.settings), the group's options that the band offers as the rows a
     * click on the group opens beneath it.
     */
    fun setupSettingsList() {
        val context = context ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = SettingsAdapter(context, settingsListener, settingsRows())
        // Opened for the watch faces (the splash's "context" extra, handed on as the graph's start
        // arguments): that setting opens at once, the first time only.
        if (arguments?.getString("context") == "WATCH_FACE") {
            arguments?.remove("context")
            openSetting(DeviceFeature.WATCH_FACE.id)
        }
    }

    fun settingsRows(): ArrayList<SettingsNavigation> {
        val settings = (BluetoothCommManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")).settings
        val rows = ArrayList<SettingsNavigation>()
        // A group with options and none of them offered is left out; one without options opens
        // by itself.
        fun group(options: SettingsOptions?, parent: DeviceFeature, title: Int, vararg children: Triple<String, DeviceFeature, Int>) {
            if (options?.enabled != true) return
            val details = children.filter { it.first in options.options }
                .map { SettingsDetailsDisplayModel.SettingsDisplayModel(getString(it.third), it.second.id) }
            if (children.isNotEmpty() && details.isEmpty()) return
            rows.add(SettingsNavigation(SettingsDetailsDisplayModel(parent.id, getString(title), details)))
        }
        group(settings.watchFace, DeviceFeature.WATCH_FACE, R.string.watch_faces)
        group(settings.goal, DeviceFeature.GOALS, R.string.goals,
            Triple("step_goal", DeviceFeature.STEPS_GOALS, R.string.step_goal),
            Triple("sleep_goal", DeviceFeature.SLEEP_GOALS, R.string.sleep_goal),
            Triple("multi_sport_goal", DeviceFeature.MULTISPORT_GOALS, R.string.multisport_goal))
        group(settings.healthData, DeviceFeature.HEALTH_DATA, R.string.health_data,
            Triple("autoHeartRate", DeviceFeature.AUTO_HR, R.string.auto_hr),
            Triple("autoSleep", DeviceFeature.AUTO_SLEEP, R.string.auto_sleep),
            Triple("googleFit", DeviceFeature.GOOGLE_FIT, R.string.google_fit),
            Triple("sedentaryAlert", DeviceFeature.SEDENTARY_ALERT, R.string.sedentary_alert),
            Triple("myCycle", DeviceFeature.MY_CYCLE, R.string.mycycle),
            Triple("hydration", DeviceFeature.HYDRATION, R.string.hydration))
        // Every band keeps anti-lost (the band sync sends it to each one), so it is always offered.
        val myBand = settings.myBand.let { SettingsOptions(it.enabled, it.options + "antiLost") }
        group(myBand, DeviceFeature.MY_BAND, R.string.my_band,
            Triple("bandLayout", DeviceFeature.BAND_LAYOUT, R.string.band_layout),
            Triple("findBand", DeviceFeature.FIND_BAND, R.string.find_band),
            Triple("findPhone", DeviceFeature.FIND_PHONE, R.string.find_phone),
            Triple("antiLost", DeviceFeature.ANTI_LOST, R.string.anti_lost),
            Triple("unitSystem", DeviceFeature.UNIT_SYSTEM, R.string.unit_system),
            Triple("liftToView", DeviceFeature.LIFT_TO_VIEW, R.string.lift_to_view),
            Triple("favouriteContacts", DeviceFeature.FAVOURITE_CONTACTS, R.string.favourite_contacts),
            Triple("alarm", DeviceFeature.ALARM, R.string.alarm),
            Triple("dnd", DeviceFeature.DND, R.string.dnd),
            Triple("highHeartRate", DeviceFeature.HIGH_HR, R.string.high_heart_rate),
            Triple("autoTemp", DeviceFeature.AUTO_TEMPERATURE, R.string.auto_temperature),
            Triple("temperatureUnitSystem", DeviceFeature.TEMPERATURE_UNIT_SYSTEM, R.string.temperature_unit_system),
            Triple("weather", DeviceFeature.WEATHER, R.string.weather),
            Triple("music", DeviceFeature.MUSIC, R.string.music),
            Triple("camera", DeviceFeature.CAMERA, R.string.camera),
            Triple("ota", DeviceFeature.FOTA_UPLOAD, R.string.firmware_update),
            Triple("factoryReset", DeviceFeature.FACTORY_RESET, R.string.factory_reset),
            Triple("pair", DeviceFeature.UN_PAIR, R.string.unpair_band))
        // The app's language is the phone's, not a band's option, so it is always offered.
        val general = settings.general.let { SettingsOptions(it.enabled, it.options + "language") }
        group(general, DeviceFeature.GENERAL, R.string.general,
            Triple("batteryOptimization", DeviceFeature.BATTERY_OPTIMISATION, R.string.battery_optimization),
            Triple("eventLog", DeviceFeature.REPORT_ISSUE, R.string.report_issue),
            Triple("language", DeviceFeature.LANGUAGE, R.string.language))
        group(settings.about, DeviceFeature.ABOUT_REFLEX, R.string.about_reflex)
        return rows
    }

    /** A settings row's click: the band setting's sheet, or the screen that sets it. */
    fun openSetting(id: Int) {
        val context = context ?: return
        val container = binding.container
        val sheet: BaseBottomSheetDialog<*>? = when (id) {
            DeviceFeature.AUTO_HR.id -> AutoHeartRateDialog(context, container)
            DeviceFeature.AUTO_SLEEP.id -> AutoSleepDialog(context, container)
            DeviceFeature.SEDENTARY_ALERT.id -> SedentaryAlert(context, container)
            DeviceFeature.HYDRATION.id -> HydrationAlertDialog(context, container)
            DeviceFeature.BAND_LAYOUT.id -> BandLayoutDialog(context, container)
            DeviceFeature.FIND_BAND.id -> FindBandDialog(context, container)
            DeviceFeature.FIND_PHONE.id -> FindPhoneDialog(context, container)
            DeviceFeature.ANTI_LOST.id -> AntiLostDialog(context, container)
            DeviceFeature.UNIT_SYSTEM.id -> UnitSystemDialog(context, container)
            DeviceFeature.LIFT_TO_VIEW.id -> WristViewDialog(context, container)
            DeviceFeature.ALARM.id -> AlarmDialog(context, container)
            DeviceFeature.DND.id -> DndAlertDialog(context, container)
            DeviceFeature.HIGH_HR.id -> HighHeartRateSettingDialog(context, container)
            DeviceFeature.AUTO_TEMPERATURE.id -> AutoTemperatureDialog(context, container)
            DeviceFeature.TEMPERATURE_UNIT_SYSTEM.id -> UnitSystemDialog2(context, container)
            DeviceFeature.WEATHER.id -> WeatherDialog(context, container)
            DeviceFeature.MUSIC.id -> MusicControlDialog(context, container)
            DeviceFeature.FACTORY_RESET.id -> FactoryResetDialog(context, container)
            DeviceFeature.BATTERY_OPTIMISATION.id -> BatteryOptimizationDialog(context, container)
            DeviceFeature.REPORT_ISSUE.id -> ReportIssueAlert(context, container)
            else -> null
        }
        if (sheet != null) {
            settingSheet?.bottomSheetBuilder?.dismiss()
            settingSheet = sheet
            sheet.bottomSheetBuilder.show()
            return
        }
        when (id) {
            DeviceFeature.STEPS_GOALS.id -> openSettingsScreen("step goal", R.id.action_settings_to_titan_stepGoal)
            DeviceFeature.SLEEP_GOALS.id -> openSettingsScreen("sleep goal", R.id.action_settings_to_titan_sleepGoal)
            DeviceFeature.MULTISPORT_GOALS.id -> openSettingsScreen("multisport goal", R.id.action_settings_to_titan_multisportGoal)
            // The dashboard hosts the linked account's screen too (its logout closes through its host).
            DeviceFeature.GOOGLE_FIT.id -> if (activity is SettingsActivity || activity is TitanDashboardActivity) {
                // Once connected, the row opens the linked account's screen, whose logout removes the link.
                NavHostFragment.findNavController(this).navigate(
                    if (FitAuthManager.INSTANCE.hasFitPermissions(requireContext())) R.id.googleFitLogoutFragment else R.id.googleFitFragment)
            }
            DeviceFeature.UN_PAIR.id -> openSettingsScreen("unpair", R.id.action_titan_settings_to_un_pairing_fragment)
            DeviceFeature.ABOUT_REFLEX.id -> openSettingsScreen("about reflex", R.id.action_titan_settings_to_about)
            DeviceFeature.MY_CYCLE.id -> openMyCycleAlert()
            DeviceFeature.FAVOURITE_CONTACTS.id -> checkBTCallingEnabledAndOpenFavContacts()
            DeviceFeature.CAMERA.id -> (activity as? SettingsActivity)?.openCamera()
            // The faces are the dashboard's own tab (their screens cast their host to the dashboard):
            // from another host, a dashboard opens on that tab (a deep link into its graph).
            DeviceFeature.WATCH_FACE.id -> if (activity is TitanDashboardActivity) {
                NavHostFragment.findNavController(this).navigate(R.id.watchfaceHomeFragment)
            } else startActivity(NavDeepLinkBuilder(context).setComponentName(TitanDashboardActivity::class.java)
                .setGraph(R.navigation.dashboard_nav_graph).setDestination(R.id.watchfaceHomeFragment)
                // Stacked on this screen (no new task), so back returns here.
                .createTaskStackBuilder().intents.last().setFlags(0))
            // The language list closes through the summary activity (LanguageFragment), which hosts it from either host.
            DeviceFeature.LANGUAGE.id -> startActivity(Intent(context, DashboardSummaryActivity::class.java).putExtra("key", "language"))
            DeviceFeature.FOTA_UPLOAD.id -> startActivity(Intent(context, ReflexOTAActivity::class.java)
                .putExtra("extra_ota_entry_point_from", OtaEntryPoint.SETTINGS))
        }
    }

    /**
     * A settings screen: from the dashboard's tab or the settings activity it opens in the summary
     * activity under its key, as the profile edit does (SettingsClickListener): its screens cast
     * their host to it. In another host through its graph.
     */
    fun openSettingsScreen(key: String, actionId: Int) {
        val activity = activity
        if (activity is TitanDashboardActivity || activity is SettingsActivity) {
            startActivity(Intent(activity, DashboardSummaryActivity::class.java).putExtra("key", key))
        } else {
            NavHostFragment.findNavController(this).navigate(actionId)
        }
    }

    /**
     * Favourite contacts are the band's Bluetooth calling contacts: the band's calling address,
     * then its headset link to the phone (SettingsConnectionCallback), then the saved or the
     * band's list opens.
     */
    fun checkBTCallingEnabledAndOpenFavContacts() {
        showLoading(true)
        WatchCommander.instance.requestProfile(SettingsConnectionCallback(this))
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
