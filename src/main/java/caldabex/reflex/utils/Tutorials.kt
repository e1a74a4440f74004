/*
 * Gathers the tutorial records for each screen into one object, with one field per section. @Keep
 * stops code shrinking from removing or renaming these classes and fields.
 */
package caldabex.reflex.utils

import androidx.annotation.Keep

@Keep
data class Tutorials(
        val dashboard: TutorialDashboard,
        val sleep_score_info: TutorialSleep,
        val leaderboard: TutorialLeaderboard,
        val health: TutorialHealth,
        val rewards: TutorialReward,
        val my_fitness: TutorialMyFitness,
        val temperature_info: TutorialTemperature,
        val blood_oxygen_info: TutorialBloodOxygen,
        val blood_pressure_info: TutorialBloodPressure)
