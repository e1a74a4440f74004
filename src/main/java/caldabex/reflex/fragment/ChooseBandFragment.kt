/*
 * Lets the user pick one of the nearby bands and pair with it. The list comes from the activity's
 * deviceList and keeps only devices whose product code matches buildProductList, up to ten, sorted
 * by signal strength. Two LiveData sources feed ChooseBandObserver instances, and both buttons
 * hand clicks to ChooseBandClickListener. A connection is started by posting BandConnectTask one
 * second later. The binding dialog's callbacks either drop the pairing and retry after three
 * seconds, or save the band and move to the paired screen. If connect permissions are missing, a
 * PermissionRequestDialog is shown over the pager first.
 */
package caldabex.reflex.fragment

import app.adapters.BandAdapter
import app.adapters.ChooseBandCombo
import app.adapters.SelectionCountCallback
import app.adapters.TouchHandler
import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager2.widget.ViewPager2
import base.BaseFragment
import app.bluetooth.comm.BluetoothCommManager
import app.callbacks.BandConnectTask
import app.callbacks.BandPairingRetryTask
import app.callbacks.ChooseBandClickListener
import app.callbacks.ChooseBandObserver
import com.titan.smartworld.R
import caldabex.reflex.callbacks.BannerComparator
import app.databinding.OnboardingBinding4 as FragmentChooseBandBinding
import app.settings.MultiTypeDialog
import app.settings.SettingsCallback
import caldabex.reflex.activity.OnboardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.livedata.BandStateLiveData
import app.livedata.DeviceConnectionLiveData
import app.logging.Logger2
import app.sync2.WearableDevice
import app.permission.ui.PermissionChecker
import app.permission.ui.PermissionContext
import app.permission.ui.PermissionRequestDialog
import app.permission.ui.PermissionRequestListener
import app.permission.ui.PermissionType
import app.dashboard.data.ReflexPreferences
import app.sync.CommonUtils

class ChooseBandFragment : BaseFragment<FragmentChooseBandBinding>() {
    var selectedBand: WearableDevice? = null
    var loadingDialog: MultiTypeDialog? = null
    var permissionDialog: PermissionRequestDialog? = null

    /** The permission request the dispatcher hands the nearby-devices answer to. */
    val qrScanner: PermissionRequestDialog? get() = permissionDialog

    companion object {
        const val INITIAL_STEP = 0
    }

    /**
     * Starts at 1. connectToBand decrements it on each attempt, and bindingListener sets it to -1
     * for products that match isAnyCategory.
     */
    var selectedPosition = 1


    val bandItems = ArrayList<ChooseBandCombo>()

    /**
     * The lazy delegate matters because onEnterPressed is declared below it. Properties initialize
     * in declaration order, so creating the adapter eagerly would pass a null callback. It is
     * first read in setupRecyclerView.
     */
    val pagerAdapter: BandAdapter by lazy {
        BandAdapter(bandItems, onEnterPressed)
    }

