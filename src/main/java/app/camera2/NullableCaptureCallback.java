/*
 * Forwards the outcome of one camera capture to an optional completer. Completion sets the
 * CameraCaptureResult, cancellation sets OperationCanceledException with "Camera is closed", and
 * failure wraps the CameraCaptureFailure in CameraControlException.
 */
package app.camera2;

public final class NullableCaptureCallback extends androidx.camera.core.impl.CameraCaptureCallback {
    public final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;

    /**
     * This constructor sets completer to null, and each callback checks for null first, so with it
     * the callbacks neither throw nor resolve anything.
     */
    public NullableCaptureCallback() {
        completer = null;
    }

    @Override
    public final void onCaptureCancelled(int captureConfigId) {
        androidx.concurrent.futures.CallbackToFutureAdapter.Completer current = this.completer;
        if (current != null) {
            current.setException(new androidx.camera.core.CameraControl.OperationCanceledException("Camera is closed"));
        }
    }

    @Override
    public final void onCaptureCompleted(int captureConfigId, androidx.camera.core.impl.CameraCaptureResult result) {
        androidx.concurrent.futures.CallbackToFutureAdapter.Completer current = this.completer;
        if (current != null) {
            current.set(result);
        }
    }

    @Override
    public final void onCaptureFailed(int captureConfigId, androidx.camera.core.impl.CameraCaptureFailure failure) {
        androidx.concurrent.futures.CallbackToFutureAdapter.Completer current = this.completer;
        if (current != null) {
            current.setException(new androidx.camera.core.impl.CameraControlInternal.CameraControlException(failure));
        }
    }
}
