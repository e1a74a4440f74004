/*
 * Coroutine body that finishes a unit-system status reply on the UI side. After checking the
 * resumed value it shows a success toast, refreshes the dialog's messages, hides loading, reports
 * completion and dismisses. create binds a new instance to the same dialog, and invoke runs it to
 * the end without suspending.
 */
package app.settings;

import android.content.Context;

import com.titan.smartworld.R;

import app.chart.ChartStyler;
import app.sync2.ToastAndListUtils;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.alert.UnitSystemAlert$performOperation$5$onResult$2", f = "UnitSystemAlert.kt", l = {}, m = "invokeSuspend")
public final class UnitSystemSuccessCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final UnitSystemDialog this$0;

    // Passes arity 2 for the scope and continuation that invoke takes.
    public UnitSystemSuccessCoroutine(UnitSystemDialog unitSystemDialog, kotlin.coroutines.Continuation<? super UnitSystemSuccessCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.this$0 = unitSystemDialog;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new UnitSystemSuccessCoroutine(this.this$0, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UnitSystemSuccessCoroutine) (kotlin.coroutines.Continuation) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        // The toast comes first, then messages and loading are updated before onOperationComplete
        // and dismiss, so the dialog's views change while it is still open.
        Context context = this.this$0.context;
        ToastAndListUtils.showToast(context, R.string.settings_successfully_updated, context, 0);
        this.this$0.updateMessages();
        this.this$0.hideLoading();
        this.this$0.onOperationComplete();
        this.this$0.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
