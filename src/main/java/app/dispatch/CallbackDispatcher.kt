/*
 * Routes many unrelated asynchronous callbacks through one class. The constructor's target is the
 * object the callback acts on, and onSuccessCode picks which branch of onActivityResult or
 * onItemSelected runs. A caller must pair each code with a target of the matching type, or the
 * cast in that branch throws ClassCastException. onSuccess turns a last-known location into a
 * locality name or a weather fetch, or asks for fresh updates when there is none. onActivityResult
 * mostly writes a picked date or flag into a fragment's view model. onBondStateChanged and
 * onDevicesFound finish a pending band command, and onComplete only closes an ImageProxy.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.ImageProxy
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import api.request.MultiSport
import app.bluetooth.BondStateListener
import app.bluetooth.DevicesListener
import listener.AlarmListCallback
import model.AlarmEntry
import app.bluetooth.comm.BluetoothCommManager
import app.callbacks.CustomWatchFaceBitmapListener
import app.core.model.DeviceModel
import crop.CropOptionsFactory
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.dates.startOfDay
import app.dates.toCalendar
import app.listeners.OnActivityResultListener
import app.location.getLocalityName
import app.logging.Logger2
import app.media.LocationUpdateCallback
import app.media.WeatherFetcher
import app.media.WatchFaceFileHelperKt.loadCircularWatchfaceBitmap
import app.media.WatchFaceFileHelperKt.loadTempWatchfaceBitmap
import app.permission.ui.PermissionType
import app.settings.PermissionDialog
import com.canhub.cropper.CropImageView
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.titan.smartworld.R
import caldabex.reflex.fragment.BandPairedFragment
import caldabex.reflex.fragment.BloodPressureFragment
import caldabex.reflex.fragment.ChooseBandFragment
import caldabex.reflex.fragment.CustomWatchFaceFragment
import caldabex.reflex.fragment.DailyTasksFragment
import caldabex.reflex.fragment.EditProfileFragment
import caldabex.reflex.fragment.GoogleFitFragment
import caldabex.reflex.fragment.HeartRateFragment
import caldabex.reflex.fragment.LeaderBoardFragment
import caldabex.reflex.fragment.MultiSportListFragment
import caldabex.reflex.fragment.MultiSportSummaryFragment
import caldabex.reflex.fragment.MultisportGoalFragment
import caldabex.reflex.fragment.MyCycleCycleLengthFragment
import caldabex.reflex.fragment.MyCyclePeriodLengthFragment
import caldabex.reflex.fragment.MyFitnessFragment
import caldabex.reflex.fragment.SettingsFragment
import caldabex.reflex.fragment.SleepFragment
import caldabex.reflex.fragment.SleepGoalFragment
import caldabex.reflex.fragment.Spo2Fragment
import caldabex.reflex.fragment.StepGoalFragment
import caldabex.reflex.fragment.TemperatureFragment
import caldabex.reflex.widget.SummaryScope
import caldabex.reflex.widget.WheelPicker
import java.util.Date

/**
 * Shared callback object; [onSuccessCode] selects which handler runs for [target].
 */
