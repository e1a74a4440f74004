/*
 * Defaults os to ANDROID and date to now, formatted at construction.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import app.util2.CommonUtils
import java.util.Date

@Keep
data class ReviewRequest(val os: String = "ANDROID", val date: String = CommonUtils.isoDateFormat().format(Date()))
