/*
 * Caches one long value from the owner's shared preferences, reading it on first access and
 * writing through on each set.
 */
package app.measure;

import com.google.android.gms.common.internal.Preconditions;

public final class LongPreference {
    public final PreferenceProvider owner;
    public final String key;
    public final long defaultValue;

    public long cachedValue;
    public boolean loaded;

    public LongPreference(PreferenceProvider owner, String key, long defaultValue) {
        this.owner = owner;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getValue() {
        // The read happens once; later calls return the cache even if the stored value changes
        // elsewhere.
        if (!loaded) {
            loaded = true;
            cachedValue = owner.getPreferences().getLong(key, defaultValue);
        }
        return cachedValue;
    }

    public final void setValue(final long value) {
        var editor = owner.getPreferences().edit();
        editor.putLong(key, value);
        // apply updates the in-memory preferences at once and saves to disk later.
        editor.apply();
        cachedValue = value;
    }

    public final long get() {
        return getValue();
    }

    public final void set(long value) {
        setValue(value);
    }
}
