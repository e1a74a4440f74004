package io.fotoapparat.routine;

import android.hardware.Camera;

import app.camera.device.CameraSlot;
import io.fotoapparat.Fotoapparat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Part of the replacement of Fotoapparat (not served): stops the started camera's preview and
 * releases the camera; nothing if none was started.
 */
public class StopRoutine implements Function0<Unit> {
    public final Fotoapparat fotoapparat;

    public StopRoutine(Fotoapparat fotoapparat) {
        this.fotoapparat = fotoapparat;
    }

    @Override
    public Unit invoke() {
        fotoapparat.logger.logMethodCall();
        if (fotoapparat.device.selectedCameraDeferred.isCompleted() && !fotoapparat.device.selectedCameraDeferred.isCancelled()
                && fotoapparat.device.selectedCameraDeferred.getCompletionExceptionOrNull() == null) {
            CameraSlot slot = fotoapparat.device.getSelectedCamera();
            Camera camera = slot.camera;
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                slot.camera = null;
            }
        }
        fotoapparat.started = false;
        return Unit.INSTANCE;
    }
}
