/*
 * Reacts to the band's answer after a lift-to-wake change from WristViewDialog. On a yes, onResult
 * starts a coroutine on the main dispatcher that saves the new state locally, uploads it as a
 * small JSON body, tells the user and closes the dialog. Other results only hide the loading
 * indicator. The coroutine class carries the setting and the dialog from the callback into that
 * work.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;

import app.chart.ChartStyler;
import app.core.model.LiftWristConfig;
import app.core.model.UserProfile;
import app.dashboard.data.ReflexPreferences;
import app.sync2.AccessRequestHandler;
import app.sync2.ToastAndListUtils;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

import kotlin.jvm.functions.Function2;

import com.titan.smartworld.R;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Handles the band's reply to a lift-to-wake change. Only the band's yes (a Status2 true result)
 * saves; a refusal or any other result gives the dialog's button back.
 */
public final class LiftWristResultCallback implements ResultListener<UserProfile> {

    /**
     * The value sent to the band; its isEnabled flag is what gets saved and uploaded once the band
     * agrees.
     */
    public final LiftWristConfig setting;
    public final WristViewDialog owner;

    public LiftWristResultCallback(LiftWristConfig wistSetting, WristViewDialog setToneDialog) {
        this.setting = wistSetting;
        this.owner = setToneDialog;
    }

    @Override
    public final void onResult(Result<UserProfile> result) {

        // Both checks are needed: a Status2 carrying false falls to the else branch, as does a
        // Success or any other result type.
        if (result instanceof Result.Status2 && ((Result.Status2) result).status) {
            Dispatchers dispatchers = Dispatchers.INSTANCE;
            // The main dispatcher is used because the work below updates the dialog's views and
            // shows a toast.
            CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null,
                    new LiftWristResultCoroutine(setting, owner, null), 3);
        } else {
            // On the main thread too, as it touches the dialog's views.
            owner.getBinding().loadingContainer.post(() -> WristViewDialog.hideLoadingIndicator(owner));
        }
    }


    @DebugMetadata(c = "caldabex.reflex.alert.LiftWristViewAlert$performOperation$2$onResult$1", f = "LiftWristViewAlert.kt", l = {}, m = "invokeSuspend")
    public static final class LiftWristResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        public final LiftWristConfig setting;
        public final WristViewDialog owner;

        public LiftWristResultCoroutine(LiftWristConfig setting, WristViewDialog owner, Continuation<? super LiftWristResultCoroutine> continuation) {
            super(2, (kotlin.coroutines.Continuation) continuation);
            this.setting = setting;
            this.owner = owner;
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            // Builds a fresh coroutine bound to the given continuation and runs its body at once
            // with Unit as input.
            return (
                    (LiftWristResultCoroutine) (Continuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object inputData, Continuation<?> continuation) {
            // The input data is ignored; each new instance carries the same setting and dialog.
            return (Continuation<Unit>) (Continuation) new LiftWristResultCoroutine(setting, this.owner, (Continuation) continuation);
        }

        @Override
        public final Object invokeSuspend(Object inputData) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Called on the incoming value before any state changes, so the save, upload and
            // dialog updates run only if it returns.
            ChartStyler.throwIfFailure(inputData);
            // The local preference is written before the upload request is made, so it holds the
            // new value whatever that request does.
            ReflexPreferences.INSTANCE.setLiftToView(this.setting.isEnabled);
            // Upload the new lift-to-wake state
            com.google.gson.JsonObject settingsJson = new com.google.gson.JsonObject();
            settingsJson.addProperty("wristSense", this.setting.isEnabled);
            new AccessRequestHandler(this.owner.context, settingsJson).sendRequest();
            Context context = this.owner.context;
            ToastAndListUtils.showToast(context, R.string.settings_successfully_updated, context, 0);
            // Loading is hidden before updateToggleText and dismissAndRecord, so closing the
            // dialog is the last step.
            WristViewDialog.hideLoadingIndicator(owner);
            this.owner.updateToggleText();
            this.owner.dismissAndRecord();
            return Unit.INSTANCE;
        }
    }

}
