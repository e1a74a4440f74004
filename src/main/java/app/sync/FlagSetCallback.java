/*
 * After a Status2 result of either status, marks the user profile as updated in DecisionPrefs and
 * reports Success(TRUE) to the delegate. A null delegate is allowed and is skipped.
 */
package app.sync;

import app.core.model.UserProfile;
import app.dashboard.data.DecisionPrefs;
import app.watch.Result;
import app.watch.ResultListener;

public final class FlagSetCallback implements ResultListener<UserProfile> {
    public final ResultListener<Boolean> delegate;

    public FlagSetCallback(ResultListener<Boolean> resultListener) {
        this.delegate = resultListener;
    }

    @Override
    public final void onResult(Result<UserProfile> result) {
        if (result instanceof Result.Status2) {
            DecisionPrefs.INSTANCE.setUserProfileUpdate(true);
            ResultListener<Boolean> resultListener = this.delegate;
            if (resultListener != null) {
                resultListener.onResult(new Result.Success<>(Boolean.TRUE));
            }
        } else if (result instanceof Result.Success) {
        }
    }
}
