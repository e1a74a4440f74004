package ble

import android.content.Context
import android.database.sqlite.SQLiteDatabase

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its access to the tables
 * where the SDK keeps what a band reported (the SDK's database, BleHelper's).
 */
class SqlOperate private constructor(context: Context) {
    @JvmField
    val database: SQLiteDatabase = BleHelper.getInstance(context).database

    companion object {
        private var instance: SqlOperate? = null

        @JvmStatic
        fun getInstance(context: Context): SqlOperate =
            instance ?: SqlOperate(context).also { instance = it }
    }
}
