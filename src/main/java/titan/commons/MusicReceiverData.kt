package titan.commons

import androidx.annotation.Keep
import app.core.model.MusicControl

/** A music control the band sent (play or pause, next, previous, volume), posted on AppEventBus. */
@Keep
data class MusicReceiverData(val musicState: MusicControl)
