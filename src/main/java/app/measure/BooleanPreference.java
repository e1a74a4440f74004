/*
 * Reads and writes one boolean in the owner's shared preferences, falling back to a fixed default.
 */
package app.measure;

/** A boolean kept in the measurement preferences under its key. */
public final class BooleanPreference {
    public final PreferenceProvider owner;
    public final String key;
    public final boolean defaultValue;

    public BooleanPreference(PreferenceProvider owner, String key, boolean defaultValue) {
        this.owner = owner;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean get() {
        return owner.getPreferences().getBoolean(key, defaultValue);
    }

    public void set(boolean value) {
        // apply updates the in-memory value at once and the disk later, so a get right after this
        // sees the new value.
        owner.getPreferences().edit().putBoolean(key, value).apply();
    }
}
