/*
 * Applies an alarm fetch result to an AlarmDialog. A Status2 result only re-enables and refreshes
 * the UI. A Success result that holds alarms first replaces the dialog's alarm list with the
 * toLocalAlarms conversion. Both paths end by refreshing the list, enabling buttons and clearing
 * the loading state, and any other result kind leaves the dialog untouched.
 */
package app.settings;

import kotlin.ResultKt;

import app.core.model.AlarmSet;
import app.watch.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "caldabex.reflex.alert.AlarmAlert$getAlarmFromBand$3$onResult$1",
        f = "AlarmAlert.kt",
        l = {},
        m = "invokeSuspend"
)
public final class AlarmCallbackOnResult1 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Result<AlarmSet> result;
    public final AlarmDialog f;

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so no UI is touched in that case.
        ResultKt.throwOnFailure(outcome);

        if (result instanceof Result.Status2) {
            this.f.enableButtons();
            this.f.refreshList();
            this.f.setLoading(false);
       } else if (result instanceof Result.Success) {
            // An empty list keeps the alarms already shown; for example, a Success holding 0
            // alarms skips the clear, so an earlier list of 2 stays.
            if (((AlarmSet) (((Result.Success) result).result)).list.size() != 0) {
                this.f.alarms.clear();
                AlarmDialog dialog = this.f;
                dialog.alarms.addAll(dialog.toLocalAlarms(((AlarmSet) ((Result.Success) result).result).list));
            }

            this.f.refreshList();
            this.f.enableButtons();
            this.f.setLoading(false);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored; the copy is bound to the same result and dialog.
        return new AlarmCallbackOnResult1(this.result, this.f, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AlarmCallbackOnResult1)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    public AlarmCallbackOnResult1(Result<AlarmSet> result, AlarmDialog dialog, Continuation completion) {
        super(2, completion);
        this.result = result;
        this.f = dialog;
    }
}
