package api.request

import app.core.model.SportType
import java.util.Date
import java.util.TreeMap

// The records as their Kotlin callers build them, by parameter name (Kotlin can't name a Java
// constructor's parameters). Each forwards to the constructor; a trailing `named` parameter, never
// given, keeps positional calls of the same shape on the constructor itself.

/** A day's sleep record for a band, with its target and no segments yet. */
fun Sleep(date: Date, userId: String, target: Int): Sleep = Sleep(date, userId, target, TreeMap(), TreeMap())

/** One slot of a day's steps, keyed by the slot's start (timeStamp, in millis). */
fun StepsDetails(
    timeStamp: Long,
    stepsInSlot: Long,
    caloriesInSlot: Long,
    distanceInSlot: Long,
    activeTimeInSlot: Long,
    named: Unit = Unit
): StepsDetails = StepsDetails(timeStamp, stepsInSlot, caloriesInSlot, distanceInSlot, activeTimeInSlot)

/** A day's blood pressure readings from one band (peripheralID), keyed by time. */
fun BloodPressureRecord(
    date: Date,
    peripheralID: String,
    data: TreeMap<Long, DailyEntry>,
    isUploaded: Boolean,
    named: Unit = Unit
): BloodPressureRecord = BloodPressureRecord(date, peripheralID, data, isUploaded)

/** A day's heart rate record: its extremes, resting rate, readings and per-sport readings (hrv). */
fun HeartRate(
    key: Date,
    name: String,
    max: Int,
    min: Int,
    rest: Int,
    details: TreeMap<Long, Int>,
    hrv: TreeMap<String, TreeMap<Long, Int>>,
    named: Unit = Unit
): HeartRate = HeartRate(key, name, max, min, rest, details, hrv)

/** One sport session (key: its start) with its totals, zone times and per-slot details. */
fun MultiSport(
    key: Date,
    id: String?,
    name: String,
    steps: Long,
    calories: Long,
    distance: Long,
    duration: Long,
    interval: Int,
    hrInterval: Int,
    activityType: SportType,
    fatBurningTime: Int,
    aerobicExerciseTime: Int,
    extremeExerciseTime: Int,
    stepsDetails: TreeMap<Int, Int>,
    heartRateDetails: TreeMap<Int, Int>,
    calorieDetails: TreeMap<Int, Int>,
    distanceDetails: TreeMap<Int, Int>,
    speedDetails: TreeMap<Int, Float>,
    uploaded: Boolean,
    named: Unit = Unit
): MultiSport = MultiSport(
    key, id, name, steps, calories, distance, duration, interval, hrInterval, activityType,
    fatBurningTime, aerobicExerciseTime, extremeExerciseTime, stepsDetails, heartRateDetails,
    calorieDetails, distanceDetails, speedDetails, uploaded
)

/** A new day's heart rate record holding a sport session's readings, with no extremes yet. */
fun HeartRate(product: String, date: Date, details: TreeMap<Long, Int>): HeartRate =
    HeartRate(date, product, 0, 0, 0, details, TreeMap())
