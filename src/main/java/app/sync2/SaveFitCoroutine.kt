/*
 * Records the connected band's product code in shared preferences, then picks which health metrics
 * to persist through the given FitDataStore based on the band model that code maps to. The code is
 * read from ReflexPreferences.reflexBand and written before the model lookup, so it is saved even
 * when no branch matches. Each metric is stored under the same end-of-day Date and the model's own
 * code. Models not listed fall to the empty else branch, and nothing is stored for them.
 */
package app.sync2

import androidx.core.content.edit
import app.barcode2.AppUtils
import app.core.model.DeviceModel
import app.dashboard.data.ReflexPreferences
import app.util2.CommonUtils
import java.util.Date

/**
 * The store calls run one after another inside the coroutine, so each metric starts only after the
 * previous call returns. If one call throws, the metrics after it in that branch are not stored.
 */
suspend fun saveFit(store: FitDataStore) {
    val device = ReflexPreferences.reflexBand
    // The safe call makes code null when no band is set, and that null still flows into the
    // preference write and the model lookup.
    val code = device?.productCode
    AppUtils.sharedPreferences.edit { putString("sp_product_code",code) }
    // Computed once so every metric in a single call shares the same end-of-day timestamp.
    val today = CommonUtils.endOfDay(Date())
    // Each branch passes its enum constant's code rather than the raw string read from
    // preferences.
    when (DeviceModel.findByCode(code)) {

        // REFLEX_3 stores steps, sleep and heart rate, but not SpO2.
        DeviceModel.REFLEX_3 -> {
            store.storeSteps(today, DeviceModel.REFLEX_3.code)
            store.storeSleep(today, DeviceModel.REFLEX_3.code)
            store.storeHeartRate(today, DeviceModel.REFLEX_3.code)
        }

        // REFLEX_SLAY adds SpO2 to the REFLEX_3 set.
        DeviceModel.REFLEX_SLAY -> {
            store.storeSteps(today, DeviceModel.REFLEX_SLAY.code)
            store.storeSleep(today, DeviceModel.REFLEX_SLAY.code)
            store.storeHeartRate(today, DeviceModel.REFLEX_SLAY.code)
            store.storeSpo2(today, DeviceModel.REFLEX_SLAY.code)
        }

        // REFLEX_2C is the smallest set, storing only steps and sleep.
        DeviceModel.REFLEX_2C -> {
            store.storeSteps(today, DeviceModel.REFLEX_2C.code)
            store.storeSleep(today, DeviceModel.REFLEX_2C.code)
        }


        // REFLEX_CURV is the only model here that stores temperature, and it stores no blood
        // pressure.
        DeviceModel.REFLEX_CURV -> {
            store.storeSteps(today, DeviceModel.REFLEX_CURV.code)
            store.storeSleep(today, DeviceModel.REFLEX_CURV.code)
            store.storeHeartRate(today, DeviceModel.REFLEX_CURV.code)
            store.storeSpo2(today, DeviceModel.REFLEX_CURV.code)
            store.storeTemperature(today, DeviceModel.REFLEX_CURV.code)
        }

        // REFLEX_PLAY and the six branches after it all store the same five metrics: steps, sleep,
        // heart rate, SpO2 and blood pressure.
        DeviceModel.REFLEX_PLAY -> {
            store.storeSteps(today, DeviceModel.REFLEX_PLAY.code)
            store.storeSleep(today, DeviceModel.REFLEX_PLAY.code)
            store.storeHeartRate(today, DeviceModel.REFLEX_PLAY.code)
            store.storeSpo2(today, DeviceModel.REFLEX_PLAY.code)
            store.storeBloodPressure(today, DeviceModel.REFLEX_PLAY.code)
        }

        DeviceModel.REFLEX_PLAY_PLUS -> {
            store.storeSteps(today, DeviceModel.REFLEX_PLAY_PLUS.code)
            store.storeSleep(today, DeviceModel.REFLEX_PLAY_PLUS.code)
            store.storeHeartRate(today, DeviceModel.REFLEX_PLAY_PLUS.code)
            store.storeSpo2(today, DeviceModel.REFLEX_PLAY_PLUS.code)
            store.storeBloodPressure(today, DeviceModel.REFLEX_PLAY_PLUS.code)
        }

        DeviceModel.REFLEX_HELLO -> {
            store.storeSteps(today, DeviceModel.REFLEX_HELLO.code)
            store.storeSleep(today, DeviceModel.REFLEX_HELLO.code)
            store.storeHeartRate(today, DeviceModel.REFLEX_HELLO.code)
            store.storeSpo2(today, DeviceModel.REFLEX_HELLO.code)
            store.storeBloodPressure(today, DeviceModel.REFLEX_HELLO.code)
        }

        DeviceModel.REFLEX_VIBE -> {
            store.storeSteps(today, DeviceModel.REFLEX_VIBE.code)
            store.storeSleep(today, DeviceModel.REFLEX_VIBE.code)
            store.storeHeartRate(today, DeviceModel.REFLEX_VIBE.code)
            store.storeSpo2(today, DeviceModel.REFLEX_VIBE.code)
            store.storeBloodPressure(today, DeviceModel.REFLEX_VIBE.code)
        }

        DeviceModel.REFLEX_VOX2 -> {
            store.storeSteps(today, DeviceModel.REFLEX_VOX2.code)
            store.storeSleep(today, DeviceModel.REFLEX_VOX2.code)
            store.storeHeartRate(today, DeviceModel.REFLEX_VOX2.code)
            store.storeSpo2(today, DeviceModel.REFLEX_VOX2.code)
            store.storeBloodPressure(today, DeviceModel.REFLEX_VOX2.code)
        }

        DeviceModel.TITAN_SMART_TALK -> {
            store.storeSteps(today, DeviceModel.TITAN_SMART_TALK.code)
            store.storeSleep(today, DeviceModel.TITAN_SMART_TALK.code)
            store.storeHeartRate(today, DeviceModel.TITAN_SMART_TALK.code)
            store.storeSpo2(today, DeviceModel.TITAN_SMART_TALK.code)
            store.storeBloodPressure(today, DeviceModel.TITAN_SMART_TALK.code)
        }

        // TITAN_TALK_S is the last listed model, and any code matching none of these reaches the
        // empty else.
        DeviceModel.TITAN_TALK_S -> {
            store.storeSteps(today, DeviceModel.TITAN_TALK_S.code)
            store.storeSleep(today, DeviceModel.TITAN_TALK_S.code)
            store.storeHeartRate(today, DeviceModel.TITAN_TALK_S.code)
            store.storeSpo2(today, DeviceModel.TITAN_TALK_S.code)
            store.storeBloodPressure(today, DeviceModel.TITAN_TALK_S.code)
        }

        else -> {}
    }
}
