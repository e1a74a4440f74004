package app.barcode2;

/** The barcode logger's shared state across loggers: the events sent, counted by name. */
public final class DetectorHolder {
    public final java.util.Map<String, Integer> sent = new java.util.HashMap<>();
}
