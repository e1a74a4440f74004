/*
 * Ignores its data, time and date, and only starts CommonUtils.startCoroutine on the main scope to
 * signal completion.
 */
package app.datasave

import app.model.TimeScale
import app.util2.CommonUtils
import com.google.gson.JsonElement
import java.util.Date

internal suspend fun saveSpo2(data: JsonElement?, time: TimeScale, date: Date, callback: Callback?) {
    CommonUtils.startCoroutine(DataSaveHelper.mainScope, null, { _: Any?, _: Any? -> callback?.onComplete() }, 3)
}
