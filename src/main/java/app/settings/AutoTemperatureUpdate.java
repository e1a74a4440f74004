/*
 * Coroutine body that runs once the watch confirms an auto-temperature change. It flips the
 * dialog's enable flag and saves the setting to preferences. It then sends the setting to the
 * device as JSON under a temperature key and shows a success toast. Last, it hides loading,
 * refreshes the toggle label and closes the dialog. invoke and create each build a fresh instance
 * bound to the same dialog, and invoke runs the body at once with Unit as the resumed value.
 */
package app.settings;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.titan.smartworld.R;

import app.chart.ChartStyler;
import app.dashboard.data.ReflexPreferences;
import app.sync2.AccessRequestHandler;
import app.sync2.ToastAndListUtils;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "caldabex.reflex.alert.AutoTemperatureAlert$performOperation$1$onResult$1", f = "AutoTemperatureAlert.kt", l = {}, m = "invokeSuspend")
public final class AutoTemperatureUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AutoTemperatureDialog dialog;

    public AutoTemperatureUpdate(AutoTemperatureDialog dialog, Continuation<? super AutoTemperatureUpdate> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.dialog = dialog;
    }

    @Override
    public final Object invokeSuspend(Object currentState) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed value is checked before any setting is changed; invoke passes Unit here.
        ChartStyler.throwIfFailure(currentState);
        // The flip happens only now, after a true status, so the saved and sent setting is the new
        // one; for example, enable false becomes true before it is stored.
        dialog.setting.setEnable(!dialog.setting.getEnable());
        ReflexPreferences.INSTANCE.setAutoTempSettings(dialog.setting);
        Context context = dialog.context;
        JsonObject deviceParams = new JsonObject();
        deviceParams.add("temperature", new Gson().toJsonTree(dialog.setting));
        new AccessRequestHandler(context, deviceParams).requestDndAccess();
        ToastAndListUtils.showToast(dialog.context, R.string.settings_successfully_updated, dialog.context, 0);
        // UI steps come last so the toggle text reads the new enable value before the dialog
        // closes.
        dialog.hideLoading();
        dialog.updateToggleText();
        dialog.dismiss2();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        AutoTemperatureUpdate autoTemperatureUpdate = new AutoTemperatureUpdate(dialog, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        autoTemperatureUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AutoTemperatureUpdate(dialog, (Continuation) continuation);
    }
}
