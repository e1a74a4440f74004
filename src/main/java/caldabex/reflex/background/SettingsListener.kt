/*
 * Relays a system-setting change to the stored band. ReflexService hands one instance to its
 * VolumeContentObserver, and onVolumeChanged picks the product helper whose sendVolume runs.
 */
package caldabex.reflex.background

import app.sync.OtherCommandQueueHandler
import app.sync.ReflexDafitHelper
import app.sync.ReflexHelloHelper
import app.sync.ReflexPlayPlusHelper
import app.sync.ReflexVibeHelper
import app.sync.ReflexVox2Helper
import app.livedata.VolumeListener
import app.core.model.DeviceModel
import app.dashboard.data.ReflexPreferences

class SettingsListener : VolumeListener {
    override fun onVolumeChanged() {
        val reflex = ReflexPreferences.reflexBand?.productCode ?: ""
        // The first matching check wins. Only these six models are checked, so with no match
        // nothing is sent.
        when {
            DeviceModel.isReflexPlay(reflex) -> ReflexDafitHelper.instance.sendVolume()
            DeviceModel.isReflexHello(reflex) -> ReflexHelloHelper.instance.sendVolume()
            DeviceModel.isReflexVibe(reflex) -> ReflexVibeHelper.instance.sendVolume()
            DeviceModel.isReflexVox2(reflex) -> ReflexVox2Helper.instance.sendVolume()
            DeviceModel.isReflexPlayPlus(reflex) -> ReflexPlayPlusHelper.instance.sendVolume()
            DeviceModel.isTitanSmartTalk(reflex) -> OtherCommandQueueHandler.instance.sendVolume()
        }
    }
}
