/*
 * Callback interface for reporting text messages and the completion of an operation.
 */
package app.listeners;

public interface StatusListener {
    void onComplete();
    void onMessage(String message);
}
