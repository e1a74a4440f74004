/*
 * Holds the suspended state of the activity's uploadLog call: it stores the resumed result and
 * calls ReflexOTAActivity.uploadLog again with itself as the continuation.
 */
package app.reflex.ota;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import caldabex.reflex.dfu.ReflexOTAActivity;

@DebugMetadata(c = "caldabex.reflex.dfu.ReflexOTAActivity", f = "ReflexOTAActivity.kt", l = 885, m = "uploadLog")
public final class UploadLogContinuation extends ContinuationImpl {
    public ReflexOTAActivity activity;
    public Object result;
    public int label;
    public final ReflexOTAActivity this$0;

    public UploadLogContinuation(ReflexOTAActivity activity, Continuation<? super UploadLogContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin coroutine convention for marking a
        // continuation that is resuming, so uploadLog reuses this object and its saved result
        // instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return ReflexOTAActivity.uploadLog(this.this$0, this);
    }
}
