package caldabex.reflex.callbacks;

import caldabex.reflex.activity.CalendarActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Date;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Runnable that passes index and date on to one of three coroutines. Variant 0 uses
 * SyncMonthsCoroutine9, variant 1 uses SyncMonthsCoroutine10, and any other value uses
 * SyncMonthsCoroutine11.
 */
public final class CalendarLaunchTask implements Runnable {
    public final int variant;
    public final CalendarActivity activity;
    public final int index;
    public final Date date;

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
        // Each variant launches its sync coroutine in the activity's lifecycle scope
        switch (i) {
            case 0: {
                // The scope is looked up when run() executes, not at construction, so it belongs
                // to the activity's lifecycle at that moment.
                androidx.lifecycle.LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(calendarActivity);
                BuildersKt.launch(scope, kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new SyncMonthsCoroutine9(calendarActivity, i2, date, null));
                return;
            }
            case 1: {
                androidx.lifecycle.LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(calendarActivity);
                BuildersKt.launch(scope, kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new SyncMonthsCoroutine10(calendarActivity, i2, date, null));
                return;
            }
            default: {
                androidx.lifecycle.LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(calendarActivity);
                BuildersKt.launch(scope, kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new SyncMonthsCoroutine11(calendarActivity, i2, date, null));
                return;
            }
        }
    }
}
