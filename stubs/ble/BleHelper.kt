package ble

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its helper for the band's
 * BLE link, one per application, with the SDK's own database on the phone, where the SDK keeps
 * what a band reports (a night's sleep per date, heart rate, temperature and blood pressure readings) until the app
 * reads it.
 */
class BleHelper private constructor(@JvmField val context: Context) {
    private val openHelper = object : SQLiteOpenHelper(context, "band_sdk.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE sleep_total_table (date TEXT, time INTEGER, sleep_time_status_array TEXT)")
            db.execSQL("CREATE TABLE heart_rate_table (calendar TEXT, time INTEGER, rate INTEGER)")
            db.execSQL(
                "CREATE TABLE blood_pressure_all_data_table (calendar TEXT, time INTEGER, " +
                    "blood_pressure_value_high INTEGER, blood_pressure_value_low INTEGER)"
            )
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

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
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

    companion object {
        private var instance: BleHelper? = null

        @JvmStatic
        fun getInstance(context: Context): BleHelper =
            instance ?: BleHelper(context.applicationContext ?: context).also { instance = it }
    }
}
