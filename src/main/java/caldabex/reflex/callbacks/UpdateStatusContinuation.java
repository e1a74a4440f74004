/*
 * Holds the saved state of AppreciationActivity.applyAppreciations between its suspension points,
 * keeping the iterator, tasks and last resumed value in fields. Each resume records the incoming
 * value and re-enters applyAppreciations with this object.
 */
package caldabex.reflex.callbacks;

import java.util.Iterator;

import caldabex.reflex.activity.AppreciationActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "caldabex.reflex.activity.AppreciationActivity", f = "AppreciationActivity.kt", l = {59, 62, 66, 69}, m = "updateStatus")
public final class UpdateStatusContinuation extends ContinuationImpl {
    public final AppreciationActivity activity;
    public Iterator iterator;
    // Its sign bit is set on every resume before control returns to applyAppreciations.
    public int labelBits;
    public Object result;
    public Object tasks;

    public UpdateStatusContinuation(AppreciationActivity appreciationActivity, Continuation<? super UpdateStatusContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = appreciationActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        // Whatever applyAppreciations returns is passed back unchanged to the code that resumed
        // this continuation.
        return AppreciationActivity.applyAppreciations(this.activity, null, this);
    }
}
