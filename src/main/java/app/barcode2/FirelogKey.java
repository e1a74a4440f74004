/*
 * Compares by value: two keys are equal only when their module name, enable flag and event type
 * all match. hashCode mixes the same three fields, so equal keys get equal hashes.
 */
package app.barcode2;

/** A Firelog logger's settings: the module it logs for, whether Firelog is on, and the event type. */
public final class FirelogKey extends EventConfig {
    public final String moduleName;
    public final boolean enableFirelog;
    public final int firelogEventType;

    public FirelogKey(String moduleName, boolean enableFirelog, int firelogEventType) {
        this.moduleName = moduleName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public boolean isEnabled() {
        return enableFirelog;
    }

    @Override
    public String getModuleName() {
        return moduleName;
    }

    @Override
    public boolean equals(Object other) {
        // The instanceof test also rejects null.
        if (!(other instanceof FirelogKey)) {
            return false;
        }
        FirelogKey key = (FirelogKey) other;
        return moduleName.equals(key.moduleName) && enableFirelog == key.enableFirelog && firelogEventType == key.firelogEventType;
    }

    @Override
    public int hashCode() {
        // The flag uses the same values as Boolean.hashCode. For example, a name hashing to 0,
        // enabled, with type 5 gives (0*31+1231)*31+5 = 38166.
        return (moduleName.hashCode() * 31 + (enableFirelog ? 1231 : 1237)) * 31 + firelogEventType;
    }
}
