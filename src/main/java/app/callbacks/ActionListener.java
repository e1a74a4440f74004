/*
 * Callback with two outcomes: onAccept for acceptance and onReject for rejection.
 */
package app.callbacks;

public interface ActionListener {
    void onAccept();

    void onReject();
}
