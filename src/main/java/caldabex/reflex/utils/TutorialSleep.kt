/*
 * Pairs the sleep score tutorial details with an ordered list of strings.
 */
package caldabex.reflex.utils

import androidx.annotation.Keep

@Keep
data class TutorialSleep(val sleep_score_info: TutorialDetails,val order: ArrayList<String> = arrayListOf())
