/*
 * Wraps monthlyTasksCollect as a restartable coroutine body over one view model and date. create
 * copies both into a new instance, and invoke runs that copy from the start with Unit.
 */
package caldabex.reflex.sync;

import caldabex.reflex.viewmodel.DailyTasksViewModel;
import java.util.Date;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine that the daily tasks observer starts for a day: it runs monthlyTasksCollect, which
 * tells the screen when the day has no stored tasks.
 */
public final class MonthlyTasksCollect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DailyTasksViewModel model;
    public final Date date;
    /**
     * The resume point: 0 means monthlyTasksCollect has not yet been called.
     */
    private int label;

    public MonthlyTasksCollect(DailyTasksViewModel model, Date date, Continuation<?> continuation) {
        super(2, (Continuation) continuation);
        this.model = model;
        this.date = date;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new MonthlyTasksCollect(this.model, this.date, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MonthlyTasksCollect) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            ResultKt.throwOnFailure(obj);
            // This is advanced first, so resuming after a suspension finishes the body rather than
            // calling monthlyTasksCollect again.
            this.label = 1;
            if (MonthlyTasksCollectKt.monthlyTasksCollect(this.model, this.date, this) == suspended) {
                // Returning the suspension marker hands the wait to the caller; the result comes
                // back through a later invokeSuspend.
                return suspended;
            }
        } else {
            // On resume, a failure from monthlyTasksCollect is rethrown; otherwise the body
            // completes with Unit.
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
