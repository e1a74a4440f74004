package nf;

import app.fit.ResultListener;
import app.logging.Logger2;

/** Told how revoking the app's Google Fit access ends when a band is unpaired; it only logs it. */
public final class RevokeAccessListener implements ResultListener {
    @Override
    public void onResult(boolean isSuccess) {
        Logger2.debug("Google Fit access revoked: " + isSuccess);
    }
}
