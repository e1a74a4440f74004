/*
 * Holds fixed reminder display values, a time window and four pending intents, and picks one of
 * the intents for a request. resolveIntent reads the update type and the deletion permission from
 * the request. It returns the matching primary or secondary intent when that intent is present.
 * Otherwise it returns the paired fallback, but only when deletion is allowed and the window is
 * not inverted.
 */
package app.auth;

import android.app.PendingIntent;

public final class ReminderConfig {

    public final String name;
    public final int sound;
    public final int icon;
    public final int color;
    public final int flags;
    public final long startTime;
    public final long endTime;
    public final PendingIntent secondaryIntent;
    public final PendingIntent fallbackIntent;
    public final PendingIntent secondaryFallbackIntent;
    public final PendingIntent primaryIntent;
    public boolean enabled = false;

    /**
     * The arguments come in the order secondary, primary, secondary fallback, fallback, which
     * differs from the field order, so callers must pass them in this order.
     */
    public ReminderConfig(String name, int sound, int icon, int color, int flags, long startTime, long endTime,
            PendingIntent secondaryIntent, PendingIntent primaryIntent, PendingIntent secondaryFallbackIntent,
            PendingIntent fallbackIntent) {
        this.name = name;
        this.sound = sound;
        this.icon = icon;
        this.color = color;
        this.flags = flags;
        this.startTime = startTime;
        this.endTime = endTime;
        this.secondaryIntent = secondaryIntent;
        this.primaryIntent = primaryIntent;
        this.secondaryFallbackIntent = secondaryFallbackIntent;
        this.fallbackIntent = fallbackIntent;
    }

    // Picks the intent for the requested type; the fallback one is only used when allowed and startTime <= endTime.
    public final PendingIntent resolveIntent(ReminderRequest cleartextTrafficCallback) {
        // Throws ClassCastException if the request is not an AppUpdateOptions.
        AppUpdateOptions appUpdateOptions = (AppUpdateOptions) cleartextTrafficCallback;
        int updateType = appUpdateOptions.updateType;
        boolean useFallback = false;
        // Example: type 0, a null primaryIntent, deletion allowed and startTime 5 with endTime 5
        // gives fallbackIntent, while startTime 6 gives null.
        if (updateType == 0) {
            PendingIntent intent = this.primaryIntent;
            if (intent != null) {
                return intent;
            }
            if (appUpdateOptions.allowAssetPackDeletion && this.startTime <= this.endTime) {
                useFallback = true;
            }
            if (useFallback) {
                return this.fallbackIntent;
            }
        } else if (updateType == 1) {
            PendingIntent intent = this.secondaryIntent;
            if (intent != null) {
                return intent;
            }
            if (appUpdateOptions.allowAssetPackDeletion && this.startTime <= this.endTime) {
                useFallback = true;
            }
            if (useFallback) {
                return this.secondaryFallbackIntent;
            }
        }
        // Reached for any type other than 0 and 1, or when no fallback applies.
        return null;
    }
}
