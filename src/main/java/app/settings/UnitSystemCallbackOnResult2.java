/*
 * Coroutine body run after a Status2 unit-system reply of either status: it shows a
 * settings-updated toast, refreshes the dialog's messages, hides loading, submits and then
 * dismisses. When the status was true, UnitSystemCallback has already flipped and saved useMetric
 * before this runs.
 */
package app.settings;

import kotlin.ResultKt;

import com.titan.smartworld.R;

import app.sync2.ToastAndListUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "caldabex.reflex.alert.UnitSystemAlert$performOperation$6$onResult$2",
        f = "UnitSystemAlert.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UnitSystemCallbackOnResult2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UnitSystemDialog f;

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any UI call.
        ResultKt.throwOnFailure(outcome);
        ToastAndListUtils.showToast(this.f.context, R.string.settings_successfully_updated, this.f.context, 0);
        this.f.updateMessages();
        this.f.hideLoading();
        // submit and dismiss come only after the toast, messages and loading views have been
        // updated.
        this.f.submit();
        this.f.dismiss();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored; the copy is bound to the same dialog.
        return new UnitSystemCallbackOnResult2(this.f, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UnitSystemCallbackOnResult2)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    public UnitSystemCallbackOnResult2(UnitSystemDialog dialog, Continuation completion) {
        super(2, completion);
        this.f = dialog;
    }
}
