/*
 * A Runnable whose mode picks one of three jobs for an OTA connection helper. Mode 0 resets the
 * connection. Mode 1 is a retry-bounded check that the band is connected and ready. Any other mode
 * handles the end of a scan by looking for the band among the scanned devices. Each path reads and
 * changes state shared with the owner (address, retryCount, macAddress, scannedDevices,
 * isScanning) and ends by calling back into it through resetConnection, retryConnection,
 * completeConnection or handleBandNotFound. Link state and otaConfig flags come from the
 * BluetoothCommManager singleton, and stored band and OTA data come from ReflexPreferences.
 */
package app.media

import app.bluetooth.comm.BluetoothCommManager
import app.sync2.FirmwareUpdateState
import app.logging.Logger2
import app.dashboard.data.ReflexPreferences
import com.google.gson.Gson
import caldabex.reflex.ReflexOTAData

/**
 * A [Runnable] that represents different types of Bluetooth connection tasks
 * depending on the [mode] provided.
 *
 * Supported modes:
 * - 0: Resets the OTA connection.
 * - 1: Checks the connection state while retries remain.
 * - Default: Handles scan timeout by checking device availability.
 *
 * @property mode The operation mode, expected to be 0, 1, or any other value for the scan timeout.
 */
class OtaConnectionTask(private val owner: ReflexOtaConnectionHelper, private val mode: Int) : Runnable {

