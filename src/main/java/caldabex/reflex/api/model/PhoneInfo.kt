package caldabex.reflex.api.model

import android.os.Build
import androidx.annotation.Keep
import app.media.ScreenUtilsKt.getScreenRect

/**
 * Defaults run per construction. Resolution becomes e.g. "1080*2400" for a 1080×2400 screen.
 */
@Keep
data class PhoneInfo(
    val mobileModel: String = Build.MANUFACTURER + " " + Build.MODEL,
    val mobileVersion: String = Build.VERSION.SDK_INT.toString(),
    val firmwareVersion: String,
    val resolution: String = getScreenRect().width().toString() + "*" + getScreenRect().height(),
    val appVersion: String = "1.0.8",
    val deviceName: String?,
    val macAddress: String?
)
