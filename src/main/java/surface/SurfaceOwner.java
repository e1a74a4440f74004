package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns the surface that video is drawn into: when a new texture comes (CallbackTask, type 2) a
 * surface is made on it, each listener is switched to it, and the old texture and surface are
 * released.
 */
public final class SurfaceOwner {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final CopyOnWriteArrayList<SurfaceListener> listeners = new CopyOnWriteArrayList<>();

    /** Told of each new surface. */
    public interface SurfaceListener {
        void onSurfaceChanged(Surface surface);
    }
}
