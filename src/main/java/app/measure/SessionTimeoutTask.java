/*
 * Runs one of two session-timeout actions for a BundleEventHandler, chosen by mode.
 */
package app.measure;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTimeoutTask implements Runnable {
  public final int mode;
  public final BundleEventHandler owner;
  public final long durationMillis;

  public SessionTimeoutTask(BundleEventHandler analytics, long value, int mode) {
    this.mode = mode;
    this.owner = analytics;
    this.durationMillis = value;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        BundleEventHandler analytics = owner;
        long newTimeout = this.durationMillis;
        // Mode 0 stores the value as the new timeout preference, then logs it.
        analytics.context.getPreferences().sessionTimeoutPref.set(newTimeout);
        analytics.context.getLogger().info.logWithValue(
            "Session timeout duration set", newTimeout);
        return;
      default:
        // Any other mode passes the value to handleSessionTimeout with true, then asks the service
        // client for an identifier, handing it a new reference that nothing here reads.
        owner.handleSessionTimeout(durationMillis, true);
        owner.context.getServiceClient().fetchIdentifier(new AtomicReference<>());
        return;
    }
  }
}
