package ble

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its helper for the band's
 * BLE link, one per application, with the SDK's own database on the phone, where the SDK keeps
 * what a band reports (a night's sleep per date, heart rate, temperature, blood pressure and SpO2 readings, sport
 * sessions) until the app reads it. keep stores the band's step, sleep, heart-rate, blood pressure, SpO2 and sport
 * records as the SDK's service hands them on.
 */
class BleHelper private constructor(@JvmField val context: Context) {
    private val openHelper = object : SQLiteOpenHelper(context, "band_sdk.db", null, 2) {
        override fun onCreate(db: SQLiteDatabase) {
            onUpgrade(db, 1, 2)
            db.execSQL("CREATE TABLE sleep_total_table (date TEXT, time INTEGER, sleep_time_status_array TEXT)")
            db.execSQL("CREATE TABLE heart_rate_table (calendar TEXT, time INTEGER, rate INTEGER)")
            db.execSQL(
                "CREATE TABLE blood_pressure_all_data_table (calendar TEXT, time INTEGER, " +
                    "blood_pressure_value_high INTEGER, blood_pressure_value_low INTEGER)"
            )
            db.execSQL("CREATE TABLE oxygen_table (calendar TEXT, StartDate TEXT, time INTEGER, oxygen_value INTEGER)")
            db.execSQL(
                "CREATE TABLE temperature_table (calendar TEXT, StartDate TEXT, time INTEGER, type INTEGER, " +
                    "body_surface_temperature REAL, body_temperature REAL, ambient_temperature REAL)"
            )
            db.execSQL(
                "CREATE TABLE sports_table (calendar TEXT, sport_id INTEGER, sport_type INTEGER, start_date_time TEXT, " +
                    "steps INTEGER, distance REAL, calories REAL, heart_rate INTEGER, avg_heart_rate INTEGER, " +
                    "max_heart_rate INTEGER, ble_all_rate TEXT)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.execSQL(
                "CREATE TABLE step_total_table (date TEXT, step INTEGER, calories REAL, distance REAL, hour_details_array TEXT, " +
                    "run_steps INTEGER, run_calories REAL, run_distance REAL, run_duration INTEGER, run_hour_details_array TEXT, " +
                    "walk_steps INTEGER, walk_calories REAL, walk_distance REAL, walk_duration INTEGER, walk_hour_details_array TEXT)"
            )
        }
    }

    @JvmField
    val database: SQLiteDatabase = openHelper.writableDatabase

    /** The sport sessions the band recorded on [calendar] (dd/MM/yyyy), in start order. */
    fun querySports(calendar: String): ArrayList<protocol.CommandStatus> {
        val sports = ArrayList<protocol.CommandStatus>()
        database.query("sports_table", null, "calendar=?", arrayOf(calendar), null, null, "start_date_time asc").use { cursor ->
            while (cursor.moveToNext()) {
                sports.add(protocol.CommandStatus().apply {
                    sportId = cursor.getInt(cursor.getColumnIndexOrThrow("sport_id"))
                    sportType = cursor.getInt(cursor.getColumnIndexOrThrow("sport_type"))
                    startDateTime = cursor.getString(cursor.getColumnIndexOrThrow("start_date_time"))
                    steps = cursor.getInt(cursor.getColumnIndexOrThrow("steps"))
                    distance = cursor.getFloat(cursor.getColumnIndexOrThrow("distance"))
                    calories = cursor.getFloat(cursor.getColumnIndexOrThrow("calories"))
                    heartRate = cursor.getInt(cursor.getColumnIndexOrThrow("heart_rate"))
                    avgHeartRate = cursor.getInt(cursor.getColumnIndexOrThrow("avg_heart_rate"))
                    maxHeartRate = cursor.getInt(cursor.getColumnIndexOrThrow("max_heart_rate"))
                    bleAllRate = cursor.getString(cursor.getColumnIndexOrThrow("ble_all_rate")) ?: ""
                })
            }
        }
        return sports
    }

