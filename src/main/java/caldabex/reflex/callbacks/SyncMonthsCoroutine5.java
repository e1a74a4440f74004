package caldabex.reflex.callbacks;

import caldabex.reflex.activity.CalendarActivity;

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Fetches steps data for one month date and hands it to a type-7 observer, which falls into the
 * steps branch.
 */
@DebugMetadata(c = "caldabex.reflex.activity.CalendarActivity$syncMonths$5", f = "CalendarActivity.kt", l = {}, m = "invokeSuspend")
public final class SyncMonthsCoroutine5 extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CalendarActivity activity;
    public final Date date;

    @Override
    public final Object invokeSuspend(Object obj) {
        // The counter is raised before the fetch starts, so the request is counted before any
        // result can arrive. Steps errors report false through onPendingRequestDone.
        this.activity.pendingRequests.addAndGet(1);

        CalendarActivity calendarActivity = this.activity;
        Date targetDate = this.date;

        // The activity is the lifecycle owner, so the observer only gets results while the
        // activity is active.
        calendarActivity.getHealthViewModel().fetchSteps(targetDate).observe(calendarActivity, new CalendarObserver(targetDate, calendarActivity, 7));

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body at once. There is no suspension point, so this
        // completes synchronously and returns Unit.
        SyncMonthsCoroutine5 syncMonthsCoroutine5 = new SyncMonthsCoroutine5(this.activity, this.date, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        syncMonthsCoroutine5.invokeSuspend(unit);
        return unit;
    }

    public SyncMonthsCoroutine5(CalendarActivity calendarActivity, Date date, Continuation<? super SyncMonthsCoroutine5> continuation) {
        super(2, (Continuation) continuation);
        this.activity = calendarActivity;
        this.date = date;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SyncMonthsCoroutine5(this.activity, this.date, (Continuation) continuation);
    }
}
