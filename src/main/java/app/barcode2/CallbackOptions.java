package app.barcode2;

/** A logger's settings: whether it sends, the module it logs for, and the event type it sends as. */
public interface CallbackOptions {
    boolean isEnabled();

    String getModuleName();
}
