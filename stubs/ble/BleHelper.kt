package ble

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its helper for the band's
 * BLE link, one per application, with the SDK's own database on the phone, where the SDK keeps
 * what a band reports (a night's sleep per date, temperature and blood pressure readings) until the app
 * reads it.
 */
class BleHelper private constructor(@JvmField val context: Context) {
    private val openHelper = object : SQLiteOpenHelper(context, "band_sdk.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE sleep_total_table (date TEXT, time INTEGER, sleep_time_status_array TEXT)")
            db.execSQL(
                "CREATE TABLE blood_pressure_all_data_table (calendar TEXT, time INTEGER, " +
                    "blood_pressure_value_high INTEGER, blood_pressure_value_low INTEGER)"
            )
            db.execSQL(
                "CREATE TABLE temperature_table (calendar TEXT, StartDate TEXT, time INTEGER, type INTEGER, " +
                    "body_surface_temperature REAL, body_temperature REAL, ambient_temperature REAL)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    @JvmField
    val database: SQLiteDatabase = openHelper.writableDatabase

    companion object {
        private var instance: BleHelper? = null

        @JvmStatic
        fun getInstance(context: Context): BleHelper =
            instance ?: BleHelper(context.applicationContext ?: context).also { instance = it }
    }
}
