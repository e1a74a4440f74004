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
) {
    /**
     * The record as the Java callers build it through Kotlin's default arguments: each set bit of
     * mask (bit 0 for the first field) leaves that field at its default.
     */
    constructor(
        mobileModel: String?, mobileVersion: String?, firmwareVersion: String, resolution: String?,
        appVersion: String?, deviceName: String?, macAddress: String?, mask: Int, marker: Any?
    ) : this(
        if (mask and 1 != 0) Build.MANUFACTURER + " " + Build.MODEL else mobileModel!!,
        if (mask and 2 != 0) Build.VERSION.SDK_INT.toString() else mobileVersion!!,
        firmwareVersion,
        if (mask and 8 != 0) getScreenRect().width().toString() + "*" + getScreenRect().height() else resolution!!,
        if (mask and 16 != 0) "1.0.8" else appVersion!!,
        deviceName,
        macAddress
    )
}
