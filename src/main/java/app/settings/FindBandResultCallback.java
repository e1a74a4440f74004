/*
 * Receives the outcome of a find-band request and routes it to FindBandDialog. A Status2 result
 * carrying true starts FindBandUiCoroutine on a main-dispatcher scope, which switches the dialog
 * into its searching state. Status2 with false only hides the loading indicator. Other results do
 * nothing.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class FindBandResultCallback implements ResultListener<Boolean> {
    public final FindBandDialog owner;

    public FindBandResultCallback(FindBandDialog findBandDialog) {
        this.owner = findBandDialog;
    }

    @Override // app.watch.ResultListener
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
            if (((Boolean) ((Result.Status2) result).status).booleanValue()) {
                Dispatchers dispatchers = Dispatchers.INSTANCE;
                // Update the dialog on the main thread
                CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, new FindBandUiCoroutine(this.owner, null), 3);
            } else {
                // A false status only hides the loading indicator; no search view or timeout is
                // started.
                FindBandDialog.hideLoadingIndicator(this.owner);
            }
        } else {
            boolean isSuccess = result instanceof Result.Success;
        }
    }
}
