package app.response

import app.core.model.SedentaryReminder
import app.watch.KeyedCommand
import app.watch.ResultListener
import app.watch.TaskPackage
import caldabex.reflex.callbacks.TextUtils2
import java.util.UUID

/**
 * The older sedentary read of the basic bands: the task waits under its key for the band's answer
 * (its listener gets it, or false when it is given up); the request writes to the band's settings
 * characteristic, answered under the task's key.
 */
class LegacySedentaryTask : KeyedCommand {
    @JvmField val key: UUID = UUID.randomUUID()
    @JvmField var listener: ResultListener<SedentaryReminder>? = null

    override fun getKey(): UUID = key

    override fun execute() {
        listener?.let { TextUtils2.postResult(false, null, it) }
    }
}

class LegacySedentaryRequest(private val payload: ByteArray, private val task: LegacySedentaryTask) : () -> TaskPackage? {
    override fun invoke(): TaskPackage? = TaskPackage(
        Pair("00000af0-0000-1000-8000-00805f9b34fb", "00000af6-0000-1000-8000-00805f9b34fb"), true, payload, task.key
    )
}
