/*
 * Finishes a confirmed find-phone change inside a coroutine. It sends the current findPhone value
 * through AccessRequestHandler, shows a success toast, refreshes the dialog's loading and toggle
 * views, notifies the optional actionListener and then dismisses the dialog. It reads
 * findPhoneEnabled after FindPhoneSwitchCallback has flipped and saved it.
 */
package app.settings;

import kotlin.ResultKt;

import android.content.Context;

import com.google.gson.JsonObject;
import com.titan.smartworld.R;

import app.sync2.AccessRequestHandler;
import app.sync2.ToastAndListUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "caldabex.reflex.alert.FindPhoneAlert$performOperation$3$onResult$1",
        f = "FindPhoneAlert.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FindPhoneCallback2OnResult1 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FindPhoneDialog f;

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any settings are sent or any UI changes.
        ResultKt.throwOnFailure(outcome);
        Context context = this.f.context;
        JsonObject dndSettings = new JsonObject();
        // Sends the already-flipped findPhoneEnabled under the key "findPhone".
        dndSettings.addProperty("findPhone", this.f.findPhoneEnabled);

        AccessRequestHandler accessRequestHandler = new AccessRequestHandler(context, dndSettings);
        accessRequestHandler.requestDndAccess();
        ToastAndListUtils.showToast(this.f.context, R.string.settings_successfully_updated, this.f.context, 0);

        this.f.hideLoading();
        this.f.updateToggleText();

        // actionListener may be null; in that case the dialog is dismissed without notifying
        // anyone.
        SettingsCallback callback = this.f.actionListener;
        if (callback != null) {
            callback.onCancel();
        }

        // Dismissal comes after all the view updates and the listener call.
        this.f.dismissAndRecord();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored; the copy is bound to the same dialog.
        return new FindPhoneCallback2OnResult1(this.f, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FindPhoneCallback2OnResult1)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    public FindPhoneCallback2OnResult1(FindPhoneDialog dialog, Continuation completion) {
        super(2, completion);
        this.f = dialog;
    }
}
