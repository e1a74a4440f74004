/*
 * Groups tutorial details for eight dashboard sections. Each is a var, so it can be replaced after
 * construction. The order list stays empty unless it is given.
 */
package caldabex.reflex.utils

import androidx.annotation.Keep

@Keep
data class TutorialDashboard(
    var active_wellbeing: TutorialDetails,
    var spindle_move_right : TutorialDetails,
    var spindle_move_left : TutorialDetails,
    var community: TutorialDetails,
    var rewards: TutorialDetails,
    var active_tasks: TutorialDetails,
    var articles: TutorialDetails,
    var music: TutorialDetails,
    val order: ArrayList<java.lang.String> = ArrayList()
)
