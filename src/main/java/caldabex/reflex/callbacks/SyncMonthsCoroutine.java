/*
 * Coroutine body that starts a temperature fetch for one date on the calendar screen. create
 * builds a fresh instance with the same activity and date, and invoke runs it at once by calling
 * invokeSuspend with Unit. The body never suspends. It raises the activity's pendingRequests
 * counter, then observes the LiveData returned by fetchTemperature with a CalendarObserver for
 * that date, bound to the activity's lifecycle.
 */
package caldabex.reflex.callbacks;

import app.chart.ChartStyler;
import caldabex.reflex.activity.CalendarActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.Date;

@DebugMetadata(c = "caldabex.reflex.activity.CalendarActivity$syncMonths$1", f = "CalendarActivity.kt", l = {}, m = "invokeSuspend")
public final class SyncMonthsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	
	public final CalendarActivity activity;
	public final Date date;
	
	public SyncMonthsCoroutine(CalendarActivity activity, Date date, Continuation<? super SyncMonthsCoroutine> completion) {
		super(2, (Continuation) completion);
		this.activity = activity;
		this.date = date;
	}
	
	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
		return (Continuation<Unit>) (Continuation) new SyncMonthsCoroutine(activity, date, (Continuation) completion);
	}
	
	@Override
	public final Object invoke(Object coroutineScope, Object continuation) {
		return ((SyncMonthsCoroutine) (Continuation) create((CoroutineScope) coroutineScope, (Continuation)
				continuation)).invokeSuspend(Unit.INSTANCE);
		
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ChartStyler.throwIfFailure(obj);
		// The counter goes up before the observer is registered, so the request is counted as
		// pending before any result can arrive.
		activity.pendingRequests.addAndGet(1);
		CalendarActivity calendarActivity = activity;
		Date date = this.date;
		calendarActivity.getHealthViewModel().fetchTemperature(date).observe(calendarActivity, new CalendarObserver(date, calendarActivity, 5));
		return Unit.INSTANCE;
	}
}