class CallbackDispatcher(val target: Any?, val onSuccessCode: Int) : OnSuccessListener<Any?>,
    OnActivityResultListener,
    BondStateListener,
    AlarmListCallback,
    ActivityResultCallback<Any?>, WheelPicker.OnWheelChangeListener,
    DevicesListener, OnCompleteListener<Any?> {

    /**
     * Receives the result of a last-location lookup. value is cast to a nullable Location, and
     * target must be the WeatherFetcher that issued the lookup.
     */
    override fun onSuccess(value: Any?) {
        val fetcher = target as WeatherFetcher
        val location = value as Location?
        if (location != null) {
            Logger2.logMessage("Last Location: ${location.latitude}:${location.longitude}")
            // A non-blank locality goes straight to the fetcher's listener with the coordinates,
            // and the weather calls below are skipped in that case.
            val cityName = location.getLocalityName(fetcher.context)
            if (cityName != null && !cityName.isBlank()) {
                fetcher.listener.onLocationResolved(cityName, Pair(location.latitude, location.longitude))
            }
            else {
                // With a stored weather key the weather is fetched directly. Without one, the key
                // is fetched first and the location is passed along.
                if (SecurePrefs.weatherKey != null) {
                    fetcher.fetchWeather(location)
                }
                else {
                    fetcher.fetchWeatherKey(location)
                }
            }
        }
        else {
            // No last known location: request fresh updates on the main looper
            val locationRequest = LocationRequest().apply {
                setWaitForAccurateLocation(true)
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                // 20 * 1000 gives an interval of 20000 ms, paired with high-accuracy priority and
                // waiting for an accurate fix.
                setInterval(20 * 1000.toLong())
            }
            val client = fetcher.locationClient
            // Without a location client nothing is requested, and this call ends without reporting
            // any result.
            if (client != null) {
                val callback = LocationUpdateCallback(location, fetcher)
                val looper = Looper.getMainLooper()
                client.requestLocationUpdates(locationRequest, callback, looper)
            }
        }
    }

    /**
     * Branches on onSuccessCode. value is an ActivityResult for the launcher codes, a nullable
     * Boolean for codes 22, 13 and 15, and a Map for code 9. Any code not listed falls to the
     * TemperatureFragment branch at the end.
     */
    override fun onActivityResult(value: Any?) {
        val message = "onActivityResult"
        when (onSuccessCode) {
            // Code 14 acts only on RESULT_OK. SELECTED_DATE wins over END_DATE when both extras
            // exist, and with neither the return leaves the whole method without change. The extra
            // must deserialize to a Date or the cast throws.
            14 -> {
                val heartRateFragment = target as HeartRateFragment
                val result = value as ActivityResult
                val resultCode = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val key = when {
                            data.hasExtra("SELECTED_DATE") -> "SELECTED_DATE"
                            data.hasExtra("END_DATE") -> "END_DATE"
                            else -> return
                        }
                        val serializable = data.getSerializableExtra(key) as Date
                        heartRateFragment.viewModel.selectDate(serializable)
                    }
                }
            }
            // Code 12: RESULT_OK marks the profile picture as updated and shows the cropped bitmap
            // if one loads. RESULT_CANCELED does nothing, and any other result code shows an error
            // snackbar.
            12 -> {
                val editProfileFragment = target as EditProfileFragment
                val result = value as ActivityResult
                val resultCode = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    DecisionPrefs.profilePictureUpdated = true
                    val bitmap = CropOptionsFactory.loadBitmap(editProfileFragment.context)
                    if (bitmap != null) {
                        editProfileFragment.binding.contactAvatar.setImageBitmap(bitmap)
                    }
                    // Cleared only on RESULT_OK, so a failed or cancelled crop leaves the
                    // fragment's edited flag as it was.
                    editProfileFragment.profileImageEdited = false
                }
                else if (resultCode != Activity.RESULT_CANCELED) {
                    val binding = editProfileFragment.binding
                    val view = binding.container
                    val text = editProfileFragment.getString(R.string.something_went_wrong_error)
                    editProfileFragment.showSnackbar(view, text)
                }
            }
            // Code 21: the loading flag is set before selectedDate is assigned. The date is stored
            // in the property, rather than passed to selectDate as in code 14.
            21 -> {
                val myFitnessFragment = target as MyFitnessFragment
                val result = value as ActivityResult
                val resultCode = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val key = when {
                            data.hasExtra("SELECTED_DATE") -> "SELECTED_DATE"
                            data.hasExtra("END_DATE") -> "END_DATE"
                            else -> return
                        }
                        myFitnessFragment.viewModel.loadingLiveData.value = true
                        val serializable = data.getSerializableExtra(key) as Date
                        myFitnessFragment.viewModel.selectedDate = serializable
                    }
                }
            }
            // Code 23 uses the same extra selection as code 14, but assigns the date to
            // selectedDate on the sleep view model.
            23 -> {
                val sleepFragment = target as SleepFragment
                val result = value as ActivityResult
                val resultCode = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val key = when {
                            data.hasExtra("SELECTED_DATE") -> "SELECTED_DATE"
                            data.hasExtra("END_DATE") -> "END_DATE"
                            else -> return
                        }
                        val serializable = data.getSerializableExtra(key) as Date
                        sleepFragment.viewModel.selectedDate = serializable
                    }
                }
            }
            // Code 16 checks the extras in order and applies only the first one present.
            // Millisecond extras become Dates, the scope extra toggles week view, and a
            // multi_sport JSON extra sets the date, the activity type and the record itself.
            16 -> {
                val multiSportListFragment = target as MultiSportListFragment
                val result = value as ActivityResult
                val resultCode = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val key1 = "SELECTED_DATE_MS"
                        val key2 = "END_DATE_MS"
                        val key3 = "CALENDAR_VIEW_TYPE"
                        val key4 = "multi_sport"
                        when {
                            data.hasExtra(key1) -> {
                                val extras = data.extras
                                // Bundle.getLong returns 0L when the key is missing or holds no
                                // long, which would give Date(0). Null extras leave instant null
                                // and selectedDate unchanged.
                                val instant = extras?.getLong(key1, 0L)
                                instant?.let { multiSportListFragment.selectedDate = Date(it) }
                                Log.d("TRACE", "$key1: $instant")
                            }
                            data.hasExtra(key2) -> {
                                // An END_DATE_MS result turns on week view before the date is
                                // taken.
                                multiSportListFragment.viewModel.weekView = true
                                val extras = data.extras
                                val instant = extras?.getLong(key2, 0L)
                                instant?.let { multiSportListFragment.selectedDate = Date(it) }
                                Log.d("TRACE", "$key2: $instant")
                            }
                            data.hasExtra(key3) -> {
                                val serializable = data.getSerializableExtra(key3) as SummaryScope
                                // weekView is true only for SummaryScope.WEEK; any other scope
                                // turns it off.
                                multiSportListFragment.viewModel.weekView = serializable == SummaryScope.WEEK
                                multiSportListFragment.viewModel.scope = serializable
                            }
                            data.hasExtra(key4) -> {
                                val string = data.getStringExtra(key4)
                                if (string != null) {
                                    // Gson maps the JSON string to MultiSport; a null result
                                    // leaves the fragment untouched.
                                    val multiSport = Gson().fromJson(string, MultiSport::class.java)
                                    if (multiSport != null) {
                                        multiSportListFragment.selectedDate = multiSport.date
                                        multiSportListFragment.activityType = multiSport.activityType
                                        multiSportListFragment.multiSport = multiSport
                                    }
                                }
                            }
                        }
                        // Runs after whichever branch matched, or none. selectDate is therefore
                        // called with the current selectedDate even when no known extra was
                        // present.
                        Log.d("TRACE", "$message: ${multiSportListFragment.selectedDate}")
                        multiSportListFragment.viewModel.selectDate(multiSportListFragment.selectedDate)
                    }
                }
            }
            // Code 17 parses a multi_sport result and re-serializes it into the bundle key
            // multiSport. It then navigates to the multisport list through the global action;
            // other extras are ignored.
            17 -> {
                val multiSportSummaryFragment = target as MultiSportSummaryFragment
                val result = value as ActivityResult
                val resultCode = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val key = "multi_sport"
                        when {
                            data.hasExtra(key) -> {
                                val string = data.getStringExtra(key)
                                if (string != null) {
                                    val multiSport = Gson().fromJson(string, MultiSport::class.java)
                                    if (multiSport != null) {
                                        val navController = multiSportSummaryFragment.findNavController()
                                        val bundle = Bundle()
                                        bundle.putString("multiSport", Gson().toJson(multiSport))
                                        navController.navigate(R.id.action_global_multiSportListFragment, bundle, null)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Code 8 uses the same extra selection as code 14, assigning selectedDate on the blood
            // pressure view model.
            8 -> {
                val bloodPressureFragment = target as BloodPressureFragment
                val result = value as ActivityResult
                val resultCode = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val key = when {
                            data.hasExtra("SELECTED_DATE") -> "SELECTED_DATE"
                            data.hasExtra("END_DATE") -> "END_DATE"
                            else -> return
                        }
                        val serializable = data.getSerializableExtra(key) as Date
                        bloodPressureFragment.viewModel.selectedDate = serializable
                    }
                }
            }
            // Code 22: value is the outcome of a single permission request. null matches neither
            // branch and does nothing.
            22 -> {
                val settingsFragment = target as SettingsFragment
                val result = value as Boolean?
                if (result == true) {
                    settingsFragment.connectToBand()
                }
                else if (result == false) {
                    // A denial is treated as permanent when no rationale would be shown. A new
                    // PermissionDialog then replaces any open one, and the preference records the
                    // permanent denial.
                    val user = settingsFragment.shouldShowRequestPermissionRationale("android.permission.ACTIVITY_RECOGNITION")
                    if (!user) {
                        val text1 = settingsFragment.getString(R.string.physical_activity_permission_title)
                        val text2 = settingsFragment.getString(R.string.physical_activity_permission_desc)
                        // The old dialog is dismissed before the field is overwritten, so only one
                        // reminder dialog stays referenced.
                        settingsFragment.reminderDialog?.dismiss()
                        val context = settingsFragment.context
                        // Without a context no dialog is made, the field becomes null and show is
                        // skipped. The preference below is still written.
                        val reminderDialog = if (context != null) {
                            val container = settingsFragment.binding.container
                            PermissionDialog(context, container)
                        }
                        else null
                        settingsFragment.reminderDialog = reminderDialog
                        reminderDialog?.actionListener = settingsFragment.settingsCallbackListener
                        reminderDialog?.setPermissionMessage(text1, text2, true)
                        settingsFragment.reminderDialog?.show()
                        ReflexPreferences.setUserDeniedActivityRecognitionPermissionPermanently(true)
                    }
                }
            }
            // Code 13 mirrors code 22, but keeps the dialog in subscription and wires noOpListener
            // as its action listener.
            13 -> {
                val googleFitFragment = target as GoogleFitFragment
                val result = value as Boolean?
                if (result == true) {
                    googleFitFragment.connectGoogleFit()
                }
                else if (result == false) {
                    val user = googleFitFragment.shouldShowRequestPermissionRationale("android.permission.ACTIVITY_RECOGNITION")
                    if (!user) {
                        val text1 = googleFitFragment.getString(R.string.physical_activity_permission_title)
                        val text2 = googleFitFragment.getString(R.string.physical_activity_permission_desc)
                        googleFitFragment.subscription?.dismiss()
                        val context = googleFitFragment.context
                        val reminderDialog = if (context != null) {
                            val container = googleFitFragment.binding.container
                            PermissionDialog(context, container)
                        }
                        else null
                        googleFitFragment.subscription = reminderDialog
                        reminderDialog?.actionListener = googleFitFragment.noOpListener
                        reminderDialog?.setPermissionMessage(text1, text2, true)
                        googleFitFragment.subscription?.show()
                        ReflexPreferences.setUserDeniedActivityRecognitionPermissionPermanently(true)
                    }
                }
            }
            // Code 15: only a granted permission triggers a location request; denial or null does
            // nothing.
            15 -> {
                val leaderBoardFragment = target as LeaderBoardFragment
                val result = value as Boolean?
                when (result) {
                    true -> leaderBoardFragment.weatherFetcher?.requestLocation()
                    false, null -> {}
                }
            }
            // Code 11 truncates the chosen date to the start of the day before refresh. The label
            // is drawn from the stored dayDate rather than the raw extra.
            11 -> {
                val dailyTasksFragment = target as DailyTasksFragment
                val result = value as ActivityResult
                val resultCode = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val key = when {
                            data.hasExtra("SELECTED_DATE") -> "SELECTED_DATE"
                            data.hasExtra("END_DATE") -> "END_DATE"
                            else -> return
                        }
                        dailyTasksFragment.viewModel.loadingLiveData.value = true
                        val viewModel = dailyTasksFragment.viewModel
                        val serializable = data.getSerializableExtra(key) as Date
                        viewModel.dayDate = startOfDay(toCalendar(serializable))
                        viewModel.refresh()
                        val date = dailyTasksFragment.viewModel.dayDate.time
                        dailyTasksFragment.updateDateLabel(date)
                    }
                }
            }
            // Code 10 stores the crop result's uriContent on RESULT_OK. The extra must be a
            // CropImageView.CropResult or the cast throws.
            10 -> {
                val watchFaceFragment = target as CustomWatchFaceFragment
                val result = value as ActivityResult
                val resultCode = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val extras = data?.extras
                    val cropResult = extras?.get("CROP_IMAGE_EXTRA_RESULT")
                    watchFaceFragment.imageUri = (cropResult as CropImageView.CropResult).uriContent
                    // The bitmap is chosen by the saved band's product code. A null band or an
                    // unlisted code leaves only imageUri updated.
                    when (ReflexPreferences.reflexBand?.productCode) {
                        DeviceModel.REFLEX_CURV.code -> {
                            // For this model the temp bitmap goes to the image processor with the
                            // selected colour resolved against the context theme.
                            // CustomWatchFaceBitmapListener receives the output, and previewBitmap
                            // is not set here.
                            val bitmap = loadTempWatchfaceBitmap(watchFaceFragment.activity)
                            bitmap?.let {
                                watchFaceFragment.sourceBitmap = it
                                val context = watchFaceFragment.context
                                if (context != null) {
                                    val processor = watchFaceFragment.imageProcessor
                                    processor?.sendBitmap(
                                        context,
                                        it,
                                        ResourcesCompat.getColor(watchFaceFragment.resources, watchFaceFragment.selectedColorRes, context.theme),
                                        CustomWatchFaceBitmapListener(watchFaceFragment)
                                    )
                                }
                            }
                        }
                        DeviceModel.REFLEX_PLAY.code, DeviceModel.REFLEX_PLAY_PLUS.code, DeviceModel.TITAN_SMART_TALK.code -> {
                            // These models use the circular bitmap as both source and preview,
                            // shown in avatarView.
                            val bitmap = loadCircularWatchfaceBitmap(watchFaceFragment.activity)
                            bitmap?.let {
                                watchFaceFragment.sourceBitmap = it
                                watchFaceFragment.previewBitmap = it
                                watchFaceFragment.binding.avatarView.setImageBitmap(it)
                            }
                        }
                        DeviceModel.REFLEX_VIBE.code, DeviceModel.REFLEX_VOX2.code, DeviceModel.REFLEX_HELLO.code -> {
                            // These models use the temp bitmap directly as source and preview,
                            // shown in badgeIcon.
                            val bitmap = loadTempWatchfaceBitmap(watchFaceFragment.activity)
                            bitmap?.let {
                                watchFaceFragment.sourceBitmap = it
                                watchFaceFragment.previewBitmap = it
                                watchFaceFragment.binding.badgeIcon.setImageBitmap(it)
                            }
                        }
                    }
                }
            }
            // Code 9: value is a multiple-permission result map. granted is true only when every
            // entry is true, and an empty map also counts as granted because all() returns true on
            // no entries.
            9 -> {
                val chooseBandFragment = target as ChooseBandFragment
                val result = value as Map<*, *>
                val granted = result.entries.all { (_, value) -> value as Boolean }
                if (granted) {
                    chooseBandFragment.qrScanner?.updatePermissionState(PermissionType.NEAR_BY_DEVICES, true)
                }
                else {
                    val activity = chooseBandFragment.activity
                    // This flag holds the negation of shouldShowRequestPermissionRationale for
                    // BLUETOOTH_CONNECT.
                    // When it is true the app details settings screen opens; when it is false, or
                    // there is no activity, the denial goes to the QR scanner instead.
                    val permanentlyDenied = if (activity != null) {
                        !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.BLUETOOTH_CONNECT")
                    }
                    else {
                        false
                    }
                    if (permanentlyDenied) {
                        // Opens this app's details screen in system settings, addressed by package
                        // name. If the fragment has no context, startActivity is skipped.
                        val appSettingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        appSettingsIntent.data = Uri.fromParts("package", chooseBandFragment.context?.packageName, null)
                        chooseBandFragment.context?.startActivity(appSettingsIntent)
                    }
                    else {
                        chooseBandFragment.qrScanner?.updatePermissionState(PermissionType.NEAR_BY_DEVICES, false)
                    }
                }
            }
            // Code 7: with RESULT_OK and data, fotaSynced is set before CAN_PROCEED is checked, so
            // it is written even when that extra is absent.
            7 -> {
                val bandPairedFragment = target as BandPairedFragment
                val result = value as ActivityResult
                val resultCode = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        DecisionPrefs.fotaSynced = true
                        val name = "CAN_PROCEED"
                        when {
                            data.hasExtra(name) -> {
                                // Throws when the manager singleton is null, which ends the
                                // callback before any navigation.
                                val manager = BluetoothCommManager.instance
                                    ?: throw NullPointerException("Communication manager is not initialized.")
                                manager.reconnect(true)
                                // A band already marked as paired continues onboarding. Otherwise
                                // the flag is set first and the user goes to data sync, so a later
                                // CAN_PROCEED result takes the onboarding path.
                                when {
                                    DecisionPrefs.bandPaired -> bandPairedFragment.proceedOnboarding()
                                    else -> {
                                        DecisionPrefs.bandPaired = true
                                        bandPairedFragment.navigateToDataSync()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Code 25 uses the same extra selection as code 14, passing the date to selectDate on
            // the SpO2 view model.
            25 -> {
                val spo2Fragment = target as Spo2Fragment
                val result = value as ActivityResult
                val resultCode = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val key1 = "SELECTED_DATE"
                        val key2 = "END_DATE"
                        val key = when {
                            data.hasExtra(key1) -> key1
                            data.hasExtra(key2) -> key2
                            else -> return
                        }
                        val serializable = data.getSerializableExtra(key) as Date
                        spo2Fragment.viewModel.selectDate(serializable)
                    }
                }
            }
            else -> {
                // Reached for any code not matched above, so target must be a TemperatureFragment
                // for such codes.
                val temperatureFragment = target as TemperatureFragment
                val result = value as ActivityResult
                val resultCode = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val key1 = "SELECTED_DATE"
                        val key2 = "END_DATE"
                        val key = when {
                            data.hasExtra(key1) -> key1
                            data.hasExtra(key2) -> key2
                            else -> return
                        }
                        val serializable = data.getSerializableExtra(key) as Date
                        temperatureFragment.viewModel.selectDate(serializable)
                    }
                }
            }
        }
    }

    /**
     * Finishes a pending bond request; target must be a QrCodeCommand. State 1 reports
     * Success(true), state 0 reports Success(false), and any other value is ignored. Both handled
     * states stop the command first, then send a request with its uuid, throwing if the manager
     * instance is null.
     */
    override fun onBondStateChanged(bondState: Int) {
        val dispatcher = target as QrCodeCommand
        when (bondState) {
            1 -> {
                Logger2.logEvent("DafitQRCodeCommand: Bonded")
                dispatcher.stop()
                dispatcher.callback.onSuccess(Result.Success(true))
                val manager = DafitCommunicationManager.instance
                    ?: throw NullPointerException("Dafit communication manager is not initialized.")
                manager.sendRequest(dispatcher.uuid())
            }
            0 -> {
                Logger2.logEvent("DafitQRCodeCommand: UnBonded")
                dispatcher.stop()
                dispatcher.callback.onSuccess(Result.Success(false))
                val manager = DafitCommunicationManager.instance
                    ?: throw NullPointerException("Dafit communication manager is not initialized.")
                manager.sendRequest(dispatcher.uuid())
            }
        }
    }

    /**
     * Maps the wheel's selected index to a goal per onSuccessCode. Each branch removes and
     * re-posts a delayed runnable, so quick scrolling runs it once, after the wheel rests for the
     * delay.
     */
    override fun onItemSelected(value: Int) {
        when (onSuccessCode) {
            24 -> {
                val sleepGoalFragment = target as SleepGoalFragment
                // Index 2 gives 2 * 60 + 360 = 480. Index 0 maps to 360, and each step adds 60.
                val value1 = value * 60 + (6 * 60)
                sleepGoalFragment.sleepGoal = value1
                sleepGoalFragment.mainHandler.removeCallbacks(sleepGoalFragment.primaryClickListener)
                sleepGoalFragment.mainHandler.postDelayed(sleepGoalFragment.primaryClickListener, 500)
            }
            20 -> {
                val fragment = target as MyCyclePeriodLengthFragment
                // Code 20 keeps the raw index and waits 1500 ms before running the listener.
                val delayMillis = 1500.toLong()
                fragment.selectedPeriodIndex = value
                fragment.handler.removeCallbacks(fragment.onPeriodDecrementClickListener)
                fragment.handler.postDelayed(fragment.onPeriodDecrementClickListener, delayMillis)
            }
            19 -> {
                val fragment = target as MyCycleCycleLengthFragment
                // Code 19 stores the raw index in defaultPeriodLength and debounces for 300 ms.
                val delayMillis = 300.toLong()
                fragment.defaultPeriodLength = value
                fragment.handler.removeCallbacks(fragment.onCycleDecrementClickListener)
                fragment.handler.postDelayed(fragment.onCycleDecrementClickListener, delayMillis)
            }
            18 -> {
                val fragment = target as MultisportGoalFragment
                // Index 0 gives (2 + 0) * 10 = 20 and index 3 gives 50, in steps of 10.
                val valInt = 2 + value
                fragment.selectedGoal = valInt * 10
                fragment.handler.removeCallbacks(fragment.plusListener)
                fragment.handler.postDelayed(fragment.plusListener, 500)
            }
            else -> {
                // Any other code lands here. Index 2 gives (2 + 3) * 1000 = 5000 as a Long, and
                // index 0 gives 3000.
                val fragment = target as StepGoalFragment
                val value1 = (value + 3) * 1000L
                fragment.stepsGoal = value1
                fragment.mainHandler.removeCallbacks(fragment.firstClickListener)
                fragment.mainHandler.postDelayed(fragment.firstClickListener, 500)
            }
        }
    }

    /** The band's alarm list reply (SetAlarmsCommand's, the receiver's alarmCallback): as onDevicesFound. */
    override fun onAlarms(alarms: List<AlarmEntry>) = onDevicesFound(alarms)

    /**
     * Completes a SetAlarmsCommand target without reading the list. The command is stopped,
     * reported as Success(true) and followed by a request with its uuid, throwing if the manager
     * instance is null.
     */
    override fun onDevicesFound(list: List<*>) {
        val command = target as SetAlarmsCommand
        command.stop()
        command.callback.onSuccess(Result.Success(true))
        val manager = DafitCommunicationManager.instance
            ?: throw NullPointerException("Dafit communication manager is not initialized.")
        manager.sendRequest(command.uuid())
    }

    /**
     * Target must be the ImageProxy whose task finished. It is closed whatever the outcome, since
     * neither the task's result nor its exception is examined.
     */
    override fun onComplete(task: Task<Any?>) {
        val imageProxy = target as ImageProxy
        imageProxy.close()
    }

}
