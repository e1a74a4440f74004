package app.model2;

import app.core.model.UserProfile;
import app.watch.Result;
import app.watch.ResultListener;

public final class NoOpUnitCallback implements ResultListener<UserProfile.UnitHourInfo> {
    /**
     * Discards the band's answer to the units and hour-format settings, success or failure alike.
     */
    @Override
    public final void onResult(Result<UserProfile.UnitHourInfo> result) {
    }
}
