/*
 * Shows the one band found during onboarding and handles its pairing. It takes the first device
 * from the activity's sorted list, shows that device's image and name, and watches connection and
 * band-state live data through two observers. A retry counts down retryCount and schedules a
 * delayed connect task. If the band lacks a MAC address or product code, the retry instead moves
 * to the unable-to-pair screen. The pairing result arrives through settingsCallback: one branch
 * unpairs and posts a delayed dispatch, and the other saves the band and navigates on. On
 * teardown, for some product categories, a connected band that was never saved is unpaired.
 */
package caldabex.reflex.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.adapters.TouchHandler
import app.bluetooth.comm.BluetoothCommManager
import app.callbacks.BandConnectTask
import app.callbacks.SingleBandClickListener
import app.callbacks.SingleBandStateObserver
import caldabex.reflex.callbacks.BannerComparator
import app.dashboard.data.ReflexPreferences
import app.databinding.ItemCardBinding
import app.sync2.WearableDevice
import app.dispatch.DispatchRunnable
import app.livedata.BandStateLiveData
import app.livedata.DeviceConnectionLiveData
import app.logging.Logger2
import app.settings.MultiTypeDialog
import app.settings.SettingsCallback
import app.sync.CommonUtils

import caldabex.reflex.activity.OnboardingActivity

import base.BaseFragment

import androidx.navigation.Navigation

import com.titan.smartworld.R

class SingleBandFragment : BaseFragment<ItemCardBinding>() {

    /**
     * This is null when the fragment has no context at first access. Because the value is lazy, it
     * stays null afterward, so observing and removing are both skipped.
     */
    private val connectionState: DeviceConnectionLiveData? by lazy {
        context?.let { context -> DeviceConnectionLiveData(context) }
    }
    private val bluetoothState: BandStateLiveData? by lazy {
        context?.let { context -> BandStateLiveData(context) }
    }

    var bandController: MultiTypeDialog? = null

    /**
     * Requires the host to be OnboardingActivity with a non-empty device list. The cast throws for
     * any other host, and first() throws on an empty list.
     */
    val bandModel: WearableDevice? by lazy {
        val context = context as OnboardingActivity
        context.deviceList.sortedWith(BannerComparator<WearableDevice>()).first()
    }

    /**
     * Starts at 1, so the first retry brings it to 0. The confirm branch sets it to -1 for certain
     * product categories.
     */
    var retryCount: Int = 1
    /**
     * Kept as fields so removeObservers detaches the same instances that onViewCreated attached.
     */
    private val bluetoothObserver = SingleBandStateObserver(this, 0)
    private val connectionObserver = SingleBandStateObserver(this, 1)

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ItemCardBinding.inflate(inflater, container, false)
        binding.root.setOnTouchListener(TouchHandler.LISTENER)
        return binding.root
    }

    override fun onViewCreated() {
        binding.backButton.setOnClickListener(SingleBandClickListener(this, 0))
        connectionState?.observe(this, connectionObserver)
        bluetoothState?.observe(this, bluetoothObserver)
        binding.retryButton.setOnClickListener(SingleBandClickListener(this, 1))
        binding.bandImage.setOnClickListener(SingleBandClickListener(this, 2))
        binding.bandName.setOnClickListener(SingleBandClickListener(this, 3))
        binding.helpButton.setOnClickListener(SingleBandClickListener(this, 4))

        val bandImage = binding.bandImage
        // Finds the product whose code matches the band. With no match, the image drawable is set
        // to null.
        val productList = (context as OnboardingActivity).buildProductList()
        val matchingProduct = productList.find { it.productCode == bandModel?.productCode }
        bandImage.setImageDrawable(matchingProduct?.drawable)
        binding.bandName.text = bandModel?.bandDisplayName
    }

    fun retryConnection() {
        // Decremented before the identifiers are checked, so a retry that fails validation still
        // uses up a count.
        retryCount--
        val macAddress = bandModel?.macAddress ?: ""
        val productCode = bandModel?.productCode ?: ""
        // For example, a band with a MAC address but a null product code fails this check and goes
        // to the unable-to-pair screen.
        if (!macAddress.isBlank() && !productCode.isBlank()) {
            val handler = Handler(Looper.getMainLooper())
            // The connect task is posted to the main looper and runs one second later.
            handler.postDelayed(
                BandConnectTask(
                    macAddress,
                    productCode,
                    1
                ), 1000L
            )
        } else {
            println("macAddress.isBlank()")
            Logger2.log("macAddress.isBlank()")
            // Closes any open band dialog before leaving the screen.
            bandController?.dismissDialog()
            (context as OnboardingActivity).navigateSingleBandToUnablePair()
        }
    }

    /** Told how the band's connection step ends, as the band state observer hands it on. */
    val settingsCallback: SettingsCallback
        get() = connectionStateObserver

    /**
     * Carries the two pairing results. The logs label confirm as negative and cancel as positive.
     */
    private val connectionStateObserver = object : SettingsCallback {
        override fun onConfirm() {
            println("negative--------------------------------connectionStateObserver")
            Logger2.log("BINDING negative")
            // retryCount is forced to -1 before unpairing only for product codes in these
            // categories.
            if (CommonUtils.isAnyCategory(bandModel?.productCode)) {
                retryCount = -1
            }
            // Throws when the communication manager singleton has not been created.
            val manager = BluetoothCommManager.instance
                ?: throw NullPointerException("Communication manager is not initialized.")
            manager.removePairing()
            val handler = Handler(Looper.getMainLooper())
            // Dispatch code 19 runs on this fragment three seconds after unpairing.
            handler.postDelayed(DispatchRunnable(this@SingleBandFragment, 19), 3000L)
        }

        override fun onCancel() {
            println("BINDING positive")
            Logger2.log("BINDING positive")
            // Saving the band here means releaseResources later skips unpairing, because it
            // unpairs only when no band is stored.
            ReflexPreferences.reflexBand = bandModel
            context?.let { context ->
                context as OnboardingActivity
                // Hands navigation to the activity, giving it the onboarding host's controller and
                // the paired-screen action, then resets the failed-attempt count.
                context.navigateIfDestinationExists(
                    Navigation.findNavController(context.binding.onboardingFragment),
                    R.id.action_singleBand_to_bandPaired,
                    null
                )
                context.failedPairAttempts = 0
            }
        }
    }

    /**
     * Removal is skipped for null live data, matching how observing was skipped.
     */
    override fun removeObservers() {
        connectionState?.removeObserver(connectionObserver)
        bluetoothState?.removeObserver(bluetoothObserver)
    }

    override fun releaseResources() {
        // Dismisses the dialog and drops the reference so it is not held after teardown.
        bandController?.dismissDialog()
        bandController = null
        // For these categories, the activity's search helper is cleared. A band that is still
        // connected is unpaired when none was saved as the user's band.
        if (CommonUtils.isAnyCategory(bandModel?.productCode)) {
            (context as OnboardingActivity).deviceSearchHelper = null

            if (ReflexPreferences.reflexBand == null) {
                val manager = BluetoothCommManager.instance
                    ?: throw NullPointerException("Communication manager is not initialized.")
                if (manager.isDeviceConnected) {
                    val connectedManager = BluetoothCommManager.instance
                        ?: throw NullPointerException("Communication manager is not initialized.")
                    connectedManager.removePairing()
                }
            }
        }
    }
}
