package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import app.core.model.LiftWristConfig;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.watch.Result;
import app.watch.ResultListener;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

/**
 * Handles the result for WristViewDialog. Every Status2 starts the save, whether its boolean is
 * true or false.
 */
public final class WristSenseResultCallback implements ResultListener<Boolean> {
    public final WristViewDialog owner;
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
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WristSenseSaveCoroutine(this.settings, this.owner, null));
            return;
        }
        // Results other than Status2 start nothing.
        boolean isSuccess = result instanceof Result.Success;
    }
}
