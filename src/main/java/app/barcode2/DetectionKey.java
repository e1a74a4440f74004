package app.barcode2;

/** The kind of a barcode log event; events of one kind are sent at most every 30 seconds. */
public final class DetectionKey {
    public final String name;

    public DetectionKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DetectionKey && ((DetectionKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
