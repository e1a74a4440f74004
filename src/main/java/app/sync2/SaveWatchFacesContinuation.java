/*
 * Holds the suspended state of a SaveDataToServer call and, when resumed, stores the delivered
 * value and re-enters SaveDataToServer.syncWorkouts, which reads label to continue where it
 * paused.
 */
package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "caldabex.reflex.SaveDataToServer", f = "SaveDataToServer.kt", l = 593, m = "saveWatchFaces")
public final class SaveWatchFacesContinuation extends ContinuationImpl {
    /**
     * Keeps the owning SaveDataToServer reachable while suspended.
     */
    public SaveDataToServer L$0;
    public Object result;
    public final SaveDataToServer this$0;
    public int label;

    public SaveWatchFacesContinuation(SaveDataToServer saveDataToServer, Continuation<? super SaveWatchFacesContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = saveDataToServer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this invocation as a resume of the paused call.
        this.label |= Integer.MIN_VALUE;
        return SaveDataToServer.syncWorkouts(this.this$0, this);
    }
}
