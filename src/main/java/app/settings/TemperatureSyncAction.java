/*
 * Coroutine body that runs once the watch has answered a temperature-unit change. It passes the
 * auto-temperature setting to an AccessRequestHandler as JSON under "temperature" and shows a
 * success toast. It then refreshes and closes the unit dialog and publishes the dialog's
 * metricUnits through unitLiveData. TemperatureSyncCallback starts it on the main dispatcher for
 * every Status2 result; invoke and create each build a fresh instance bound to the same dialog.
 */
package app.settings;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.titan.smartworld.R;

import app.chart.ChartStyler;
import app.sync2.AccessRequestHandler;
import app.sync2.ToastAndListUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "caldabex.reflex.alert.TemperatureUnitSystemAlert$performOperation$2$onResult$1", f = "TemperatureUnitSystemAlert.kt", l = {}, m = "invokeSuspend")
public final class TemperatureSyncAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UnitSystemDialog2 dialog;

    @Override
    public final Object invoke(Object value, Object continuation) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation completion = (Continuation) continuation;

        // Runs a new instance at once with Unit as input and returns Unit; the body has no
        // suspension point, so it finishes within this call.
        TemperatureSyncAction action = new TemperatureSyncAction(dialog, completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(result);

        final Context ctx = this.dialog.context;
        JsonObject backupObj = new JsonObject();
        final UnitSystemDialog2 owner = this.dialog;

        backupObj.add("temperature", new Gson().toJsonTree(owner.autoTemperatureSetting));
        AccessRequestHandler handler = new AccessRequestHandler(ctx, backupObj);

        handler.requestDndAccess();

        final Context toastContext = this.dialog.context;
        ToastAndListUtils.showToast(toastContext, R.string.settings_successfully_updated, toastContext, 0);
        dialog.updateLabels();
        dialog.hideLoading();
        dialog.closeDialog();

        final UnitSystemDialog2 owner1 = this.dialog;
        // Published last, after the dialog closes; LiveData.setValue must run on the main thread,
        // which the main dispatcher chosen by TemperatureSyncCallback provides.
        owner1.unitLiveData.setValue(owner1.metricUnits);
        return Unit.INSTANCE;
    }

    public TemperatureSyncAction(UnitSystemDialog2 dialog, Continuation<? super TemperatureSyncAction> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new TemperatureSyncAction(dialog, (Continuation) completion);
    }
}
