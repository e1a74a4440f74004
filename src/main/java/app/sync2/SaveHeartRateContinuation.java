/*
 * Suspension frame for SaveDataToServer.syncHeartRate. It keeps the value it was resumed with and
 * a state label, and on resume it calls that method again with itself.
 */
package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: SaveDataToServer.kt */
@DebugMetadata(
        c = "caldabex.reflex.SaveDataToServer",
        f = "SaveDataToServer.kt",
        l = {456},
        m = "saveHR"
)
public final class SaveHeartRateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SaveDataToServer owner;
    public final SaveDataToServer saver;

    public SaveHeartRateContinuation(SaveDataToServer saveDataToServerVar, Continuation<? super SaveHeartRateContinuation> continuationVar) {
        super((Continuation) continuationVar);
        this.saver = saveDataToServerVar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, which marks the frame as resumed and
        // keeps the state bits below it.
        this.label |= Integer.MIN_VALUE;
        return SaveDataToServer.syncHeartRate(this.saver, this);
    }
}
