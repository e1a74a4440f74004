/*
 * Immutable settings snapshot combining scalar flags and goals with nested Server types, including
 * ServerNotifications; four fields (temperature, drinkWater, highHeartRate, favouriteContacts) are
 * nullable, while alarm is a non-null list.
 */
package caldabex.reflex.servermodel

import androidx.annotation.Keep

@Keep
data class ServerSettingsModel(
    val antiLost: Boolean,
    val sleep: ServerAutoSleep,
    val sedentary: ServerInactivity,
    val sleepGoal: Int,
    val stepsGoal: Int,
    val multiSportGoal: Int,
    val dnd: ServerDND,
    val leftHand: Boolean,
    val wristSense: Boolean,
    val screenTime: Int,
    val snooze: Int,
    val powerOffMode: Boolean,
    val calorieType: Boolean,
    val notification: ServerNotifications,
    val heartrate: ServerAutoHeartRate,
    val findPhone: Boolean,
    val temperature: ServerAutoTemperature?,
    val alarm: List<ServerAlarmDetails>,
    val drinkWater: DrinkWater?,
    val highHeartRate: ServerHighHeartRate?,
    val ovulationReminder: Boolean,
    val periodReminder: Boolean,
    val favouriteContacts: List<ServerFavouriteContacts>?
)
