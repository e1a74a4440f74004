@file:JvmName("AppHelpersKt")
@file:JvmMultifileClass

package app.sync2

import app.bluetooth.comm.BluetoothCommManager
import app.bluetooth2.ConnectionState
import app.core.model.DeviceModel
import app.dashboard.data.ReflexPreferences
import app.dispatch.DafitCommunicationManager
import app.logging.Logger2
import app.util2.CommonUtils
import app.watch.BandController
import app.watch.BandManager
import caldabex.reflex.ReflexOTAData
import java.util.Date
import java.util.Objects

/**
 * Returns false when the band is already linked and ready, or when a wearable cannot be created or found.
 * Otherwise true means the wearable is set up; it does not mean the link is already established.
 */
fun connectToBand(macAddress: String, btDeviceId: String?): Boolean {
    val communicationManager: BluetoothCommManager = Objects.requireNonNull<BluetoothCommManager>(
        BluetoothCommManager.instance,
        "Communication manager is not initialized."
    )

    // If no binding time has been stored, the current time is used.
    val bindingTime = ReflexPreferences
        .prefs
        .getLong(
            "pref_dafit_last_binding_time",
            Date().time
        )

    val otaData: ReflexOTAData? = ReflexPreferences.reflexOtaData

    val version = otaData?.bandCurrentVersion ?: ""

    if (!communicationManager.isReady()) {
        if (DeviceModel
                .supportsVoice(btDeviceId)
        ) {
            Logger2.debug(
                "DAFIT_BINDING $macAddress, $btDeviceId sdkWearable exists: ${communicationManager.classicWearable != null}"
            )

            Logger2.debug(
                "connect $macAddress, $btDeviceId sdkWearable exists: ${communicationManager.classicWearable != null}"
            )

            println("connect $macAddress, $btDeviceId sdkWearable exists: ${communicationManager.classicWearable != null}")

            if (communicationManager.classicWearable == null) {

                // The SDK wearable is created once and reused, and the scan caches are cleared only on
                // creation.
                communicationManager.classicWearable = BandManager(
                    communicationManager.context,
                    communicationManager.resolveProductCode(btDeviceId ?: "")
                )

                communicationManager.clearScannedDevices()

            }
            val sdkManager: BandManager = communicationManager.classicWearable ?: return false

            val id = btDeviceId ?: ""

            println("Address ${sdkManager.macAddress}")
            println("macAddress $macAddress")
            println("connectionState ${sdkManager.connectionState}")
            // Binding info must reach the DaFit connector before connect is called below.
            if (sdkManager
                    .communicationManager is DafitCommunicationManager
            ) {

                (sdkManager.communicationManager as DafitCommunicationManager).updateBindingInfo(
                    bindingTime,
                    id,
                    version
                )

            }
            // Switching to a new address disconnects the old one first, so two links are never
            // driven at once. The return value is the connect result.
            if (CommonUtils.isEmptyString(sdkManager.macAddress) || sdkManager.macAddress != macAddress) {
                Logger2.debug("address is empty")

                if (sdkManager.macAddress.isNotEmpty()) {
                    sdkManager.communicationManager.disconnect(sdkManager.macAddress, false)
                }

                sdkManager.macAddress = macAddress

                return sdkManager.communicationManager.hasPermission(sdkManager.macAddress)
            } else {
                Logger2.debug("address is not empty")

                // An existing link that is connecting or already connected is left alone.
                if (
                    sdkManager.connectionState != ConnectionState.STATE_CONNECTING &&
                    !sdkManager.communicationManager.isConnected()
                ) {
                    return sdkManager.communicationManager.hasPermission(sdkManager.macAddress)
                }
                return true
            }

        } else {

            Logger2.debug(
                "connect $macAddress, $btDeviceId wearable exists: ${communicationManager.bleWearable != null}"
            )

            println("connect $macAddress, $btDeviceId wearable exists: ${communicationManager.bleWearable != null}")

            val wearableEntity = communicationManager.bleWearable

            if (wearableEntity == null) {

                val wearable = communicationManager
                    .central
                    .getPeripheral(macAddress) ?: return false

                // A null btDeviceId leaves the device config null rather than resolving an empty
                // id.
                wearable.initialProfile = if (btDeviceId != null) {
                    communicationManager.resolveProductCode(btDeviceId)
                } else null

                val cpWearable = BandController(communicationManager.context, wearable)

                cpWearable.attach(communicationManager.central)

                communicationManager.bleWearable = cpWearable

                communicationManager.clearScannedDevices()

            } else {
                // An existing wearable is only re-attached to the device manager; no new instance
                // is made.
                wearableEntity.attach(communicationManager.central)
            }
        }

        return true
    }
    return false
}
