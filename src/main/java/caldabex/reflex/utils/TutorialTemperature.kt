/*
 * Pairs the temperature tutorial details with an ordered list of strings.
 */
package caldabex.reflex.utils

import androidx.annotation.Keep

@Keep
data class TutorialTemperature(val temperature_info: TutorialDetails,val order: ArrayList<String> = arrayListOf())
