package helpers

import app.watch.Result

/**
 * Where an OTA check reports: the check hands its one result (a Success holding the
 * OtaCheckResult, or a failed Status2) to the emitter set at that time; with none set nothing is
 * reported.
 */
class OtaCheckCallback(@JvmField var emitter: Emitter? = null) {
    fun interface Emitter {
        fun emit(result: Result<OtaCheckResult>)
    }
}
