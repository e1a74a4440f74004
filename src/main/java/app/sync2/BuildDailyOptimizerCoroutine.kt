/*
 * Refreshes the daily optimizer rows for today and the six days before it, for the current band's
 * product code. Each day's row is loaded from the sleep DAO, or created from the factory when
 * missing. It is then filled with step, multi-sport, sleep and heart-rate minutes through
 * DailyOptimizerHelper and written back.
 */
package app.sync2

import api.request.DailyOptimizerFactory
import app.dashboard.data.ReflexPreferences
import app.util2.CommonUtils
import caldabex.reflex.db.AppDatabase
import java.util.Calendar

suspend fun buildDailyOptimizerData(helper: DailyOptimizerHelper) {
    val productCode = ReflexPreferences.reflexBand?.productCode ?: ""
    val calendar = CommonUtils.today()
    for (i in 0..6) {
        val goalDate = calendar.time
        var dailyOptimizer =
            AppDatabase.getInstance().sleepDao().getByDate(goalDate, productCode)
        if (dailyOptimizer == null) {
            dailyOptimizer = DailyOptimizerFactory.createDailyOptimizer(goalDate)
        }
        DailyOptimizerHelper.buildStepMinutes(helper, goalDate, dailyOptimizer!!)
        DailyOptimizerHelper.buildMultiSportMinutes(helper, goalDate, dailyOptimizer)
        DailyOptimizerHelper.buildSleepMinutes(helper, goalDate, dailyOptimizer)
        DailyOptimizerHelper.buildHeartRateMinutes(helper, goalDate, dailyOptimizer)
        AppDatabase.getInstance().sleepDao().insert(dailyOptimizer)
        // The one Calendar is shared across all seven passes, so stepping it back here picks the
        // next, earlier day.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
    }
}
