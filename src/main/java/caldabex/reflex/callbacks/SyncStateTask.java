/*
 * Runs SyncStateCoroutine for the dashboard activity as a two-argument suspend lambda. The lambda
 * is driven by a small state machine on label.
 */
package caldabex.reflex.callbacks;

import caldabex.reflex.activity.DashboardActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine that the dashboard's state observer starts once the band is ready: it runs
 * SyncStateCoroutine (the tasks' progress check and the weather refresh) for the dashboard.
 */
public final class SyncStateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardActivity activity;
    /**
     * Holds 0 until the coroutine first runs, then 1; invokeSuspend reads it to tell a start from
     * a resume.
     */
    private int label;

    public SyncStateTask(DashboardActivity activity, Continuation<?> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh copy holding the same activity, so its label starts at 0.
        return (Continuation) new SyncStateTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored; the second is the continuation the new copy resumes.
        return ((SyncStateTask) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            ResultKt.throwOnFailure(obj);
            // label is set before the call, so if it suspends, the resumed call takes the else
            // branch and finishes rather than starting the work again.
            this.label = 1;
            // A suspended marker is passed straight up; any other return means the call completed
            // at once and Unit is returned.
            if (SyncStateCoroutineKt.SyncStateCoroutine(this.activity, this) == suspended) {
                return suspended;
            }
        } else {
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
