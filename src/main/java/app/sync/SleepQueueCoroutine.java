/*
 * A Kotlin suspend lambda written out as a state machine. create makes a fresh copy bound to the
 * same sync for each launch, and invoke runs that copy. invokeSuspend moves label from 0 to 1
 * before it calls notifySleepQueue, so a resume after suspension lands in the else branch and only
 * rethrows a failure.
 */
package app.sync;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine that DeviceSync.launchDeviceSync starts: it saves the head entry of the sync's
 * queue through notifySleepQueue, which starts it again for the next entry.
 */
public final class SleepQueueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceSync sync;
    private int label;

    public SleepQueueCoroutine(DeviceSync sync, Continuation<?> continuation) {
        super(2, (Continuation) continuation);
        this.sync = sync;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new SleepQueueCoroutine(this.sync, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SleepQueueCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Label 0 is the first run. Any other label means notifySleepQueue suspended earlier and
        // this call is its resume with the result.
        if (this.label == 0) {
            ResultKt.throwOnFailure(obj);
            // Set before the call so that a resume never calls notifySleepQueue a second time.
            this.label = 1;
            // Passing the suspended marker up tells the caller the coroutine is parked; it
            // completes with Unit later.
            if (SleepQueueCoroutineKt.notifySleepQueue(this.sync, this) == suspended) {
                return suspended;
            }
        } else {
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
