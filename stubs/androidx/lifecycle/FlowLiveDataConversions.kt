// Stand-in for Flow.asLiveData of androidx.lifecycle:lifecycle-livedata-ktx, which is not served at
// the lifecycle version the build pins (2.3.1). A LiveData that collects the flow on the main thread
// while it has active observers and stops collecting when it has none.
@file:JvmName("FlowLiveDataConversions")

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.asLiveData(): LiveData<T> = FlowLiveData(this)

private class FlowLiveData<T>(private val flow: Flow<T>) : LiveData<T>() {
    private var job: Job? = null

    override fun onActive() {
        if (job == null) {
            job = CoroutineScope(Dispatchers.Main.immediate).launch { flow.collect { value = it } }
        }
    }

    override fun onInactive() {
        job?.cancel()
        job = null
    }
}
