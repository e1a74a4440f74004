/*
 * Kotlin coroutine continuation for ReportIssueAlert.uploadLog. The L$ and J$ fields keep that
 * function's object and long locals across suspensions, and label records where it stopped.
 * invokeSuspend re-enters uploadLog with this same object.
 */
package app.settings;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "caldabex.reflex.alert.ReportIssueAlert", f = "ReportIssueAlert.kt", l = {218, 219, 226}, m = "uploadLog")
public final class UploadLogContinuation extends ContinuationImpl {
    public ReportIssueAlert L$0;
    public StringBuffer L$1;
    public List L$2;
    public ArrayList L$3;
    public long J$0;
    public long J$1;
    public int label;
    public final ReportIssueAlert reportAlert;
    public Object result;

    public UploadLogContinuation(ReportIssueAlert reportIssueAlert, Continuation<? super UploadLogContinuation> completion) {
        super((Continuation) completion);
        this.reportAlert = reportIssueAlert;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets label's sign bit, the coroutine convention for a
        // resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return ReportIssueAlert.uploadLog(this.reportAlert, this);
    }
}
