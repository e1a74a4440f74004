/*
 * Gathers each completed capture result that is a TotalCaptureResult into the owner's collection
 * b.
 */
package app.camera2;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

public final class CaptureResultCollector extends androidx.camera.core.impl.CameraCaptureCallback {
    public final k2_2 owner;

    @Override
    public final void onCaptureCompleted(int captureConfigId, androidx.camera.core.impl.CameraCaptureResult result) {
        CaptureResult captureResult = result.getCaptureResult();
        // The instanceof test already rejects null, so this one check drops both missing and
        // non-total results without error.
        if (captureResult == null || !(captureResult instanceof TotalCaptureResult)) return;
        this.owner.b.add((TotalCaptureResult)captureResult);
    }

    public CaptureResultCollector(k2_2 owner) {
        this.owner = owner;
    }
}
