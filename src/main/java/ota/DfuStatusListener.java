package ota;

/**
 * Hears a band's firmware transfer (DFU) through its steps: starting on the band at an address,
 * the band switched into DFU mode, each percent sent, an error, and completion. It is the
 * StatusListener a band's manager is handed (DeviceBridge.register) to hear its firmware update.
 */
public interface DfuStatusListener extends app.core.model.StatusListener {
    /** The transfer is starting on the band at this address. */
    void sendTitle(String address);

    /** The band at this address is being put into DFU mode. */
    void sendText(String address);

    /** The share of the firmware sent so far, 0 to 100. */
    void setProgress(int percent);

    /** The transfer failed with this message. */
    void showMessage(String message);

    /** The transfer completed. */
    void dismiss();
}
