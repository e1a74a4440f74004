/*
 * Holds mutable notification settings; each instance built with defaults gets its own new empty
 * blocked list.
 */
package caldabex.reflex

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class NotificationSetting(
    var enable: Boolean = false,
    var callAlert: Boolean = false,
    var calendar: Boolean = false,
    var blocked: ArrayList<String> = ArrayList()
)
