/*
 * Handles the band's answer to the user info that syncProfile sends.
 */
package app.sync;

import app.core.model.UserProfile;
import app.dashboard.data.DecisionPrefs;
import app.watch.Result;
import app.watch.ResultListener;

public final class PrefSetCallback implements ResultListener<UserProfile> {
    public final ResultListener<Boolean> delegate;

    public PrefSetCallback(ResultListener<Boolean> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onResult(Result<UserProfile> result) {
        // Any Status2, true or false, sets the profile-update flag and reports true to the
        // optional delegate. Other results update nothing, and the delegate is not called.
        if (result instanceof Result.Status2) {
            DecisionPrefs.INSTANCE.setUserProfileUpdate(true);
            ResultListener<Boolean> delegate = this.delegate;
            if (delegate != null) {
                delegate.onResult(new Result.Success<>(Boolean.TRUE));
            }
        } else {
            boolean isSuccess = result instanceof Result.Success;
        }
    }
}
