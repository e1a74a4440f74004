package caldabex.reflex.callbacks;

import caldabex.reflex.activity.CalendarActivity;

import java.util.Date;

/**
 * Registers an observer of the moods data for the given date. The body never suspends, so a single
 * call to q finishes the work.
 */
@vm.e_2(c = "caldabex.reflex.activity.CalendarActivity$syncMonths$7", f = "CalendarActivity.kt", l = {}, m = "invokeSuspend")
public final class SyncMonthsCoroutine7 extends vm.h_2 implements an.p_2 {
    public final CalendarActivity $activity;
    public final Date $date;

    public SyncMonthsCoroutine7(CalendarActivity calendarActivity, Date date, tm.d_2<? super SyncMonthsCoroutine7> continuation) {
        super(2, (tm.d_2) continuation);
        this.$activity = calendarActivity;
        this.$date = date;
    }

    @Override
    public final Object q(Object obj) {
        dl.b_2.p(obj);
        // The counter is raised before observe(). A value already held by the LiveData can be
        // delivered during the call, and it must find this request counted.
        this.$activity.pendingRequests.addAndGet(1);
        final CalendarActivity calendarActivity = this.$activity;
        final Date date = this.$date;
        // The observer is tied to the activity's lifecycle, so it is detached when the activity is
        // destroyed.
        calendarActivity.getHealthViewModel().getMoods(date).observe(calendarActivity, new CalendarObserver(date, calendarActivity, 4));
        return qm.n_2.a;
    }

    @Override
    public final Object t(Object obj, Object obj2) {
        tm.d_2 continuation = (tm.d_2) obj2;
        // Builds a fresh instance and runs its body at once; the result is always Unit.
        SyncMonthsCoroutine7 coroutine = new SyncMonthsCoroutine7(this.$activity, this.$date, continuation);
        qm.n_2 unit = qm.n_2.a;
        coroutine.q(unit);
        return unit;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object obj, tm.d_2<?> continuation) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new SyncMonthsCoroutine7(this.$activity, this.$date, (tm.d_2) continuation);
    }
}
