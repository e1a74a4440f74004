/*
 * Carries the suspended state of SaveDataToServer.syncTemperature; on each resume it saves the
 * delivered value in result and calls that function again, which continues from the point recorded
 * in label.
 */
package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "caldabex.reflex.SaveDataToServer", f = "SaveDataToServer.kt", l = 496, m = "saveTemperature")
public final class SaveTemperatureContinuation extends ContinuationImpl {
    /**
     * Holds the SaveDataToServer instance so it stays available after the suspension.
     */
    public SaveDataToServer L$0;
    public Object result;
    public final SaveDataToServer this$0;
    public int label;

    public SaveTemperatureContinuation(SaveDataToServer saveDataToServer, Continuation<? super SaveTemperatureContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = saveDataToServer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The marked label makes this a resume, so the function continues rather than restarting.
        return SaveDataToServer.syncTemperature(this.this$0, this);
    }
}
