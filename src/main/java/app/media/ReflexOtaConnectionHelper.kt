package app.media

import app.livedata.BandStateLiveData
import app.livedata.DeviceConnectionLiveData

/**
 * The firmware update's link to the band, one per update screen: the screen sets it up with the
 * band's state and connection feeds it watches while it is open.
 */
class ReflexOtaConnectionHelper {
    companion object {
        @JvmField var instance: ReflexOtaConnectionHelper? = null
        @JvmField var bandStateData: BandStateLiveData? = null
        @JvmField var connectionData: DeviceConnectionLiveData? = null
    }
}
