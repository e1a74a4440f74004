/*
 * Suspension frame for FitDataStore.storeSpo2. It stores the value it resumes with and a state
 * label, and on resume it passes itself back to that method.
 */
package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: SaveGFitDataToServer.kt */
@DebugMetadata(
        c = "caldabex.reflex.SaveGFitDataToServer",
        f = "SaveGFitDataToServer.kt",
        l = {160},
        m = "insertSpo2"
)
public final class InsertSpo2Continuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FitDataStore owner;
    public final FitDataStore saver;

    public InsertSpo2Continuation(FitDataStore fitDataStoreVar, Continuation<? super InsertSpo2Continuation> continuationVar) {
        super((Continuation) continuationVar);
        this.saver = fitDataStoreVar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting just the sign bit marks the frame as resumed while the lower bits of label keep
        // their state.
        this.label |= Integer.MIN_VALUE;
        return FitDataStore.storeSpo2(this.saver, null, null, this);
    }
}
