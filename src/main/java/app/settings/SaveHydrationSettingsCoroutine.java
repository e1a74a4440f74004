/*
 * Finishes a successful reminder write. It serialises the dialog's HydrationSetting with Gson
 * under the key drinkWater, passes that JSON to AccessRequestHandler.requestDndAccess and shows
 * the success toast. It then restores, redraws and closes the dialog. The body never suspends, so
 * invoke runs invokeSuspend to completion and returns Unit.
 */
package app.settings;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.titan.smartworld.R;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.chart.ChartStyler;
import app.sync2.AccessRequestHandler;
import app.sync2.ToastAndListUtils;

@DebugMetadata(c = "caldabex.reflex.alert.HydrationAlert$performOperation$1$onResult$1", f = "HydrationAlert.kt", l = {}, m = "invokeSuspend")
public final class SaveHydrationSettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HydrationAlertDialog dialog;

    public SaveHydrationSettingsCoroutine(HydrationAlertDialog dialog, Continuation<? super SaveHydrationSettingsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start gets a fresh instance bound to the same dialog.
        return (Continuation<Unit>) (Continuation) new SaveHydrationSettingsCoroutine(dialog, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        Continuation typedContinuation = (Continuation) continuation;
        SaveHydrationSettingsCoroutine coroutine = new SaveHydrationSettingsCoroutine(dialog, typedContinuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Checks the incoming result before any work is done.
        ChartStyler.throwIfFailure(result);

        Context context = this.dialog.context;
        JsonObject jsonObject = new JsonObject();

        HydrationAlertDialog hydrationAlertDialog = this.dialog;
        // The setting already holds the enable flag and interval that saveAlert wrote.
        jsonObject.add("drinkWater", new Gson().toJsonTree(hydrationAlertDialog.hydrationSetting));

        new AccessRequestHandler(context, jsonObject).requestDndAccess();
        Context toastContext = this.dialog.context;
        ToastAndListUtils.showToast(toastContext, R.string.settings_successfully_updated, toastContext, 0);
        // The order matters: hideLoading re-enables the controls, bindSettings redraws the buttons
        // for the new on or off state, and dismissDialog then logs screen time, closes the sheet
        // and notifies the listener.
        this.dialog.hideLoading();
        this.dialog.bindSettings();
        this.dialog.dismissDialog();
        return Unit.INSTANCE;
    }
}
