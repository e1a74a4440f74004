/*
 * Abstract request with a kind code and an enabled flag, which resolveIntent casts to
 * AppUpdateOptions.
 */
package app.auth;

public abstract class ReminderRequest {
    public abstract int getKind();

    public abstract boolean isEnabled();
}
