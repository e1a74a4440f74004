package command

/** A request that starts its work when it is run (DispatchRunnable kind 5 runs it on the main thread). */
interface StartCommand {
    fun execute()
}
