/*
 * Defers a calendar page update. When run, it launches a coroutine in the activity's lifecycle
 * scope on the main dispatcher and hands that coroutine the activity, index and date captured at
 * construction. The scope is tied to the activity's lifecycle, so a launched job is cancelled once
 * that lifecycle is destroyed. run itself returns at once and never waits for the job.
 */
package caldabex.reflex.callbacks;

import caldabex.reflex.activity.CalendarActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Date;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Runnable that passes index and date on to one of three coroutines. Variant 0 uses
 * CalendarDayUpdateJob, variant 1 uses WeekViewUpdateJob, and any other value uses
 * CalendarMonthUpdateJob.
 */
public final class CalendarLaunchTask implements Runnable {
    public final int variant;
    public final CalendarActivity activity;
    public final int index;
    public final Date date;

    /**
     * The argument order differs from the field order: the fourth argument is the variant. For
     * example, CalendarLaunchTask(a, 5, d, 1) starts the week job for index 5.
     */
    public CalendarLaunchTask(CalendarActivity calendarActivity, int i, Date date, int i2) {
        this.variant = i2;
        this.activity = calendarActivity;
        this.index = i;
        this.date = date;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.variant;
        CalendarActivity calendarActivity = this.activity;
        int i2 = this.index;
        Date date = this.date;
        // Each variant launches its page update in the activity's lifecycle scope
        switch (i) {
            case 0: {
                androidx.lifecycle.LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(calendarActivity);
                // CoroutineStart.DEFAULT schedules the job straight away. The returned Job is
                // dropped, so only the lifecycle scope can cancel this update.
                BuildersKt.launch(scope, kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new CalendarDayUpdateJob(calendarActivity, i2, date, null));
                return;
            }
            case 1: {
                androidx.lifecycle.LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(calendarActivity);
                BuildersKt.launch(scope, kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new WeekViewUpdateJob(calendarActivity, i2, date, null));
                return;
            }
            default: {
                androidx.lifecycle.LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(calendarActivity);
                BuildersKt.launch(scope, kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new CalendarMonthUpdateJob(calendarActivity, i2, date, null));
                return;
            }
        }
    }
}
