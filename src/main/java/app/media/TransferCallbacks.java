/*
 * Declares start, message and finish callbacks for a transfer.
 */
package app.media;

public interface TransferCallbacks {
    void onStarted(String str);
    void onMessage(String str, String str2);
    void onFinished(String str);
}
