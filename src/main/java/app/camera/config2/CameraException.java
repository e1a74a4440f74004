/*
 * Unchecked camera failure carrying a message; the one-argument form passes a null cause.
 */
package app.camera.config2;

public class CameraException extends RuntimeException {
    public CameraException(String message) {
        super(message, null);
    }

    public CameraException(String message, Throwable cause) {
        super(message, cause);
    }

}
