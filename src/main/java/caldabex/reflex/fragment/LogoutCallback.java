package caldabex.reflex.fragment;

import app.fit.ResultListener;

/**
 * What the Google Fit logout screen hears when the Fit link has been removed (or the removal
 * failed): FitAuthManager.revokeAccess reports to it as its ResultListener.
 */
public interface LogoutCallback extends ResultListener {
    void onLogoutResult(boolean success);

    @Override
    default void onResult(boolean isSuccess) {
        onLogoutResult(isSuccess);
    }
}
