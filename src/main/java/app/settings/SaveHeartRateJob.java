/*
 * Coroutine body that runs after a band accepts the single auto heart-rate command. It stores the
 * enable flag and the seek bar's interval in the dialog's alertSetting and saves that to
 * ReflexPreferences. It then sends the setting as the "heartrate" member of a JSON object through
 * AccessRequestHandler and shows a success toast. Finally it unlocks the controls, repaints and
 * dismisses the dialog; it touches views, so it is launched on the main dispatcher.
 */
package app.settings;

import android.content.Context;

import app.dashboard.data.ReflexPreferences;
import app.databinding.WatchfaceDetailBinding;
import app.sync2.AccessRequestHandler;
import app.sync2.ToastAndListUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.titan.smartworld.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c="caldabex.reflex.alert.AutoHeartRateAlert$performOperation$2$onResult$1", f="AutoHeartRateAlert.kt", l={}, m="invokeSuspend")
public final class SaveHeartRateJob
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final AutoHeartRateDialog dialog;
    public final boolean enabled;

    public SaveHeartRateJob(AutoHeartRateDialog autoHeartRateDialog, boolean enabled, Continuation<? super SaveHeartRateJob> continuation) {
        super(2, (Continuation)continuation);
        this.dialog = autoHeartRateDialog;
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        return (Continuation<Unit>)(Continuation)new SaveHeartRateJob(this.dialog, this.enabled, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body has no suspension points, so invoke runs a fresh copy to the end in one call
        // and returns Unit.
        SaveHeartRateJob job = new SaveHeartRateJob(this.dialog, this.enabled, (Continuation)continuation);
        job.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(object);
        this.dialog.alertSetting.setEnable(this.enabled);
        AutoHeartRateDialog autoHeartRateDialog = this.dialog;
        // The frequency is read from the seek bar when the job runs, not when the command was
        // sent.
        autoHeartRateDialog.alertSetting.setFrequency(((WatchfaceDetailBinding)autoHeartRateDialog.getBinding()).seekBar.getProgress());
        ReflexPreferences.INSTANCE.setAutoHrDetect(this.dialog.alertSetting);
        Context context = this.dialog.context;
        JsonObject json = new JsonObject();
        json.add("heartrate", new Gson().toJsonTree(this.dialog.alertSetting));
        new AccessRequestHandler(context, json).sendRequest();
        Context toastContext = this.dialog.context;
        ToastAndListUtils.showToast(toastContext, R.string.settings_successfully_updated, toastContext, 0);
        // Unlocking comes before refreshUi, which reads the just-saved preferences. dismissAndSave
        // runs last, so the screen time is logged and the listener is told only after everything
        // is stored.
        AutoHeartRateDialog.hideLoading(this.dialog);
        this.dialog.refreshUi();
        this.dialog.dismissAndSave();
        return Unit.INSTANCE;
    }
}
