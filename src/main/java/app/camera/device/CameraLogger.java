package app.camera.device;

import android.util.Log;

/**
 * Part of the replacement of Fotoapparat (not served), whose pieces the tree copied in part: the
 * camera's log of the steps it takes and what it finds.
 */
public final class CameraLogger {
    public void log(String message) {
        Log.d("Camera", message);
    }

    /** Logs the name of the method that calls it. */
    public void logMethodCall() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        log(trace.length > 1 ? trace[1].getClassName() + "." + trace[1].getMethodName() : "?");
    }
}
