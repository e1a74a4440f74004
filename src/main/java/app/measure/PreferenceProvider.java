/*
 * Opens the measurement preferences file lazily on first use and keeps it for later reads. Each
 * typed preference field is built with this provider, so its reads go through getPreferences().
 * Consent is stored as a string together with the source that set it, and canSetConsent compares
 * against that stored source. The collection flag has three states, so "never set" can be told
 * apart from "off".
 */
package app.measure;

import android.content.Context;
import android.content.SharedPreferences;

import measure.ConsentState;

/**
 * The measurement preferences ("com.google.android.gms.measurement.prefs"), read and written on
 * the worker thread, and the values kept in them.
 */
public final class PreferenceProvider {
    public final AppContext owner;
    /**
     * Null until the first getPrefs() call; from then on it holds the one opened file for every
     * read and write.
     */
    public SharedPreferences sharedPreferences;

    public final LongPreference firstOpenPref = new LongPreference(this, "first_open_time", 0);
    public final StringPreference referrerUri = new StringPreference(this, "deferred_attribution_cache");
    /**
     * The same object as referrerUri, so both names read and write the single
     * "deferred_attribution_cache" key.
     */
    public final StringPreference referrerPref = referrerUri;
    public final LongPreference referrerTimestamp = new LongPreference(this, "deferred_attribution_cache_timestamp", 0);
    public final StringPreference instanceIdPref = new StringPreference(this, "app_instance_id");
    public final StringPreference rolloutsPref = new StringPreference(this, "previous_rollouts");
    public final StringPreference settingsPref = new StringPreference(this, "default_event_parameters");
    public final LongPreference sessionTimeoutPref = new LongPreference(this, "session_timeout", 1800000);
    public final BooleanPreference startedPref = new BooleanPreference(this, "start_new_session", true);

    public PreferenceProvider(AppContext owner) {
        this.owner = owner;
    }

    /** Opens the preferences file before the core's first read. */
    public void setUp() {
        getPrefs();
    }

    public void checkThread() {
        owner.getScheduler().checkThread();
    }

    public SharedPreferences getPrefs() {
        // Only the first call opens the file; every later call returns the cached instance.
        if (sharedPreferences == null) {
            sharedPreferences = owner.context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /** What the stored values read through. */
    public SharedPreferences getPreferences() {
        return getPrefs();
    }

    public ConsentState getConsent() {
        // When nothing has been stored yet, "G1" is what ConsentState.fromString parses.
        return ConsentState.fromString(getPrefs().getString("consent_settings", "G1"));
    }

    /** A lower source outranks a higher one: the consent may be set when source is not above the stored one. */
    public boolean canSetConsent(int source) {
        // With no stored source the limit is 100, so any source up to 100 passes. Example: if 30
        // is stored, source 40 is refused and source 20 is allowed.
        return source <= getPrefs().getInt("consent_source", 100);
    }

    public void setConsent(ConsentState consent, int source) {
        // Both keys go through one editor, so the consent and its source are committed together;
        // apply() updates memory at once and writes to disk in the background.
        getPrefs().edit().putString("consent_settings", consent.toString()).putInt("consent_source", source).apply();
    }

    public Boolean getCollectionEnabled() {
        SharedPreferences prefs = getPrefs();
        // Returns null while the key is absent, so callers can tell "never set" from false. The
        // default true is never used, because contains() is checked first.
        return prefs.contains("measurement_enabled") ? Boolean.valueOf(prefs.getBoolean("measurement_enabled", true)) : null;
    }

    public void setCollectionEnabled(Boolean enabled) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // Null removes the key, which makes getCollectionEnabled report null again.
        if (enabled == null) {
            editor.remove("measurement_enabled");
        } else {
            editor.putBoolean("measurement_enabled", enabled);
        }
        editor.apply();
    }

    public void setDeferredCollection(boolean deferred) {
        getPrefs().edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }
}
