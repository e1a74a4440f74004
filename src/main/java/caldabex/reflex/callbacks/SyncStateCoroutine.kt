/*
 * Gathers the paired band's stored session dates and passes the earliest one that is not today to
 * TasksProgressValidation. Then, if a device is connected, location is not denied and the product
 * code is eligible, it asks the dashboard's location helper for a location.
 */
package caldabex.reflex.callbacks

import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.core.model.DeviceModel
import caldabex.reflex.activity.DashboardActivity
import caldabex.reflex.db.AppDatabase
import app.sync.CommonUtils
import app.sync2.TasksProgressValidation
import app.util2.CommonUtils.isToday
import app.util2.CommonUtils.startOfDay
import java.util.Date
import java.util.HashMap
import java.util.Objects

suspend fun SyncStateCoroutine(activity: DashboardActivity) {
    val dao = AppDatabase.getInstance().musicDao()
    val sessionMap = HashMap<Long, Date>()
    val code = ReflexPreferences.reflexBand?.productCode
    // With no band, the map stays empty, nothing is validated and null goes to the eligibility
    // checks.
    if (code != null) {
        val dates = dao.getDatesByProduct(code)
        for (date in dates) {
            // Keying by epoch millis drops duplicate timestamps.
            sessionMap.put(date.time, date)
        }
    }
    // Sorting ascending makes the first non-today match the earliest: for yesterday 09:00 and
    // today 08:00, yesterday is picked.
    val sortedDates = sessionMap.keys.sortedWith(naturalOrder())
    var firstMissingDate: Date? = null
    for (timestamp in sortedDates) {
        val date = startOfDay(Date(timestamp))
        if (!isToday(date) && firstMissingDate == null) {
            // The original date is kept, not its start of day.
            firstMissingDate = sessionMap.get(timestamp)
        }
    }
    firstMissingDate?.let { TasksProgressValidation().validate(it) }
    // This throws with the given message if the manager has not been set yet.
    val manager = Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.")
    if (manager!!.isDeviceConnected && !DecisionPrefs.locationDenied) {
        val eligible =
            DeviceModel.isKnownDevice(code) ||
                CommonUtils.isSpecialCategory(code) ||
                CommonUtils.isAnyCategory(code)
        if (eligible) {
            activity.locationHelper.requestLocation()
        }
    }
}
