package app.watch

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The band commands waiting for the band's answer, each under its key. A command is registered
 * once its request is on its way; the parser of the band's notifications finds it by the key the
 * answer comes with, hands it the answer and unregisters it when it is done. register's other
 * spellings (execute, sendRequest, enqueue, submit, send, addPendingTask, addResponseParser) are
 * the names its callers use for the same step.
 */
class WatchCommander {
    private val pending = ConcurrentHashMap<UUID, KeyedCommand>()

    fun register(command: KeyedCommand) {
        pending[command.key] = command
    }

    fun execute(command: KeyedCommand) = register(command)

    fun sendRequest(command: KeyedCommand) = register(command)

    fun enqueue(command: KeyedCommand) = register(command)

    fun submit(command: KeyedCommand) = register(command)

    fun send(command: KeyedCommand) = register(command)

    fun addPendingTask(command: KeyedCommand) = register(command)

    fun addResponseParser(command: KeyedCommand) = register(command)

    fun find(key: UUID?): KeyedCommand? = if (key == null) null else pending[key]

    fun unregister(key: UUID?) {
        if (key != null) pending.remove(key)
    }

    companion object {
        @JvmField val instance = WatchCommander()
        @JvmField val INSTANCE = instance
        @JvmField val companion: Companion = this

        @JvmStatic fun getInstance(): WatchCommander = instance
    }
}
