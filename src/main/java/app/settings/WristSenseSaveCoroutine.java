/*
 * Coroutine body that runs on the main thread after a lift-wrist change is acknowledged. It saves
 * the enabled flag to ReflexPreferences and builds a JSON payload with that flag under
 * "wristSense", which it passes to AccessRequestHandler.requestDndAccess. It then shows a success
 * toast, hides the dialog's loading indicator, refreshes the toggle text and dismisses the dialog.
 * There is no suspension point, so all steps run in one pass.
 */
package app.settings;

import android.content.Context;

import app.chart.ChartStyler;
import app.core.model.LiftWristConfig;
import app.dashboard.data.ReflexPreferences;
import app.sync2.AccessRequestHandler;
import app.sync2.ToastAndListUtils;

import com.titan.smartworld.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "caldabex.reflex.alert.LiftWristViewAlert$performOperation$3$onResult$1", f = "LiftWristViewAlert.kt", l = {}, m = "invokeSuspend")
public final class WristSenseSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiftWristConfig settings;
    public final WristViewDialog owner;

    public WristSenseSaveCoroutine(LiftWristConfig liftWristConfig, WristViewDialog wristViewDialog, Continuation<? super WristSenseSaveCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.settings = liftWristConfig;
        this.owner = wristViewDialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WristSenseSaveCoroutine(this.settings, this.owner, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        // The preference is written before the payload and view updates, so it already holds the
        // new flag if a later step throws.
        ReflexPreferences.INSTANCE.setLiftToView(this.settings.isEnabled);
        Context context = this.owner.context;
        com.google.gson.JsonObject payload = new com.google.gson.JsonObject();
        // Boolean.valueOf boxes the flag for addProperty's Boolean overload. For example, enabled
        // true yields {"wristSense":true}.
        payload.addProperty("wristSense", Boolean.valueOf(this.settings.isEnabled));
        new AccessRequestHandler(context, payload).requestDndAccess();
        Context context2 = this.owner.context;
        ToastAndListUtils.showToast(context2, R.string.settings_successfully_updated, context2, 0);
        WristViewDialog.hideLoadingIndicator(this.owner);
        this.owner.updateToggleText();
        // Dismissal comes last, after the indicator is hidden and the toggle text updated.
        this.owner.dismissAndRecord();
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Creates a fresh instance bound to the continuation and runs its body at once. The scope
        // argument is not used.
        WristSenseSaveCoroutine wristSenseSaveCoroutine = new WristSenseSaveCoroutine(this.settings, this.owner, continuation);
        Unit unit = Unit.INSTANCE;
        wristSenseSaveCoroutine.invokeSuspend(unit);
        return unit;
    }
}
