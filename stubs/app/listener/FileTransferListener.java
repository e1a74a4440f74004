package app.listener;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.DafitSaveContactsCommand and
 * SaveContactCoroutine name it: the steps of one file transfer to the band (start, percent done, end or error code).
 */
public interface FileTransferListener {
    void onStart();

    void onProgress(int progress);

    void onComplete();

    void onError(int error);
}
