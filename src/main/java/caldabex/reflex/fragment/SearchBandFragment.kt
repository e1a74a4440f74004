/*
 * Runs the onboarding screen that searches for nearby wearables over Bluetooth LE, pulses a view
 * while the search runs, and routes to one of three screens by how many devices were found. On
 * each resume, initView checks the manual-scanning permissions: if they are granted it starts the
 * scan, otherwise it shows a PermissionRequestDialog whose listener handles each permission type
 * and starts the scan once permissions are granted. The scanManager field holds that dialog across
 * lifecycle callbacks. gpsCallback is attached on resume and detached on pause, so
 * location-settings results only reach the dialog while the screen is active.
 */
package caldabex.reflex.fragment

import app.callbacks.SearchPermissionCallback
import android.Manifest
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController

import base.BaseFragment
import app.callbacks.SearchCountdownTimer
import com.titan.smartworld.R
import app.bluetooth.comm.BluetoothCommManager
import app.databinding.ImageCardBinding
import app.settings.InfoDialogHolder
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.viewmodel.ScanDevicesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import caldabex.reflex.sync.SettingsCallback
import app.logging.LogLevel
import app.logging.Logger2 as Logger
import app.permission.ui.PermissionChecker
import app.permission.ui.PermissionContext
import app.permission.ui.PermissionRequestDialog
import app.permission.ui.PermissionRequestListener
import app.permission.ui.PermissionType
import app.sync2.LocationCallback
import app.sync2.LocationSettingsChecker
import app.sync2.WearableDevice
import androidx.activity.result.contract.ActivityResultContracts

class SearchBandFragment : BaseFragment<ImageCardBinding>() {

    /**
     * Lazy because requireActivity needs an attached fragment; it is first touched in
     * onFragmentResume.
     */
    private val communicationManager by lazy { LocationSettingsChecker(requireActivity()) }
    val viewModel: ScanDevicesViewModel by viewModels()

