/*
 * Records a UserProfile reply's status in DecisionPrefs and then passes a Success(true) to the
 * next handler, if one was given. It completes no queue request itself.
 */
package app.sync;

import app.core.model.UserProfile;
import app.dashboard.data.DecisionPrefs;
import app.watch.Result;
import app.watch.ResultListener;

public final class SyncChainHandler implements ResultListener<UserProfile> {
    public final ResultListener<Boolean> nextHandler;

    public SyncChainHandler(ResultListener<Boolean> nextHandler) {
        this.nextHandler = nextHandler;
    }

    @Override
    public final void onResult(Result<UserProfile> result) {
        if (result instanceof Result.Status2) {
            boolean status = ((Result.Status2<?>) result).status;
            DecisionPrefs.INSTANCE.setUserProfileUpdate(status);

            if (nextHandler != null) {
                // The next handler gets true even when the status was false, and a Success result
                // is not forwarded at all.
                nextHandler.onResult(new Result.Success<>(true));
            }
        } else if (result instanceof Result.Success) {
        }
    }
}
