/*
 * Coroutine body that completes an accepted high heart rate change. It stores the new setting in
 * ReflexPreferences, sends it as JSON through AccessRequestHandler, shows a success toast and
 * closes the dialog. HighHeartRateResultCallback builds it only for a Status2 result whose status
 * is true, and starts it on the main dispatcher. create and invoke each make a fresh copy bound to
 * the given continuation.
 */
package app.settings;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.titan.smartworld.R;

import caldabex.reflex.HighHeartRateSetting;
import caldabex.reflex.servermodel.ServerHighHeartRate;

import app.chart.ChartStyler;
import app.sync2.AccessRequestHandler;
import app.sync2.ToastAndListUtils;
import app.dashboard.data.ReflexPreferences;
import app.watch.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "caldabex.reflex.alert.HighHeartRateSettingAlert$performOperation$1$onResult$1", f = "HighHeartRateSettingAlert.kt", l = {}, m = "invokeSuspend")
public final class HighHeartRateSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final HighHeartRateSettingDialog owner;
    public final Result<Boolean> result;

    @Override
    public final Object invokeSuspend(Object o) {
        ChartStyler.throwIfFailure(o);
        // The local copy uses the caller's enabled choice together with the dialog's current,
        // already clamped heartRate.
        ReflexPreferences.INSTANCE.setHighHeartRateSettings(new HighHeartRateSetting(enabled, owner.heartRate));
        Context context = owner.context;
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        // The cast holds because only Status2 results reach this task; the JSON flag under the key
        // highHeartRate is that reply's status.
        json.add(
            "highHeartRate",
            new Gson().toJsonTree(
                new ServerHighHeartRate(((Result.Status2<Boolean>) result).status,
                    owner.heartRate)
            )
        );
        new AccessRequestHandler(context, json).requestDndAccess();
        ToastAndListUtils.showToast(owner.context, R.string.settings_successfully_updated, owner.context, Toast.LENGTH_SHORT);
        // dismissDialog logs the time on screen and notifies the dismiss listener, so the task
        // ends with the sheet closed.
        owner.dismissDialog();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on a new copy, with Unit as the resume value, and returns Unit
        // whatever invokeSuspend returned.
        HighHeartRateSaveTask task = new HighHeartRateSaveTask(
            enabled, owner, result, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    public HighHeartRateSaveTask(boolean enabled, HighHeartRateSettingDialog owner,
                                 Result<Boolean> result, Continuation<? super HighHeartRateSaveTask> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = enabled;
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HighHeartRateSaveTask(enabled, owner, result, (Continuation) continuation);
    }
}
