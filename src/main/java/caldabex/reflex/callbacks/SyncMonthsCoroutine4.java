/*
 * Each run adds one to the activity's pendingRequests counter, then starts the stress fetch and
 * observes it with the activity as lifecycle owner. invoke and create both rebuild the lambda from
 * the stored activity and date. invoke also runs the body at once; the body never suspends and
 * returns Unit.
 */
package caldabex.reflex.callbacks;

import caldabex.reflex.activity.CalendarActivity;

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Fetches stress data for one month date and hands it to a type-0 observer, which saves it.
 */
@DebugMetadata(c = "caldabex.reflex.activity.CalendarActivity$syncMonths$4", f = "CalendarActivity.kt", l = {}, m = "invokeSuspend")
public final class SyncMonthsCoroutine4 extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CalendarActivity activity;
    public final Date date;

    @Override
    public final Object invokeSuspend(Object obj) {
        // The count goes up before observe, which can deliver a value the LiveData already holds
        // right away.
        this.activity.pendingRequests.addAndGet(1);

        CalendarActivity calendarActivity = this.activity;
        Date targetDate = this.date;

        // Type 0 selects the stress branch, which saves with processStressData and reports errors
        // with true.
        calendarActivity.getHealthViewModel().fetchStress(targetDate).observe(calendarActivity, new CalendarObserver(targetDate, calendarActivity, 0));

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SyncMonthsCoroutine4 syncMonthsCoroutine4 = new SyncMonthsCoroutine4(this.activity, this.date, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        syncMonthsCoroutine4.invokeSuspend(unit);
        return unit;
    }

    public SyncMonthsCoroutine4(CalendarActivity calendarActivity, Date date, Continuation<? super SyncMonthsCoroutine4> continuation) {
        super(2, (Continuation) continuation);
        this.activity = calendarActivity;
        this.date = date;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SyncMonthsCoroutine4(this.activity, this.date, (Continuation) continuation);
    }
}
