package app.sync2;

@vm.e_2(c = "caldabex.reflex.SaveDataToServer", f = "SaveDataToServer.kt", l = 607, m = "saveClickStream")
public final class ClickStreamSyncContinuation extends vm.c_2 {

    public SaveDataToServer parentSyncer;
    public Object result;
    public int resultState;
    public final SaveDataToServer syncer;

    public ClickStreamSyncContinuation(SaveDataToServer args0, tm.d_2<? super ClickStreamSyncContinuation> continuation) {
        super((tm.d_2) continuation);
        this.syncer = args0;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // The sign bit is set each time the call resumes, before control returns to syncLogs with
        // this continuation.
        this.resultState |= Integer.MIN_VALUE;
        return SaveDataToServer.syncLogs(this.syncer, this);
    }
}
