package app.datasave;

/** Told how a saving step ended: done, cancelled or failed. */
public interface CompletionCallback {
    void done();

    void onCancel();

    void onFailure();
}
