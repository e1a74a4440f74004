/*
 * Captures one event and its options so BundleEventHandler can handle it later, on whatever thread
 * runs this task. run passes every captured field unchanged to handleDeferredEvent.
 */
package app.measure;

import android.os.Bundle;

public final class DeferredEventTask implements Runnable {
  public final long timestampMillis;
  public final boolean persistEvent;
  public final boolean notifyListeners;
  public final boolean isFirstPartyEvent;
  public final String appId;
  public final String origin;
  public final String eventName;
  public final BundleEventHandler owner;
  public final Bundle params;

  public DeferredEventTask(BundleEventHandler analytics, String appId, String eventName, long timestampMillis, Bundle params, boolean persistEvent, boolean notifyListeners, boolean isFirstPartyEvent) {
    this.owner = analytics;
    this.appId = appId;
    this.eventName = eventName;
    this.timestampMillis = timestampMillis;
    this.params = params;
    this.persistEvent = persistEvent;
    this.notifyListeners = notifyListeners;
    this.isFirstPartyEvent = isFirstPartyEvent;
    // Every task built by this constructor passes a null origin to the handler.
    this.origin = null;
  }

  @Override
  public final void run() {
    owner.handleDeferredEvent(appId, eventName, timestampMillis, params, persistEvent, notifyListeners, isFirstPartyEvent, origin);
  }
}
