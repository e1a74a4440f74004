package app.core.model;

/**
 * Told how a file transfer to the band (a watch face, a wallpaper) goes: prepared, started, each
 * step and its progress in percent, the data all sent, completed, or failed with a message and
 * the band's status. The transfer helpers call the events under the names after the abstract
 * ones; each hands on to its event.
 */
public interface DeviceStateListener {
    /** The transfer failed or was refused: why, and the band's status. */
    void onFailed(String message, DeviceStatus status);

    /** The band was asked to take a file. */
    void onPrepared();

    /** Percent of the file sent, 0 to 100. */
    void onProgress(int progress);

    /** The band took the transfer and the data starts to flow. */
    void onStarted();

    /** All data was sent; the band has yet to confirm it. */
    void onTransferStopped();

    /** One more step went through while the transfer runs. */
    void onHeartbeat();

    /** The band confirmed the whole file. */
    void onCompleted();

    /** The band's old file could not be removed; the transfer still goes on. */
    void onDeleteFailed();

    default void onError(String message, DeviceStatus status) {
        onFailed(message, status);
    }

    default void onStatus(String message, DeviceStatus status) {
        onFailed(message, status);
    }

    default void onFailure(String message, DeviceStatus status) {
        onFailed(message, status);
    }

    default void onStatusChanged(String message, DeviceStatus status) {
        onFailed(message, status);
    }

    default void onTransferStarted() {
        onPrepared();
    }

    default void onSendStart() {
        onStarted();
    }

    default void onStart() {
        onStarted();
    }

    default void onDataSent() {
        onHeartbeat();
    }

    default void onUploading() {
        onHeartbeat();
    }

    default void onTransferComplete() {
        onTransferStopped();
    }

    default void onUploadComplete() {
        onTransferStopped();
    }

    default void onUploadFinished() {
        onTransferStopped();
    }

    default void onFinish() {
        onTransferStopped();
    }

    default void onSuccess() {
        onCompleted();
    }

    default void onTransferCompleted() {
        onCompleted();
    }

    default void onTransferEnded() {
        onCompleted();
    }

    default void onTransferFailed() {
        onDeleteFailed();
    }
}
