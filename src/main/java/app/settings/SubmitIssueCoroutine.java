/*
 * Runs the report-issue submit as a coroutine state machine. invoke builds a fresh copy through
 * create and starts it from state 0. invokeSuspend then calls the alert's uploadLog once, passing
 * itself as the continuation, and returns Unit either right away or after it is resumed.
 */
package app.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The report-issue sheet's submit (ReplyClickListener, send with text and online): builds the
 * report and hands its file on to the upload (ReportIssueAlert.uploadLog), in the sheet's main
 * scope.
 */
public final class SubmitIssueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReportIssueAlert alert;
    /**
     * 0 before the upload call and 1 after it, so a resumed call takes the else branch.
     */
    public int label;

    public SubmitIssueCoroutine(ReportIssueAlert alert, Continuation<? super SubmitIssueCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.alert = alert;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SubmitIssueCoroutine(this.alert, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SubmitIssueCoroutine) (Continuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            // Set before the call, so resuming after a suspension does not start the upload again.
            this.label = 1;
            if (this.alert.uploadLog(this) == suspended) {
                return suspended;
            }
        } else {
            // On resume, this rethrows a failure from the upload.
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
