/*
 * Callbacks for a transfer starting, finishing, or failing with a message.
 */
package app.media;

public interface TransferListener {
    void onStart();

    void onFinish();

    void onError(String msg);
}
