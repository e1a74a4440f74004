package app.measure;

/**
 * Part of the replacement of the measurement library's internals that the tree copied in part:
 * the definition of one flag, known by its name. Its value comes from the flag supplier that reads
 * it (a ValueSupplier); where none is delivered the reader keeps its own default.
 */
public final class ConfigKey<V> {
    public final String name;

    public ConfigKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
