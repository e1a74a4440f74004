/*
 * Callback pair reporting whether an operation succeeded or failed.
 */
package app.reflex.ota;

public interface StatusListener {

    void onFailure();

    void onSuccess();
}
