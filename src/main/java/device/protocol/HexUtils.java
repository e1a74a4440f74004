package device.protocol;

import android.hardware.Camera;

import camera.DeviceOrientation;
import camera.characteristics.Characteristics;
import camera.characteristics.LensPosition;

/** Helpers its callers share: the band's camera request codes and a phone camera's characteristics. */
public final class HexUtils {

    /** Codes of the band's camera requests (byte 2 of a 0x07 0x40/0x01 packet): mode 0x07, exit 0x06, capture 0x0B. */
    public static final byte[] validCodes = {0x07, 0x06, 0x0B};

    private HexUtils() {
    }

    /** The characteristics of the phone camera with this id, as Camera.getCameraInfo reports them. */
    public static Characteristics fromCameraId(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        LensPosition lensPosition;
        switch (info.facing) {
            case Camera.CameraInfo.CAMERA_FACING_BACK:
                lensPosition = LensPosition.Back.INSTANCE;
                break;
            case Camera.CameraInfo.CAMERA_FACING_FRONT:
                lensPosition = LensPosition.Front.INSTANCE;
                break;
            default:
                lensPosition = LensPosition.External.INSTANCE;
        }
        DeviceOrientation orientation;
        switch (info.orientation) {
            case 90:
                orientation = DeviceOrientation.Sideways.Rotated90.INSTANCE;
                break;
            case 180:
                orientation = DeviceOrientation.Upright.UpsideDown.INSTANCE;
                break;
            case 270:
                orientation = DeviceOrientation.Sideways.Rotated270.INSTANCE;
                break;
            default:
                orientation = DeviceOrientation.Upright.Normal.INSTANCE;
        }
        return new Characteristics(cameraId, lensPosition, orientation,
                info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /** The rest of [input] read to its end (the band test screen's watch face assets). */
    public static byte[] readBytes(java.io.InputStream input) throws java.io.IOException {
        return kotlin.io.ByteStreamsKt.readBytes(input);
    }

    /** Logs a view's size under a label ("\tdesired (w,h)" 120, 48), for layout debugging. */
    public static void debugLog(String label, int width, int height) {
        android.util.Log.d("HexUtils", label + " " + width + ", " + height);
    }
}
