/*
 * Suspension frame for FitDataStore.storeBloodPressure. It keeps the value it was resumed with and
 * a state label, and on resume it passes itself back into that method.
 */
package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: SaveGFitDataToServer.kt */
@DebugMetadata(
        c = "caldabex.reflex.SaveGFitDataToServer",
        f = "SaveGFitDataToServer.kt",
        l = {191},
        m = "insertBP"
)
public final class InsertBloodPressureContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FitDataStore owner;
    public final FitDataStore saver;

    public InsertBloodPressureContinuation(FitDataStore fitDataStoreVar, Continuation<? super InsertBloodPressureContinuation> continuationVar) {
        super((Continuation) continuationVar);
        this.saver = fitDataStoreVar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing with Integer.MIN_VALUE sets only the sign bit, which flags the frame as resumed
        // and leaves the lower bits of the label unchanged.
        this.label |= Integer.MIN_VALUE;
        return FitDataStore.storeBloodPressure(this.saver, null, null, this);
    }
}
