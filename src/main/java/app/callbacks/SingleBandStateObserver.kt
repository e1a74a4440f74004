/*
 * Reacts to band state changes for the single-band onboarding screen, with action choosing which
 * kind of value it expects. Action 0 reads a BandState and, once the band is ready, hands binding
 * to a product-specific sync helper; for other products it saves the band and moves to the paired
 * screen. Any other action reads a DeviceConnectionState. A disconnect drops the pairing and then
 * either retries or gives up on the unable-to-pair screen, while connecting shows a single
 * progress dialog held in the fragment's bandController.
 */
package app.callbacks

import androidx.lifecycle.Observer
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.ReflexPreferences
import app.core.model.DeviceModel as ProductType
import app.logging.Logger2 as Logger
import app.settings.MultiTypeDialog
import app.sync.CommonUtils
import app.sync.DeviceSyncManager
import app.sync.Reflex3SyncHelper
import com.titan.smartworld.R
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.fragment.SingleBandFragment
import java.util.Objects
import titan.commons.BandState
import titan.commons.DeviceConnectionState

class SingleBandStateObserver(
    private val fragment: SingleBandFragment, private val action: Int,
) : Observer<Any?> {


    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                // A null value counts as NONE and is ignored; a value of another type makes the
                // cast throw ClassCastException.
                val state = value as BandState? ?: BandState.NONE
                when (state) {
                    BandState.READY -> {
                        // Product codes are checked in order, so a code matched by the first check
                        // never reaches the second; only products matched by neither check are
                        // saved to preferences here.
                        if (ProductType.isReflex3(fragment.bandModel?.productCode)) {
                            Reflex3SyncHelper.instance.bindDevice(
                                fragment.context,
                                fragment.settingsCallback,
                                fragment.binding.container
                            )
                        } else if (ProductType.isReflexSlay(fragment.bandModel?.productCode)) {
                            DeviceSyncManager.instance.connectDevice(
                                fragment.requireContext(),
                                fragment.settingsCallback,
                                fragment.binding.container
                            )
                        } else {
                            ReflexPreferences.reflexBand = fragment.bandModel
                            (fragment.context as OnboardingActivity).navigateChooseBandToPaired()
                        }

                    }

                    else -> {

                    }
                }
            }

            else -> {
                // A null value is handled as a disconnect, which removes the pairing and may
                // retry.
                val state = value as DeviceConnectionState? ?: DeviceConnectionState.DISCONNECTED
                when (state) {
                    DeviceConnectionState.DISCONNECTED -> {
                        Logger.log(
                            "BINDING " + "DISCONNECTED",
                            null,
                            defaults = 6
                        )
                        // The pairing is removed before deciding whether to retry, on both
                        // branches.
                        Objects.requireNonNull(
                            BluetoothCommManager.instance!!,
                            "Communication manager is not initialized."
                        ).removePairing()
                        // The retry decision depends only on the fragment's retryCount, which this
                        // observer never changes.
                        if (fragment.retryCount > 0) {
                            Logger.log(
                                "BINDING " + "RETRY",
                                null,
                                defaults = 6
                            )
                            fragment.retryConnection()
                        } else {

                            Logger.log(
                                "BINDING " + "RETRY ATTEMPT REACHED",
                                null,
                                defaults = 6
                            )
                            fragment.bandController?.dismissDialog()
                            (fragment.context as OnboardingActivity).navigateSingleBandToUnablePair()
                        }
                    }

                    DeviceConnectionState.CONNECTING -> {
                        // For matching products, the activity gets the fragment's settings
                        // callback as its search helper before the dialog is handled.
                        if (CommonUtils.isAnyCategory(fragment.bandModel?.productCode)) {
                            Logger.log(
                                "BINDING " + "CONNECTING",
                                null,
                                defaults = 6
                            )
                            (fragment.context as OnboardingActivity).deviceSearchHelper =
                                fragment.settingsCallback
                        }


                        // Returns early while a dialog is already showing, so repeated CONNECTING
                        // events do not stack dialogs.
                        if (fragment.bandController?.isDialogShowing() == true) {
                            return
                        }
                        fragment.bandController?.dismissDialog()
                        // With no context the controller becomes null, and the setup calls that
                        // follow do nothing.
                        fragment.bandController = fragment.context?.let {
                            MultiTypeDialog(
                                it,
                                fragment.binding.container,
                                2
                            )
                        }
                        fragment.bandController?.setTitle(null)
                        // The band's display name is substituted into the connecting message.
                        fragment.bandController?.setMessage(
                            String.format(
                                fragment.getString(R.string.connecting_to_device),
                                fragment.bandModel?.bandDisplayName
                            )
                        )
                        fragment.bandController?.showDialog()
                    }

                    else -> {

                    }
                }
            }
        }

    }


}
