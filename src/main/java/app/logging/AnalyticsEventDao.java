package app.logging;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The Continuation parameter means Kotlin callers use these as suspend functions.
 */
public interface AnalyticsEventDao {
    Object getAllEvents(Continuation<? super List<AnalyticsEvent>> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object insert(AnalyticsEvent analyticsEvent, Continuation<? super Unit> continuation);
}
