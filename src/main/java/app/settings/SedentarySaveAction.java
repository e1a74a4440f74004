/*
 * Coroutine body started on the main dispatcher after the band accepts a reminder sent by
 * SedentaryAlert.performOperation. It puts the alert's settings, as JSON, under a "sedentary"
 * property and hands that to an AccessRequestHandler. It then shows a success toast, gives the
 * controls back, redraws the labels from the saved settings and closes the sheet. Calling invoke
 * builds a fresh instance for the same alert and runs its body straight away.
 */
package app.settings;

import android.content.Context;

import app.sync2.AccessRequestHandler;
import app.sync2.ToastAndListUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.titan.smartworld.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "caldabex.reflex.alert.SedentaryAlert$performOperation$1$onResult$1",
        f = "SedentaryAlert.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SedentarySaveAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public SedentarySaveAction(SedentaryAlert sedentaryAlert, Continuation<? super SedentarySaveAction> continuation) {
        super(2, (Continuation) continuation);
        this.alert = sedentaryAlert;
    }

    public final SedentaryAlert alert;

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = this.alert.context;
        JsonObject analyticsEvent = new JsonObject();
        // Gson turns the whole SedentarySetting into one string, so the property holds JSON text
        // rather than a nested object.
        analyticsEvent.addProperty("sedentary", new Gson().toJson(alert.settings));

        new AccessRequestHandler(context, analyticsEvent).requestDndAccess();
        Context resultContext = this.alert.context;
        ToastAndListUtils.showToast(resultContext, R.string.settings_successfully_updated, resultContext, 0);
        // updateLabels runs after hideLoading and before close, so the buttons match the saved
        // enable flag before the dismiss listener is told.
        alert.hideLoading();
        alert.updateLabels();
        alert.close();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((SedentarySaveAction) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SedentarySaveAction(alert, (Continuation) continuation);
    }
}
