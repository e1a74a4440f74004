/*
 * Reacts to band and connection state changes while a band is chosen during onboarding. Mode 0
 * reads the observed value as a BandState, and any other mode reads it as a DeviceConnectionState.
 * When the band is ready, the selected product code picks one of two binding routes or a direct
 * move to the paired screen. While connecting, it keeps one loading dialog on screen. On
 * disconnect it removes the pairing and either retries through the fragment or gives up. The
 * handled branches read and write fields on the shared fragment and cast its context, so the
 * fragment must be attached to an OnboardingActivity.
 */
package app.callbacks

import androidx.lifecycle.Observer
import app.core.model.DeviceModel
import app.databinding.OnboardingBinding3
import app.dashboard.data.ReflexPreferences
import app.logging.Logger2
import app.bluetooth.comm.BluetoothCommManager
import app.settings.MultiTypeDialog
import app.sync.CommonUtils
import app.sync.DeviceSyncManager
import app.sync.Reflex3SyncHelper
import com.titan.smartworld.R
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.fragment.ChooseBandFragment
import java.util.Objects
import titan.commons.BandState
import titan.commons.DeviceConnectionState

class ChooseBandObserver(private val fragment: ChooseBandFragment, private val mode: Int) :
    Observer<Any?> {

    override fun onChanged(state: Any?) {
        when (mode) {
            // The cast is unchecked, so a value that is not a BandState throws ClassCastException,
            // and a null value counts as NONE and is ignored.
            0 -> {
                // Band connection state
                when (state as BandState? ?: BandState.NONE) {
                    BandState.READY -> {
                        when {
                            // Reflex3 binding passes the nullable context as it is, while the Slay
                            // branch uses requireContext, which throws IllegalStateException if
                            // the fragment is detached.
                            DeviceModel.isReflex3(fragment.selectedBand?.productCode) -> {
                                Reflex3SyncHelper.instance.bindDevice(
                                    fragment.context,
                                    fragment.bindingListener,
                                    (fragment.binding as OnboardingBinding3).container
                                )
                            }
                            DeviceModel.isReflexSlay(fragment.selectedBand?.productCode) -> {
                                DeviceSyncManager.instance.connectDevice(
                                    fragment.requireContext(),
                                    fragment.bindingListener,
                                    (fragment.binding as OnboardingBinding3).container
                                )
                            }
                            else -> {
                                // Other models have no binding step here: the selection is saved
                                // to preferences and the flow moves straight to the paired screen.
                                ReflexPreferences.reflexBand = fragment.selectedBand
                                (fragment.context as OnboardingActivity).navigateChooseBandToPaired()
                            }
                        }
                    }
                    else -> {
                        // Other states are ignored.
                    }
                }
            }
            else -> {
                // Device connection state
                when (state as DeviceConnectionState? ?: DeviceConnectionState.DISCONNECTED) {
                    DeviceConnectionState.CONNECTING -> {
                        if (CommonUtils.isAnyCategory(fragment.selectedBand?.productCode)) {
                            Logger2.log("BINDING CONNECTING")
                            (fragment.context as OnboardingActivity).deviceSearchHelper = fragment.bindingListener
                        }

                        // A new dialog is built only when none is showing, whether the field is
                        // null or holds a hidden dialog, so repeated CONNECTING events do not
                        // stack dialogs; with no context the field becomes null and the setup
                        // calls are skipped.
                        if (fragment.loadingDialog?.isDialogShowing() != true) {
                            fragment.loadingDialog?.dismissDialog()
                            fragment.loadingDialog = fragment.context?.let {
                                MultiTypeDialog(it, (fragment.binding as OnboardingBinding3).container, 2)
                            }
                            fragment.loadingDialog?.setTitle(null)
                            fragment.loadingDialog?.setMessage(
                                String.format(
                                    fragment.getString(R.string.connecting_to_device),
                                    fragment.selectedBand?.bandDisplayName
                                )
                            )
                            fragment.loadingDialog?.showDialog()
                        }
                    }
                    // Reached both for a real disconnect and for a null value, which the when
                    // above maps to DISCONNECTED.
                    DeviceConnectionState.DISCONNECTED -> {
                        Logger2.log("BINDING DISCONNECTED")
                        val commManager = BluetoothCommManager.instance
                        // requireNonNull throws NullPointerException with this message when the
                        // manager is null, so the !! below only ever sees a non-null value.
                        Objects.requireNonNull(commManager, "Communication manager is not initialized.")
                        commManager!!.removePairing()

                        // A positive selectedPosition leads to another connection attempt, while
                        // zero or below closes the loading dialog and moves to the unable-to-pair
                        // screen.
                        if (fragment.selectedPosition > 0) {
                            Logger2.log("BINDING RETRY")
                            fragment.connectToBand()
                        } else {
                            Logger2.log("BINDING RETRY ATTEMPT REACHED")
                            fragment.loadingDialog?.dismissDialog()
                            (fragment.context as OnboardingActivity).navigateChooseBandToUnablePair()
                        }
                    }
                    else -> {
                        // Other states are ignored.
                    }
                }
            }
        }
    }
}
