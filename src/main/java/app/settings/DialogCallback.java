package app.settings;

/**
 * Callbacks of the temperature settings dialog.
 */
public interface DialogCallback {
    void onCancel();

    void onConfirm();
}
