package io.fotoapparat.routine;

import android.hardware.Camera;

import java.util.concurrent.CountDownLatch;

import app.camera.device.CameraSession;
import app.camera.device.CameraSlot;
import io.fotoapparat.result.Photo;
import kotlin.jvm.functions.Function0;

/**
 * Part of the replacement of Fotoapparat (not served): takes a JPEG with the started camera, then
 * goes on with its preview. The photo's rotation is the camera sensor's mounting.
 */
public class TakePhotoRoutine implements Function0<Photo> {
    public final CameraSession device;

    public TakePhotoRoutine(CameraSession device) {
        this.device = device;
    }

    @Override
    public Photo invoke() {
        CameraSlot slot = device.getSelectedCamera();
        slot.logger.logMethodCall();
        Camera camera = slot.camera;
        CountDownLatch latch = new CountDownLatch(1);
        byte[][] jpeg = new byte[1][];
        camera.takePicture(null, null, (data, taken) -> {
            jpeg[0] = data;
            latch.countDown();
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        camera.startPreview();
        int sensor = slot.characteristics.cameraOrientation.degrees;
        return new Photo(jpeg[0], slot.characteristics.mirrored ? (360 - sensor) % 360 : sensor);
    }
}