    /**
     * Keeps a record the band sent (its data answer of [kind]), replacing what was kept for its day.
     * Each starts with the day (year high and low byte, month, day); then, for steps (1), each
     * hour's (hour, steps: two bytes); for sleep (0xA5), each stretch's (start and end minute of
     * the day: two bytes each, its sleep status); for heart rate (0xA6), each reading's (minute of
     * the day: two bytes, the rate); for blood pressure (4), each reading's (minute of the day: two
     * bytes, high, low); for SpO2 (12), each reading's (minute of the day: two bytes, the value). A
     * sport record (88) is one session, kept beside the day's others: its start (hour, minute, second),
     * sport type, steps, distance in metres and calories (two bytes each), heart rate on average and at
     * most, then its heart-rate samples. Other kinds are not kept.
     */
    fun keep(kind: Int, data: ByteArray) {
        val size = when (kind) { 1 -> 3; 0xA5 -> 5; 0xA6 -> 3; 4 -> 4; 12 -> 3; 88 -> data.size - 4; else -> return }
        if (data.size < 4 || size < 1) return
        val u = { i: Int -> data[i].toInt() and 0xFF }
        val day = String.format(java.util.Locale.US, "%02d/%02d/%04d", u(3), u(2), (u(0) shl 8) or u(1))
        val entries = (4..data.size - size step size).map { i -> IntArray(size) { u(i + it) } }
        val two = { e: IntArray, i: Int -> (e[i] shl 8) or e[i + 1] }
        val values = android.content.ContentValues()
        when (kind) {
            1 -> {
                database.delete("step_total_table", "date=?", arrayOf(day))
                values.put("date", day)
                values.put("step", entries.sumOf { two(it, 1) })
                values.put("hour_details_array", org.json.JSONArray(entries.map { org.json.JSONArray(listOf((it[0] * 60).toString(), two(it, 1).toString())) }).toString())
                database.insert("step_total_table", null, values)
            }
            0xA5 -> {
                database.delete("sleep_total_table", "date=?", arrayOf(day))
                values.put("date", day)
                values.put("time", entries.sumOf { (two(it, 2) - two(it, 0) + 1440) % 1440 })
                values.put("sleep_time_status_array", org.json.JSONArray(entries.map {
                    org.json.JSONArray(listOf(two(it, 0).toString(), two(it, 2).toString(), it[4].toString())) }).toString())
                database.insert("sleep_total_table", null, values)
            }
            4 -> {
                database.delete("blood_pressure_all_data_table", "calendar=?", arrayOf(day))
                for (e in entries) {
                    values.put("calendar", day)
                    values.put("time", two(e, 0))
                    values.put("blood_pressure_value_high", e[2])
                    values.put("blood_pressure_value_low", e[3])
                    database.insert("blood_pressure_all_data_table", null, values)
                }
            }
            12 -> {
                database.delete("oxygen_table", "calendar=?", arrayOf(day))
                for (e in entries) {
                    values.put("calendar", day)
                    values.put("StartDate", String.format(java.util.Locale.US, "%04d%02d%02d%02d%02d00", (u(0) shl 8) or u(1), u(2), u(3), two(e, 0) / 60, two(e, 0) % 60))
                    values.put("time", two(e, 0))
                    values.put("oxygen_value", e[2])
                    database.insert("oxygen_table", null, values)
                }
            }
            88 -> {
                val e = entries.singleOrNull()?.takeIf { it.size >= 12 } ?: return
                val start = String.format(java.util.Locale.US, "%04d%02d%02d%02d%02d%02d", (u(0) shl 8) or u(1), u(2), u(3), e[0], e[1], e[2])
                database.delete("sports_table", "calendar=? AND start_date_time=?", arrayOf(day, start))
                values.put("calendar", day)
                // Its start, in minutes of the day, names it among the day's sessions.
                values.put("sport_id", e[0] * 60 + e[1])
                values.put("sport_type", e[3])
                values.put("start_date_time", start)
                values.put("steps", two(e, 4))
                values.put("distance", two(e, 6) / 1000f)
                values.put("calories", two(e, 8).toFloat())
                values.put("heart_rate", e[10])
                values.put("avg_heart_rate", e[10])
                values.put("max_heart_rate", e[11])
                values.put("ble_all_rate", (12 until e.size).joinToString("") { String.format("%02x", e[it]) })
                database.insert("sports_table", null, values)
            }
            else -> {
                database.delete("heart_rate_table", "calendar=?", arrayOf(day))
                for (e in entries) {
                    values.put("calendar", day)
                    values.put("time", two(e, 0))
                    values.put("rate", e[2])
                    database.insert("heart_rate_table", null, values)
                }
            }
        }
    }

    companion object {
        private var instance: BleHelper? = null

        @JvmStatic
        fun getInstance(context: Context): BleHelper =
            instance ?: BleHelper(context.applicationContext ?: context).also { instance = it }
    }
}
