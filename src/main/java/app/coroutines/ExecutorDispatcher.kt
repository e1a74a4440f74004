package app.coroutines

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Runnable

/** Dispatches coroutines onto an executor (Room's query or transaction executor). */
class ExecutorDispatcher(@JvmField val executor: Executor) : Dispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        executor.execute(block)
    }

    override fun toString(): String = executor.toString()
}
