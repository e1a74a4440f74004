/*
 * Groups one nullable MaxData per metric (steps, dist, cal, lrun, lwalk), so any metric may be
 * absent.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class Max(val steps: MaxData?, val dist: MaxData?, val cal: MaxData?, val lrun: MaxData?, val lwalk: MaxData?)
