/*
 * Suspension frame for SaveDataToServer.syncWorkouts. It stores the resume value and a state
 * label, and on resume it re-enters that method with itself as the continuation.
 */
package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: SaveDataToServer.kt */
@DebugMetadata(
        c = "caldabex.reflex.SaveDataToServer",
        f = "SaveDataToServer.kt",
        l = {522},
        m = "saveMultiSport"
)
public final class SaveMultiSportContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SaveDataToServer owner;
    public final SaveDataToServer saver;

    public SaveMultiSportContinuation(SaveDataToServer saveDataToServerVar, Continuation<? super SaveMultiSportContinuation> continuationVar) {
        super((Continuation) continuationVar);
        this.saver = saveDataToServerVar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is set, which flags the frame as resumed and leaves the lower state
        // bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        return SaveDataToServer.syncWorkouts(this.saver, this);
    }
}
