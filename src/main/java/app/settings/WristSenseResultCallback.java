/*
 * Receives the outcome of sending a lift-wrist setting to the band for WristViewDialog. Any
 * Status2 result, whatever its boolean, starts WristSenseSaveCoroutine on a main-dispatcher scope.
 * That coroutine carries the settings captured at construction. Other results are ignored.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import app.core.model.LiftWristConfig;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class WristSenseResultCallback implements ResultListener<Boolean> {
    public final WristViewDialog owner;
    /**
     * The settings that were sent, kept so the coroutine saves the same enabled flag.
     */
    public final LiftWristConfig settings;

    public WristSenseResultCallback(LiftWristConfig liftWristConfig, WristViewDialog wristViewDialog) {
        this.settings = liftWristConfig;
        this.owner = wristViewDialog;
    }

    @Override // app.watch.ResultListener
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
            Dispatchers dispatchers = Dispatchers.INSTANCE;
            // Save and update the dialog on the main thread
            CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, new WristSenseSaveCoroutine(this.settings, this.owner, null), 3);
            return;
        }
        boolean isSuccess = result instanceof Result.Success;
    }
}
