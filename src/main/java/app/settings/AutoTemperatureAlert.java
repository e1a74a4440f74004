/*
 * Receives the Boolean result of a watch operation for an auto-temperature dialog. A true status
 * launches AutoTemperatureUpdate on a scope built from the main dispatcher. A false status only
 * hides the dialog's loading indicator.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

public final class AutoTemperatureAlert implements ResultListener<Boolean> {
    public final AutoTemperatureDialog alert;

    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
            if (((Result.Status2) result).status) {
                CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher), null, new AutoTemperatureUpdate(alert, null), 3);
            } else {
                // The setting is left unchanged on a false status.
                alert.hideLoading();
            }
        } else if (result instanceof Result.Success) {
        }
    }

    public AutoTemperatureAlert(AutoTemperatureDialog alert) {
        this.alert = alert;
    }
}