    /**
     * Paired with the pulse animator; cancelled on pause and before each new scan so only one
     * runs.
     */
    @JvmField var pulseTimer: SearchCountdownTimer? = null
    /**
     * The permission dialog currently shown, or null when none; callers finish it before replacing
     * or dropping it.
     */
    @JvmField var scanManager: PermissionRequestDialog? = null
    @JvmField var scanController: InfoDialogHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ImageCardBinding.inflate(inflater, container, false)
        // Returning true consumes every touch on the root, so touches do not fall through to views
        // underneath.
        binding.root.setOnTouchListener { _, _ -> true }
        return binding.root
    }

    /**
     * Called from onFragmentResume, so every resume either restarts the scan or rebuilds the
     * permission dialog.
     */
    override fun initView() {
        viewModel.init()
        viewModel.deviceListener = bandIconListener
        binding.imageView.setOnClickListener { navigateToNextScreen() }
        // With a null context the check is not true, so this takes the dialog branch, but the
        // dialog also needs the context, leaving scanManager null and nothing shown.
        if (context?.let {
                PermissionChecker.hasRequiredPermissions(
                    PermissionContext.MANUAL_SCANNING, it
                )
            } == true
        ) {
            startScan()
        } else {
            // Finishing the previous dialog first keeps two permission sheets from stacking.
            scanManager?.finishRequest()
            scanManager =
                context?.let { PermissionRequestDialog(it, binding.rootLayout, PermissionContext.MANUAL_SCANNING, permissionCallback) }
            scanManager?.show()
        }
    }

    override fun onFragmentResume() {
        communicationManager.callback = gpsCallback
        // Only a visible sheet is refreshed, so permission changes made in system settings while
        // paused appear on return.
        if (scanManager?.getBottomSheetBuilder()?.isShowing == true) scanManager?.refreshPermissions()
        initView();
    }

    override fun onFragmentPause() {
        pulseTimer?.cancel()
        // Detached so GPS results arriving while paused do not update the dialog.
        communicationManager.callback = null
    }

    override fun onFragmentDestroy() {
        scanController?.dismissDialog()
        scanController = null

        scanManager?.finishRequest()
        scanManager = null
    }

    fun startScan() {
        // Closes the permission dialog once permissions are granted; any exception is printed and
        // does not stop the scan below.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                context?.let { PermissionChecker.hasRequiredPermissions(PermissionContext.MANUAL_SCANNING, it) }?.let {
                    if (it) scanManager?.finishRequest()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Cleared so the device list reflects only this scan.
        viewModel.scannedDevices.clear()

        // Register the filters of all supported products and start a BLE scan
        val commManager = viewModel.commManager
        Log.d("ScanLog", " scanning ")
        commManager.clearScannedDevices()
        // Keyed by filter name; two products sharing a filter name leave only the later one in the
        // map.
        for (product in commManager.productConfig.products) {
            Log.d("ScanLog", " product.filter.name = ${product.name} ")
            commManager.scannedDevices[product.filter.name] = product
        }
        val central = commManager.central
        // bleReady is true only when the LE feature exists, the adapter is enabled, and the needed
        // permission holds. Example: on API 31 with targetSdk 30 the S branch is skipped and fine
        // location is required.
        val bleSupported = if (central.context.packageManager.hasSystemFeature("android.hardware.bluetooth_le")) {
            true
        } else {
            Log.e("BT_Central", "BLE not supported")
            Logger.log("BT_Central BLE not supported.", LogLevel.ERROR)
            false
        }
        val bleReady = if (bleSupported && central.isBluetoothEnabled()) {
            val targetSdkVersion = central.context.applicationInfo.targetSdkVersion
            val sdkVersion = Build.VERSION.SDK_INT
            if (sdkVersion >= Build.VERSION_CODES.S && targetSdkVersion >= Build.VERSION_CODES.S) {
                // Either permission alone is enough to count as ready here.
                if (central.context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED ||
                    central.context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                ) {
                    true
                } else {
                    Log.e("BT_Central", "no BLUETOOTH_CONNECT or BLUETOOTH_SCAN permission, cannot scan")
                    false
                }
            } else {
                val locationGranted = if (sdkVersion >= Build.VERSION_CODES.Q && targetSdkVersion >= Build.VERSION_CODES.Q) {
                    central.context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                } else {
                    central.context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                }
                if (locationGranted) {
                    true
                } else {
                    Log.e("BT_Central", "no ACCESS_FINE_LOCATION permission, cannot scan")
                    false
                }
            }
        } else {
            false
        }
        Logger.log("BT_Central Start Scan request got. Is BLE in Ready State $bleReady", LogLevel.INFO)
        central.scanner = central.bluetoothAdapter.bluetoothLeScanner
        // On Android S and above without BLUETOOTH_SCAN no scan is started, yet the listeners
        // below are still told the scan started and the animation still runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ContextCompat.checkSelfPermission(central.context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
        ) {
            Logger.log("Scan permission is missing")
        } else {
            // A null filter list matches every advertiser; results go to central.scanCallback.
            central.scanner?.startScan(null, central.scanSettings, central.scanCallback)
            Logger.log("BT_Central Scan Started.${central.scanSettings}", LogLevel.INFO)
        }
        for (listener in commManager.scanCallbacks) {
            listener.onScanStarted()
        }

        pulseTimer?.cancel()
        // With one value per property, the view scales from its current size to 1.12 over one
        // second, repeating indefinitely until cancelled.
        ObjectAnimator.ofPropertyValuesHolder(
            binding.dividerView,
            PropertyValuesHolder.ofFloat("scaleX", 1.12f),
            PropertyValuesHolder.ofFloat("scaleY", 1.12f)
        ).apply {
            duration = 1000L
            repeatCount = Animation.INFINITE
            start()
        }.let {
            // The timer receives this fragment and the running animator.
            pulseTimer = SearchCountdownTimer(this, it)
        }
        pulseTimer?.start()
    }

    /**
     * Requires the host to be OnboardingActivity. Devices are copied into the activity list, then
     * 0 devices go to noBand, exactly 1 to singleBand, and 2 or more to chooseBand.
     */
    fun navigateToNextScreen() {
        val activity = (context as OnboardingActivity)
        val bands = viewModel.scannedDevices
        activity.deviceList.clear()
        activity.deviceList.addAll(bands)

        if (activity.deviceList.isEmpty()) {
            activity.binding.onboardingFragment.findNavController().navigate(R.id.action_searchBand_to_noBand)
        } else {
            if (activity.deviceList.size == 1) {
                activity.binding.onboardingFragment.findNavController().navigate(R.id.action_searchBand_to_singleBand)
            } else {
                activity.binding.onboardingFragment.findNavController().navigate(R.id.action_searchBand_to_chooseBand)
            }
        }
    }

    /**
     * Shows the badge of the first product whose productCode matches the reported device; with no
     * match or no drawable the badge is left unchanged.
     */
    private val bandIconListener = object : SettingsCallback {
        override fun onSettingsChanged(device: WearableDevice) {
            val productList = (context as OnboardingActivity).buildProductList()
            val product = productList.firstOrNull { it.productCode == device.productCode }
            product?.drawable?.let { binding.badgeImage.setImageDrawable(it) }
        }
    }

    /**
     * Forwards the location-settings check result into the dialog's GPS row.
     */
    private val gpsCallback = object : LocationCallback {
        override fun onResult(result: Boolean) {
            scanManager?.updatePermissionState(PermissionType.GPS, result)
        }
    }

    private val permissionCallback = object : PermissionRequestListener {
        // Each permission type the dialog asks for goes to its own system request: turning
        // Bluetooth on, a runtime permission launcher, or a location-settings check.
        override fun onPermissionRequested(permissionsScope: PermissionType) {
            when (permissionsScope) {
                PermissionType.BLUETOOTH -> {
                    // The toast appears only when turnOnBluetooth returns false.
                    if (context?.let { !BluetoothCommManager.instance!!.turnOnBluetooth(it) } == true) {
                        Toast.makeText(context, getString(R.string.near_by_permission_for_bt_on), Toast.LENGTH_LONG).show()
                    }
                }

                PermissionType.LOCATION -> {
                    locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }

                PermissionType.GPS -> {
                    communicationManager.checkLocationSettings(PermissionType.GPS)
                }

                PermissionType.NEAR_BY_DEVICES -> {
                    multiplePermissionsLauncher.launch(
                        arrayOf(
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_SCAN
                        )
                    )
                }

                else -> throw NullPointerException("$permissionsScope Not supported")
            }
        }

        // Both grant outcomes start the scan and drop the dialog reference, so the next initView
        // builds a fresh dialog if it is needed again.
        override fun onPartiallyGranted() {
            startScan()
            scanManager = null
        }

        override fun onAllGranted() {
            startScan()
            scanManager = null
        }

        override fun onDenied() {}
    }

    /**
     * The granted-permission map is handed to SearchPermissionCallback with this fragment and 0.
     */
    private val multiplePermissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { SearchPermissionCallback(this, 0).onActivityResult(it) }

    /**
     * Only a grant leads on to the location-settings check; a denial does nothing here.
     */
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { permissions ->
        if (permissions == true) {
            communicationManager.checkLocationSettings(PermissionType.LOCATION)
        }
    }

    /**
     * A result for request code 90 updates the GPS row: RESULT_OK counts as granted, and any other
     * result, including cancel, as not granted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            90 -> {
                scanManager?.updatePermissionState(PermissionType.GPS, resultCode == Activity.RESULT_OK)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
