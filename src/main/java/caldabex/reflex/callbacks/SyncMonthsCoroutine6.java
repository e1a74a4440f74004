/*
 * A coroutine body that raises the activity's pendingRequests counter by one and starts observing
 * the SpO2 fetch for date, bound to the activity's lifecycle. invoke builds a fresh instance with
 * the given continuation and runs invokeSuspend on it directly with Unit. create returns a new
 * instance for the coroutine machinery to start. Each value the fetch emits goes to a
 * CalendarObserver with variant 2.
 */
package caldabex.reflex.callbacks;

import kotlin.ResultKt;

import caldabex.reflex.activity.CalendarActivity;

import java.util.Date;

/**
 * Registers an observer of the SpO2 data for the given date. The body never suspends, so a
 * single call to q finishes the work.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.activity.CalendarActivity$syncMonths$6", f = "CalendarActivity.kt", l = {}, m = "invokeSuspend")
public final class SyncMonthsCoroutine6 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CalendarActivity $activity;
    public final Date $date;

    public SyncMonthsCoroutine6(CalendarActivity calendarActivity, Date date, kotlin.coroutines.Continuation<? super SyncMonthsCoroutine6> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$activity = calendarActivity;
        this.$date = date;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed value is a failure result, so the counter and the fetch are
        // never touched after a failed resume.
        ResultKt.throwOnFailure(obj);
        // The counter is raised on every run, so running this body twice counts two requests and
        // registers two observers.
        this.$activity.pendingRequests.addAndGet(1);
        final CalendarActivity calendarActivity = this.$activity;
        final Date date = this.$date;
        // observe binds the observer to the activity as its LifecycleOwner, so LiveData stops
        // delivering once the activity is destroyed.
        calendarActivity.getHealthViewModel().fetchSpo2(date).observe(calendarActivity, new CalendarObserver(date, calendarActivity, 2));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        SyncMonthsCoroutine6 coroutine = new SyncMonthsCoroutine6(this.$activity, this.$date, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SyncMonthsCoroutine6(this.$activity, this.$date, (kotlin.coroutines.Continuation) continuation);
    }
}
