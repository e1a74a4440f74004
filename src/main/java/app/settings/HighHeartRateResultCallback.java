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
        // Only the band's yes (Status2 true) saves, on the main dispatcher; a refusal, Success and
        // other results give the dialog's controls back, on the main thread too.
        if (result instanceof Result.Status2 && ((Result.Status2) result).status) {
            CommonUtils.startCoroutine(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                null, new HighHeartRateSaveTask(enabled, owner, result, null), 3);
        } else {
            owner.handler.post(owner::hideLoading);
        }
    }
}