    /**
     * Executes the assigned task based on the [mode].
     */
    override fun run() {
        // Mode 0 and mode 1 are exact matches; every other value, negative ones included, runs the
        // scan-timeout branch.
        when (mode) {
            0 -> owner.resetConnection()
            1 -> {
                // With no owner address, mode 1 does nothing at all and uses up no retry.
                if (owner.address != null) {
                    // The counter drops before the comparison, so a count of 3 allows checks at 2,
                    // 1 and 0, and the fourth run sees -1 and fails. The logged count is the value
                    // after the decrement.
                    if (owner.retryCount.decrementAndGet() >= 0) {
                        Logger2.debug("ReflexOTAConnectionHelper connectionCheckRunnable, count= ${owner.retryCount.get()}")
                        println("ReflexOTAConnectionHelper connectionCheckRunnable, count= ${owner.retryCount.get()}")
                        BluetoothCommManager.getInstance().stopScan()
                        if (!BluetoothCommManager.getInstance().isDeviceConnected || !BluetoothCommManager.getInstance().isReady()) {
                            // Re-reads both flags after the outer check. If the link is now
                            // connected and ready, the task returns without disconnecting or
                            // retrying.
                            if (BluetoothCommManager.getInstance().isDeviceConnected && BluetoothCommManager.getInstance().isReady()) return
                            // Drops the link, then stops the scan, before retryConnection starts a
                            // fresh attempt.
                            BluetoothCommManager.getInstance().disconnect(false)
                            BluetoothCommManager.getInstance().stopScan()
                        }
                        // Reached either after the disconnect or when the link was already
                        // connected and ready, so every surviving check consumes one retry and
                        // asks the owner to retry.
                        owner.retryConnection()
                    } else {
                        Logger2.debug("ReflexOTAConnectionHelper connectionCheckRunnable, process failed")
                        println("ReflexOTAConnectionHelper connectionCheckRunnable, process failed")
                        // Runs once the retries are used up; this is the only place that passes
                        // true as the first argument.
                        owner.completeConnection(true, false)
                    }
                }
            }
            else -> {
                // Runs even when the owner has no address, so a timeout always stops the owner's
                // scan.
                owner.stopScan()
                println("scanTimeOutRunnable")
                Logger2.debug("scanTimeOutRunnable")
                if (owner.address != null) {
                    /** Here the scan timeout, so we need to remove the callbacks.
                     * */
                    owner.handler.removeCallbacks(owner.scanTimeoutTask)
                    BluetoothCommManager.getInstance().stopScan()
                    println(
                        "Scanned devices = " + Gson().toJson(owner.macAddress) + " " + Gson().toJson(
                            owner.scannedDevices
                        )
                    )
                    Logger2.info(
                        "Scanned devices = " + Gson().toJson(owner.macAddress) + " " + Gson().toJson(
                            owner.scannedDevices
                        )
                    )
                    // A missing entry means the target MAC did not appear in the scan. The branch
                    // then looks for the band under its DFU name, since its MAC may have changed.
                    if (owner.scannedDevices[owner.macAddress] == null) {
                        Logger2.debug(
                            "ReflexOTAConnectionHelper checkDFUBandIsAvailableOrNot-> scanList=" + Gson().toJson(
                                owner.scannedDevices
                            )
                        )
                        println(
                            "ReflexOTAConnectionHelper checkDFUBandIsAvailableOrNot-> scanList=" + Gson().toJson(
                                owner.scannedDevices
                            )
                        )
                        var isBandAvailable = false
                        // any stops at the first entry that passes. A match needs three things:
                        // the product name equals otaDeviceName ignoring case (a null name
                        // compares as ""), one of the two MAC-change flags is set, and the entry's
                        // MAC starts with normalizeMac of the current target.
                        owner.scannedDevices.entries.any { entry ->
                            val deviceName = entry.value.productName ?: ""
                            if (deviceName.equals(
                                    BluetoothCommManager.getInstance().otaConfig.dfu.otaDeviceName,
                                    ignoreCase = true
                                ) && (BluetoothCommManager.getInstance().otaConfig.dfu.willMacAddressChange || BluetoothCommManager.getInstance().otaConfig.dfu.willMacAddressChangeWhenOTAFails)
                            ) {
                                if (entry.value.macAddress.startsWith(
                                        owner.normalizeMac(owner.macAddress),
                                        ignoreCase = true
                                    )
                                ) {
                                    // Replaces the owner's target, so later connection steps use
                                    // the MAC the band now advertises.
                                    owner.macAddress = entry.value.macAddress
                                    Logger2.debug("ReflexOTAConnectionHelper checkDFUBandIsAvailableOrNot-> true")
                                    println("ReflexOTAConnectionHelper checkDFUBandIsAvailableOrNot-> true")
                                    isBandAvailable = true
                                    true
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                        }
                        // When the band is found, the task completes and returns, which skips the
                        // reset at the end.
                        if (isBandAvailable) {
                            BluetoothCommManager.getInstance().stopScan()
                            owner.completeConnection(false, false)
                            return
                        } else {
                            Logger2.debug("ReflexOTAConnectionHelper checkDFUBandIsAvailableOrNot-> false")
                            println("ReflexOTAConnectionHelper checkDFUBandIsAvailableOrNot-> false")
                            val commManager = BluetoothCommManager.getInstance()
                            val savedMacAddress = ReflexPreferences.reflexBand?.macAddress ?: ""
                            val isBluetoothDeviceConnected = try {
                                val device =
                                    commManager.bluetoothAdapter
                                        .getRemoteDevice(savedMacAddress)
                                // isConnected is looked up by reflection on the device object. Any
                                // exception, from getRemoteDevice or from the call itself, counts
                                // as not connected.
                                val isConnectedMethod = device.javaClass.getMethod("isConnected")
                                isConnectedMethod.invoke(device) as Boolean
                            } catch (e: Exception) {
                                false
                            }

                            // If the band is not connected at OS level, it is reported as not
                            // found. If it is connected, it is reported only when the config says
                            // it still advertises in that state. Otherwise the task falls through
                            // to the reset below.
                            if (isBluetoothDeviceConnected) {
                                if (BluetoothCommManager.getInstance().otaConfig.scan.willBandAdvertiseIfConnectedInOSLevel) {
                                    owner.handleBandNotFound()
                                    return
                                }
                            } else {
                                owner.handleBandNotFound()
                                return
                            }
                        }
                    } else {
                        Logger2.debug(
                            "ReflexOTAConnectionHelper scanTimeOutRunnable-> scannedDevices=" + Gson().toJson(
                                owner.scannedDevices
                            ) + ", macAddress=" + owner.macAddress + ")"
                        )
                        println(
                            "ReflexOTAConnectionHelper scanTimeOutRunnable-> scannedDevices=" + Gson().toJson(
                                owner.scannedDevices
                            ) + ", macAddress=" + owner.macAddress + ")"
                        )
                        owner.stopScan()
                        BluetoothCommManager.getInstance().stopScan()
                        // Without stored OTA data, a fresh ReflexOTAData is used, so the state
                        // checks below still run.
                        val bandCurrentOTAData = ReflexPreferences.reflexOtaData ?: ReflexOTAData()
                        Logger2.debug("scanTimeOutRunnable, bandCurrentOTA state = ${bandCurrentOTAData.bandCurrentOTAState}")
                        println("scanTimeOutRunnable, bandCurrentOTA state = ${bandCurrentOTAData.bandCurrentOTAState}")
                        // If the band is in OTA mode, mid-DFU or failed, and no command is needed
                        // to enter DFU mode, the task completes at once without reconnecting.
                        if ((bandCurrentOTAData.bandCurrentOTAState == FirmwareUpdateState.OTA_MODE
                                    || bandCurrentOTAData.bandCurrentOTAState == FirmwareUpdateState.DFU_IN_PROGRESS
                                    || bandCurrentOTAData.bandCurrentOTAState == FirmwareUpdateState.FAILED)
                            && !BluetoothCommManager.getInstance().otaConfig.dfu.isCmdReqForDFUMode
                        ) {
                            Logger2.debug("ReflexOTAConnectionHelper scanTimeOutRunnable, No need to connect again and wait for band state listener. Here we are directly passing the mac address to dfu library. Library will automatically connect and start dfu process.")
                            println("ReflexOTAConnectionHelper scanTimeOutRunnable, No need to connect again and wait for band state listener. Here we are directly passing the mac address to dfu library. Library will automatically connect and start dfu process.")
                            owner.completeConnection(false, false)
                            return
                        } else {
                            // The same three states, but with a DFU command required. The task
                            // returns without a reset only when the scanned product name equals
                            // otaDeviceName (case-sensitive here, unlike the earlier match) and no
                            // service refresh is required.
                            if ((bandCurrentOTAData.bandCurrentOTAState == FirmwareUpdateState.OTA_MODE
                                        || bandCurrentOTAData.bandCurrentOTAState == FirmwareUpdateState.DFU_IN_PROGRESS
                                        || bandCurrentOTAData.bandCurrentOTAState == FirmwareUpdateState.FAILED)
                                && (BluetoothCommManager.getInstance().otaConfig.dfu.otaDeviceName.equals(
                                    owner.scannedDevices[owner.macAddress]?.productName ?: "",
                                    ignoreCase = false
                                ))
                            ) {
                                Logger2.debug("ReflexOTAConnectionHelper isRefreshServicesRequired = ${BluetoothCommManager.getInstance().otaConfig.dfu.isRefreshServicesRequired}")
                                println("ReflexOTAConnectionHelper isRefreshServicesRequired = ${BluetoothCommManager.getInstance().otaConfig.dfu.isRefreshServicesRequired}")
                                if (!BluetoothCommManager.getInstance().otaConfig.dfu.isRefreshServicesRequired) {
                                    return
                                }
                            }
                        }
                    }
                    // Reached when the band is missing but connected without advertising, or when
                    // it was found and no earlier return applied. isScanning is cleared before the
                    // reset.
                    owner.isScanning =false
                    owner.resetConnection()
                }
            }
        }
    }
}
