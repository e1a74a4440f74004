package app.ble

import app.core.model.SedentaryReminder
import app.watch.KeyedCommand
import app.watch.ResultCode
import app.watch.ResultListener
import app.watch.TaskPackage
import caldabex.reflex.callbacks.TextUtils2
import java.util.UUID

/**
 * The Slay band's commands as DeviceSyncManager sends them: a task waits in WatchCommander under
 * its key for the band's answer (its listener gets it, or false when it is given up), and a request
 * writes the task's payload to the band's command characteristic, answered under the task's key.
 */
abstract class SlayTask<T> : KeyedCommand {
    @JvmField val key: UUID = UUID.randomUUID()
    @JvmField var listener: ResultListener<T>? = null

    override fun getKey(): UUID = key

    override fun execute() {
        listener?.let { TextUtils2.postResult(false, null, it) }
    }

    /** The band's answer to the command (2, 0xFF, the command, 0 taken / 1 refused), as its other answers are read. */
    fun parse(answer: ByteArray): ResultCode = ProfileHandler.parseAnswer(answer, listener)
}

/** A text shown on the band's screen (a notification's text, the screen-on duration). */
class DisplayTextTask : SlayTask<Boolean>()

/** The end of a data sync. */
class EndSyncTask : SlayTask<Boolean>()

/** The clearing of the band's stored multi-sport records once they are synced. */
class ClearMultiSportTask : SlayTask<Boolean>()

/** Any other Slay command (history reads, screen and goal settings, cycle alarms). */
class SlayCommand : SlayTask<Any?>()

/** The read of the band's sedentary reminder. */
class SedentaryReadTask : SlayTask<SedentaryReminder>()

/** Writes [payload] to the Slay band's command characteristic, answered under [key]. */
abstract class SlayRequest(private val payload: ByteArray, private val key: UUID) : () -> TaskPackage? {
    override fun invoke(): TaskPackage? = TaskPackage(Pair(SERVICE, COMMAND), true, payload, key)

    companion object {
        const val SERVICE = "7658fd00-878a-4350-a93e-da553e719ed0"
        const val COMMAND = "7658fd01-878a-4350-a93e-da553e719ed0"
    }
}

class DurationTextRequest(payload: ByteArray, task: DisplayTextTask) : SlayRequest(payload, task.key)

class NotificationTextRequest(payload: ByteArray, task: DisplayTextTask) : SlayRequest(payload, task.key)

/** Shows the text written before it: the text command (1, 31) with no text. */
class NotificationTextCommitRequest(task: DisplayTextTask) : SlayRequest(byteArrayOf(1, 31), task.key)

class EndSyncRequest(payload: ByteArray, task: EndSyncTask) : SlayRequest(payload, task.key)

class ClearMultiSportRequest(payload: ByteArray, task: ClearMultiSportTask) : SlayRequest(payload, task.key)

/** Asks for the band's multi-sport records of [payload]'s day, answered to the parser. */
class MultiSportDataRequest(payload: ByteArray, parser: MultiSportParser) : SlayRequest(payload, parser.key)

class SedentaryReadRequest(task: SedentaryReadTask) : SlayRequest(byteArrayOf(1, 37), task.key)

/** Writes [payload] for the command waiting under [key]. */
class SlayPayloadRequest(payload: ByteArray, key: UUID) : SlayRequest(payload, key)
