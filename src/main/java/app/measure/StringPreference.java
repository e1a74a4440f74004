/*
 * Caches one string from the owner's shared preferences, loaded lazily on first read and written
 * through on each set.
 */
package app.measure;

import com.google.android.gms.common.internal.Preconditions;

public final class StringPreference {
    public final PreferenceProvider owner;
    public final String key;

    public String value;

    public boolean loaded;

    public StringPreference(PreferenceProvider owner, String key) {
        this.owner = owner;
        Preconditions.checkNotEmpty(key);
        this.key = key;
    }

    public final String getValue() {
        if (!loaded) {
            loaded = true;
            // An absent key reads as null, and that null is cached too.
            value = owner.getPreferences().getString(key, null);
        }
        return value;
    }

    public final void setValue(final String value) {
        var editor = owner.getPreferences().edit();
        // Putting null removes the key from the preferences; the cache then holds null as well.
        editor.putString(key, value);
        editor.apply();
        this.value = value;
    }

    public final String get() {
        return getValue();
    }

    public final void set(String value) {
        setValue(value);
    }
}
