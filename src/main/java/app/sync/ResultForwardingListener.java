/*
 * Turns a user-profile Status2 into a Boolean Success with the same status for the next listener,
 * and records a true status as a user-profile update. Success and other results are dropped, and a
 * null next listener is skipped.
 */
package app.sync;

import app.core.model.UserProfile;
import app.dashboard.data.DecisionPrefs;
import app.watch.Result;
import app.watch.ResultListener;

public final class ResultForwardingListener implements ResultListener<UserProfile> {
    public final ResultListener<Boolean> next;

    @Override
    public final void onResult(Result<UserProfile> result) {
        Result value = result;
        if (value instanceof Result.Status2) {
            boolean onResult = ((Result.Status2) value).status;
            // Only true is written, so a false status leaves the stored flag as it was.
            if (onResult) {
                DecisionPrefs.INSTANCE.setUserProfileUpdate(onResult);
            }
            ResultListener<Boolean> listener = this.next;
            if (listener != null) {
                listener.onResult(new Result.Success<Boolean>(((Result.Status2) value).status));
            }
        } else
            if (value instanceof Result.Success) {

            }
    }

    public ResultForwardingListener(final ResultListener<Boolean> next) {
        this.next = next;
    }
}
