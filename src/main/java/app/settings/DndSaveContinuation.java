/*
 * Coroutine body that finishes a successful async-save DND update. It uploads the dialog's setting
 * as a "dnd" JSON payload through AccessRequestHandler, shows the success toast, refreshes the
 * labels, clears loading and dismisses the sheet. saveSetting starts it in a main-dispatcher scope
 * after storing the flipped setting. create and invoke each build a new instance bound to the same
 * dialog, and invoke runs its body at once with Unit.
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
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "caldabex.reflex.alert.DNDAlert$performOperation$3$onResult$1", f = "DNDAlert.kt", l = {}, m = "invokeSuspend")
public final class DndSaveContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DndAlertDialog dialog;

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume value goes through ChartStyler.throwIfFailure before any UI step runs.
        ChartStyler.throwIfFailure(result);
        Context context = this.dialog.context;
        JsonObject paramsBuilder = new JsonObject();
        DndAlertDialog dndAlertDialog = this.dialog;
        paramsBuilder.add("dnd", new Gson().toJsonTree(dndAlertDialog.setting));
        new AccessRequestHandler(context, paramsBuilder).requestDndAccess();
        Context context2 = this.dialog.context;
        ToastAndListUtils.showToast(context2, R.string.settings_successfully_updated, context2, 0);
        this.dialog.refreshLabels();
        this.dialog.hideLoading();
        this.dialog.dismissAlert();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        CoroutineScope coroutineScope = (CoroutineScope) param1;
        Continuation continuation = (Continuation) param2;
        DndSaveContinuation lambda = new DndSaveContinuation(this.dialog, continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        DndSaveContinuation invoke = new DndSaveContinuation(this.dialog, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) invoke;
    }

    public DndSaveContinuation(DndAlertDialog dndAlertDialog, Continuation<? super DndSaveContinuation> continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, (Continuation) continuation);
        this.dialog = dndAlertDialog;
    }
}
