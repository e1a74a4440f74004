package support

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import api.request.MultiSport
import caldabex.reflex.activity.CalendarActivity
import caldabex.reflex.callbacks.CalendarEventsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A screen's live-data observer; kind picks what it does with each value:
 * 4, the calendar's multi-sport sessions of the shown day, week or month.
 */
class LiveDataObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> {
                val activity = target as CalendarActivity
                @Suppress("UNCHECKED_CAST")
                val events = value as List<MultiSport>
                // The sessions' flags are worked out off the main thread; the list reaches the
                // adapter on the main thread.
                activity.lifecycleScope.launch(Dispatchers.IO) { CalendarEventsCoroutine(activity, events) }
            }
        }
    }
}