    val onEnterPressed = object : SelectionCountCallback {
        // Confirming from the adapter goes through the action button's own click listener, so both
        // paths behave the same.
        override fun onCountChanged() {
            binding.actionButton.performClick()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChooseBandBinding.inflate(inflater, container, false)
        binding.root.setOnTouchListener(TouchHandler.TOUCH_CONSUMER)
        return binding.root
    }

    override fun onScreenDestroy() {
        loadingDialog?.dismissDialog()
        loadingDialog = null
        permissionDialog?.finishRequest()
        permissionDialog = null

        // For products that match isAnyCategory, the activity's search helper is dropped. If a
        // device is connected but no band was saved, the pairing is removed so a half-finished
        // bond does not outlive this screen.
        if (CommonUtils.isAnyCategory(selectedBand?.productCode)) {
            val activity = context as OnboardingActivity
            activity.deviceSearchHelper = null
            if (ReflexPreferences.reflexBand == null && BluetoothCommManager.getInstance().isDeviceConnected)
                BluetoothCommManager.getInstance().removePairing()
        }
    }

    override fun onScreenStop() {
        // Each observer is removed from the source it was attached to in initViews:
        // bandStatusObserver on nearbyBandsSource, and nearbyObserver on bandStatusSource.
        nearbyBandsSource.value?.removeObserver(bandStatusObserver)
        bandStatusSource.value?.removeObserver(nearbyObserver)
    }

    /**
     * Evaluated once. If there is no context on first access, the value stays null for the rest of
     * the fragment's life.
     */
    val nearbyBandsSource: Lazy<DeviceConnectionLiveData?> = lazy {
        context?.let {
            DeviceConnectionLiveData(it)
        }
    }
    val bandStatusSource: Lazy<BandStateLiveData?> = lazy {
        context?.let {
            BandStateLiveData(it)
        }
    }
    override fun initViews() {
        BluetoothCommManager.getInstance().setReconnect(true)
        binding.secondaryButton.setOnClickListener(ChooseBandClickListener(this, 0))
        binding.actionButton.setOnClickListener(ChooseBandClickListener(this, 1))
        setupRecyclerView()
        nearbyBandsSource.value?.observe(this, bandStatusObserver)
        bandStatusSource.value?.observe(this, nearbyObserver)

        // Cleared first so that running initViews again rebuilds the list instead of adding
        // duplicates.
        bandItems.clear()
        // sortedWith is a stable sort, so the second sort by RSSI decides the order. Devices with
        // equal RSSI keep the order set by BannerComparator.
        for (wearableDevice in (context as OnboardingActivity).deviceList
            .sortedWith(BannerComparator<WearableDevice>())
            .sortedWith(RssiComparator())
        ) {
            val findFirst = (context as OnboardingActivity).buildProductList().find {
                it.productCode == wearableDevice.productCode
            }
            if (findFirst != null) {
                if (bandItems.size < 10)
                    // The first argument is true only for the first item added. The list is capped
                    // at ten items, and later matches are skipped.
                    bandItems.add(ChooseBandCombo(bandItems.isEmpty(), findFirst, wearableDevice))
            }
        }


        // Missing CONNECT_DEVICE permissions show the request dialog over binding.container. Any
        // earlier dialog is finished first so that only one stays active.
        if (context != null && !PermissionChecker.hasRequiredPermissions(
                PermissionContext.CONNECT_DEVICE,
                context!!
            )
        ) {
            permissionDialog?.finishRequest()
            permissionDialog =
                context?.let {
                    PermissionRequestDialog(
                        it,
                        binding.container,
                        PermissionContext.CONNECT_DEVICE,
                        permissionListener
                    )
                }
            permissionDialog?.show()
        }

    }


    fun connectToBand() {
        selectedPosition--
        val macAddress = selectedBand?.macAddress ?: ""
        val code = selectedBand?.productCode ?: ""
        // Both the MAC address and the product code must be non-blank before a connection is
        // scheduled. Otherwise the loading dialog is closed and the flow goes to the
        // unable-to-pair screen.
        if (!macAddress.isBlank() && !code.isBlank())
            Handler(Looper.getMainLooper()).postDelayed(
                BandConnectTask(
                    macAddress,
                    code,
                    0
                ), 1000
            )
        else {
            Logger2.log("macAddress.isBlank()")
            loadingDialog?.dismissDialog()
            (context as OnboardingActivity).navigateChooseBandToUnablePair()
        }
    }

    override fun onScreenResume() {
        BluetoothCommManager.getInstance().setReconnect(true)
        // This registration is paired with the unregister in onScreenPause, so scroll events are
        // only handled while the screen is resumed.
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun onScreenPause() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    private fun setupRecyclerView() {
        // Matching left and right padding, together with unclipped children, leaves the
        // neighbouring bands partly visible beside the centred one.
        val offsetPx = binding.viewPager.resources.getDimensionPixelOffset(R.dimen.selected_band_offset)

        // Set the orientation of the ViewPager to horizontal
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        binding.viewPager.adapter = pagerAdapter

        // Set the number of offscreen pages to cache
        binding.viewPager.offscreenPageLimit = 1

        binding.viewPager.clipToPadding = false // Allow items to be shown partially
        binding.viewPager.clipChildren = false  // Allow items to be shown partially
        binding.viewPager.setPadding(offsetPx, 0, offsetPx, 0)

        // Fixed to LTR, so the page index matches the order of bandItems whatever the locale's
        // layout direction.
        binding.viewPager.layoutDirection = View.LAYOUT_DIRECTION_LTR

        binding.indicator.setViewPager2(binding.viewPager)

    }

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // Called many times during a drag. At position 2, item 2 becomes selected and all other
        // items are deselected. Every call also posts a BandPairingRetryTask with index 1.
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPx: Int
        ) {
            // Only the item at the scrolled position stays selected
            bandItems.forEachIndexed { index, item ->
                item.selected = index == position
            }

            binding.viewPager.post(BandPairingRetryTask(this@ChooseBandFragment, 1))
        }
    }


    val nearbyObserver = ChooseBandObserver(this, 0)

    val bandStatusObserver = ChooseBandObserver(this, 1)

    val bindingListener = object : SettingsCallback {


        // Drops the current pairing and schedules BandPairingRetryTask with index 0 three seconds
        // later. For products that match isAnyCategory, selectedPosition is also set to -1.
        override fun onConfirm() {
            Logger2.log("BINDING negative")
            if (CommonUtils.isAnyCategory(selectedBand?.productCode))
                selectedPosition = -1
            BluetoothCommManager.getInstance().removePairing()
            Handler(Looper.getMainLooper()).postDelayed(BandPairingRetryTask(this@ChooseBandFragment, 0), 3000)
        }

        // Saves the selected band as the paired band. Navigation is launched on the main
        // dispatcher, and only if the fragment still has a context.
        override fun onCancel() {
            Logger2.log("BINDING positive")

            ReflexPreferences.reflexBand = selectedBand
            CoroutineScope(Dispatchers.Main).launch {
                this@ChooseBandFragment.context?.let {
                    (it as OnboardingActivity).navigateChooseBandToPaired()
                }
            }
        }

    }

    /**
     * The result is ignored here. The permission state is checked again through PermissionChecker
     * when initViews runs.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
    }

    val permissionListener = object : PermissionRequestListener {
        override fun onPermissionRequested(permissionsScope: PermissionType) {
            when (permissionsScope) {
                PermissionType.NEAR_BY_DEVICES -> {

                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_SCAN
                        )
                    )
                }

                PermissionType.BLUETOOTH -> {
                    // With no context, Bluetooth is treated as already on, so no toast is shown.
                    val isBtTurnedOn = context?.let {
                        BluetoothCommManager.getInstance().turnOnBluetooth(it)
                    } ?: true

                    if (!isBtTurnedOn) {
                        Toast.makeText(
                            context,
                            getString(R.string.near_by_permission_for_bt_on),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }

                else -> throw NullPointerException("$permissionsScope Not supported")
            }
        }

        // Dropping the reference means onScreenDestroy has no dialog left to finish.
        override fun onAllGranted() {
            permissionDialog = null
        }

        override fun onPartiallyGranted() {
            permissionDialog = null

        }

        override fun onDenied() {
        }

    }
}
