package state

import app.dispatch.DataCallback
import app.util.Builders

/**
 * Tells a Dafit command's callback how it ended, as a Result.Status with the flag; the work is
 * Builders.emitFlag's, which the commands' own timeouts call.
 */
object StateEmitter {
    @JvmStatic
    fun emit(flag: Boolean, callback: DataCallback<*>) {
        Builders.emitFlag(flag, callback)
    }
}
