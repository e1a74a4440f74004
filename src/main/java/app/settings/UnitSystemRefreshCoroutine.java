/*
 * Coroutine body that closes UnitSystemDialog after a success reply to a unit change: it checks
 * the resumed value, then calls onOperationComplete and dismisses. create builds a new instance
 * bound to the same dialog, and invoke runs it straight through because the body has no suspension
 * point.
 */
package app.settings;

import app.chart.ChartStyler;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.alert.UnitSystemAlert$performOperation$5$onResult$1", f = "UnitSystemAlert.kt", l = {}, m = "invokeSuspend")
public final class UnitSystemRefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final UnitSystemDialog this$0;

    // The arity 2 passed to super matches the two arguments invoke takes, scope and continuation.
    public UnitSystemRefreshCoroutine(UnitSystemDialog unitSystemDialog, kotlin.coroutines.Continuation<? super UnitSystemRefreshCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.this$0 = unitSystemDialog;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new UnitSystemRefreshCoroutine(this.this$0, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UnitSystemRefreshCoroutine) (kotlin.coroutines.Continuation) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        // Completion is reported before dismissal, in the same order as the success branch of
        // UnitSystemAlertCallback.
        this.this$0.onOperationComplete();
        this.this$0.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
