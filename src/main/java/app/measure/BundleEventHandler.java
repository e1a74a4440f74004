package app.measure;

import measure.ConsentState;

/**
 * The event side of measurement: the consent in force, the referrer tracker, the instance id,
 * collection on or off and the interceptor that sees events first.
 */
public final class BundleEventHandler {
    public final AppContext context;
    public final ReferrerTracker referrerTracker;
    public ConsentState consent = ConsentState.UNSET;
    public String instanceId;
    public boolean collecting;
    public EventInterceptor interceptor;

    public BundleEventHandler(AppContext context) {
        this.context = context;
        this.referrerTracker = new ReferrerTracker(context);
    }

    /** Stores the consent with its source when the source may overwrite the stored one. */
    public void setConsent(ConsentState state, int source, long timestamp) {
        PreferenceProvider preferences = context.getPreferences();
        if (preferences.canSetConsent(source)) {
            preferences.setConsent(state, source);
            applyConsent(state);
        }
    }

    public void applyConsent(ConsentState state) {
        this.consent = state;
    }

    public void restoreInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void startCollection() {
        collecting = true;
    }

    /**
     * Logs an event that was deferred to the worker: while collection is on, the interceptor sees it
     * first and it is counted.
     */
    public void handleDeferredEvent(String appId, String eventName, long timestamp, android.os.Bundle params,
                                    boolean persist, boolean notifyListeners, boolean firstParty, String origin) {
        if (!collecting) {
            return;
        }
        if (interceptor != null && !firstParty) {
            interceptor.intercept(origin, eventName, params, timestamp);
        }
        loggedEvents++;
    }

    public int loggedEvents;
    public android.os.Bundle defaultParameters;
    public long sessionTimeout;

    /** The parameters added to every event from now on (a null bundle clears them). */
    public void dispatch(android.os.Bundle parameters, long timestamp) {
        defaultParameters = parameters == null ? null : new android.os.Bundle(parameters);
    }

    /** The session timed out: the next event starts a new session. */
    public void handleSessionTimeout(long timestamp, boolean startNew) {
        sessionTimeout = timestamp;
        if (startNew) {
            context.getPreferences().startedPref.set(true);
        }
    }

    public void setInterceptor(EventInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /** Stores the setting when asked to persist it, and starts or stops collection. */
    public void setCollectionEnabled(Boolean enabled, boolean persist) {
        if (persist) {
            context.getPreferences().setCollectionEnabled(enabled);
        }
        collecting = enabled == null || enabled;
    }
}
