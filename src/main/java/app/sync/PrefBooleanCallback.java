/*
 * Turns the band's status answer to a profile write into a Boolean for an optional caller,
 * recording a true status in DecisionPrefs.
 */
package app.sync;

import app.core.model.UserProfile;
import app.dashboard.data.DecisionPrefs;
import app.watch.Result;
import app.watch.ResultListener;

public final class PrefBooleanCallback implements ResultListener<UserProfile> {
    public final ResultListener<Boolean> delegate;

    @Override
    public final void onResult(Result<UserProfile> result) {
        if (result instanceof Result.Status2) {
            Result.Status2 statusResult = (Result.Status2) result;
            boolean status = statusResult.status;
            // A false status leaves the stored flag as it was but is still passed on.
            if (status) {
                DecisionPrefs.INSTANCE.setUserProfileUpdate(status);
            }

            ResultListener<Boolean> delegate = this.delegate;
            // The delegate may be null. Results other than Status2 reach no one, and no queue
            // command is completed here.
            if (delegate != null) {
                delegate.onResult(new Result.Success<>(statusResult.status));
            }
        } else {
            boolean isSuccess = result instanceof Result.Success;
        }
    }

    public PrefBooleanCallback(ResultListener<Boolean> delegate) {
        this.delegate = delegate;
    }
}
