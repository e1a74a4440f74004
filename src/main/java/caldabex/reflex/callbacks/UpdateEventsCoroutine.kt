/*
 * Submits the events to the calendar adapter's differ; CalendarEventsCoroutine runs it on the main
 * dispatcher.
 */
package caldabex.reflex.callbacks

import api.request.MultiSport
import caldabex.reflex.activity.CalendarActivity

suspend fun UpdateEventsCoroutine(activity: CalendarActivity, events: List<MultiSport>) {
    activity.eventAdapter.differ.submitList(events)
}
