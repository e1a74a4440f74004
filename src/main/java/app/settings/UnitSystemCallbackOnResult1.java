/*
 * Coroutine body run after a Success unit-system reply: it submits the dialog and then dismisses
 * it, with no toast and no loading-state change. UnitSystemCallback starts it on the main
 * dispatcher after copying the stored weight unit system into the units preference.
 */
package app.settings;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "caldabex.reflex.alert.UnitSystemAlert$performOperation$6$onResult$1",
        f = "UnitSystemAlert.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UnitSystemCallbackOnResult1 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UnitSystemDialog f;

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value, so neither submit nor dismiss runs.
        ResultKt.throwOnFailure(outcome);
        this.f.submit();
        this.f.dismiss();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored; the copy is bound to the same dialog.
        return new UnitSystemCallbackOnResult1(this.f, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UnitSystemCallbackOnResult1)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    public UnitSystemCallbackOnResult1(UnitSystemDialog dialog, Continuation completion) {
        super(2, completion);
        this.f = dialog;
    }
}
