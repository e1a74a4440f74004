package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

import kotlinx.coroutines.Dispatchers;

public final class HighHeartRateResultCallback implements ResultListener<Boolean> {
    public final boolean enabled;
    public final HighHeartRateSettingDialog owner;

    public HighHeartRateResultCallback(boolean enabled, HighHeartRateSettingDialog owner) {
        this.enabled = enabled;
        this.owner = owner;
    }

    @Override
    public void onResult(Result<Boolean> result) {
        // Only Status2 saves, on the main dispatcher; Success and other results leave the dialog
        // and its loading state as they are.
        if (result instanceof Result.Status2) {
            CommonUtils.startCoroutine(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                null, new HighHeartRateSaveTask(enabled, owner, result, null), 3);
        } else if (result instanceof Result.Success) {
            // No action for this result.
        }
    }
}
