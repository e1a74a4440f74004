/*
 * Coroutine body launched by UnitSystemAlertCallback for a status reply, which it carries in
 * $result. It flips useMetric and saves it when the status is true. It then shows a success toast,
 * updates messages, hides loading, reports completion and dismisses. create copies both captured
 * fields into a new instance, and invoke runs it straight through without suspending.
 */
package app.settings;

import android.content.Context;

import com.titan.smartworld.R;

import app.chart.ChartStyler;
import app.core.model.UserProfile;
import app.dashboard.data.ReflexPreferences;
import app.sync2.ToastAndListUtils;
import app.watch.Result;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.alert.UnitSystemAlert$performOperation$4$onResult$1", f = "UnitSystemAlert.kt", l = {}, m = "invokeSuspend")
public final class UnitSystemSyncCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // invokeSuspend casts this to Result.Status2 without a check, so a Success here would throw
    // ClassCastException.
    public final Result<UserProfile> $result;
    public final UnitSystemDialog this$0;

    public UnitSystemSyncCoroutine(Result<UserProfile> result, UnitSystemDialog unitSystemDialog, kotlin.coroutines.Continuation<? super UnitSystemSyncCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$result = result;
        this.this$0 = unitSystemDialog;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Carries $result and the dialog over so the launched instance sees the same reply.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new UnitSystemSyncCoroutine(this.$result, this.this$0, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UnitSystemSyncCoroutine) (kotlin.coroutines.Continuation) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        if (((Result.Status2) this.$result).status) {
            UnitSystemDialog unitSystemDialog = this.this$0;
            // The change is applied only after the band confirms: useMetric false becomes true,
            // and the preference is stored as true.
            boolean z = !unitSystemDialog.useMetric;
            unitSystemDialog.useMetric = z;
            ReflexPreferences.INSTANCE.setUnitsPreference(z);
        }
        // The toast and cleanup run whatever the status was; only the flip above depends on it.
        Context context = this.this$0.context;
        ToastAndListUtils.showToast(context, R.string.settings_successfully_updated, context, 0);
        this.this$0.updateMessages();
        this.this$0.hideLoading();
        this.this$0.onOperationComplete();
        this.this$0.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
