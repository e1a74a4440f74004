/*
 * Holds the suspended state of SaveDataToServer.syncBloodPressure; on resume it records the
 * delivered value and re-enters that function, which uses label to pick the suspension point to
 * continue from.
 */
package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "caldabex.reflex.SaveDataToServer", f = "SaveDataToServer.kt", l = 509, m = "saveBloodPressure")
public final class SaveBloodPressureContinuation extends ContinuationImpl {
    /**
     * Keeps the SaveDataToServer instance reachable across the suspension.
     */
    public SaveDataToServer L$0;
    public Object result;
    public final SaveDataToServer this$0;
    public int label;

    public SaveBloodPressureContinuation(SaveDataToServer saveDataToServer, Continuation<? super SaveBloodPressureContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = saveDataToServer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flag bit set just above marks this call as a resume rather than a new start.
        this.label |= Integer.MIN_VALUE;
        return SaveDataToServer.syncBloodPressure(this.this$0, this);
    }
}
