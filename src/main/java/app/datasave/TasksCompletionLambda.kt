/*
 * Adapts a nullable Callback into a suspend lambda; invoking it calls onComplete, or does nothing
 * when null.
 */
package app.datasave

class TasksCompletionLambda(private val callback: Callback?): (suspend () -> Unit) {
    override suspend fun invoke() {
        callback?.onComplete()
    }
}
