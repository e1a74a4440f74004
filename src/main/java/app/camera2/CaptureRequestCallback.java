/*
 * Turns the outcome of one still-capture request into the state of a completer. Completion sets a
 * null value, while failure and cancellation set an ImageCaptureException with codes 2 and 3, and
 * the failure message carries the camera's reason value.
 */
package app.camera2;

public final class CaptureRequestCallback extends androidx.camera.core.impl.CameraCaptureCallback {
    public final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;

    @Override
    public final void onCaptureFailed(int captureConfigId, androidx.camera.core.impl.CameraCaptureFailure failure) {
        // For example, a failure reason of 1 produces the message "Capture request failed with
        // reason 1".
        String message = app.util.Builders.newBuilder("Capture request failed with reason ").append(failure.getReason()).toString();
        this.completer.setException(new androidx.camera.core.ImageCaptureException(2, message, null));
    }

    public CaptureRequestCallback(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public final void onCaptureCancelled(int captureConfigId) {
        this.completer.setException(new androidx.camera.core.ImageCaptureException(3, "Capture request is cancelled because camera is closed", null));
    }

    @Override
    public final void onCaptureCompleted(int captureConfigId, androidx.camera.core.impl.CameraCaptureResult result) {
        this.completer.set(null);
    }
}
