/*
 * Holds the continuation state for the click-stream sync suspend call: it keeps the resumed result
 * and a state int, and on resume passes itself back to SaveDataToServer.syncLogs.
 */
package app.sync2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.SaveDataToServer", f = "SaveDataToServer.kt", l = 607, m = "saveClickStream")
public final class ClickStreamSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public SaveDataToServer parentSyncer;
    public Object result;
    public int resultState;
    public final SaveDataToServer syncer;

    public ClickStreamSyncContinuation(SaveDataToServer args0, kotlin.coroutines.Continuation<? super ClickStreamSyncContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.syncer = args0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit (Integer.MIN_VALUE) of resultState, keeping the lower bits, before
        // re-entering syncLogs with this object.
        this.resultState |= Integer.MIN_VALUE;
        return SaveDataToServer.syncLogs(this.syncer, this);
    }
}
