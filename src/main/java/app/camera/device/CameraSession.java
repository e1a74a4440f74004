package app.camera.device;

import app.camera.view.PreviewListener;
import app.camera.view.PreviewView;
import camera.characteristics.LensPosition;
import io.fotoapparat.parameter.ScaleType;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/**
 * Part of the replacement of Fotoapparat (not served), whose pieces the tree copied in part: the
 * device's cameras, the choice of one by lens position, and the view its preview is shown on.
 */
public final class CameraSession {
    public final CameraLogger logger;
    public final ArrayList<CameraSlot> availableCameras;
    public final Function1<Set<? extends LensPosition>, LensPosition> lensPositionSelector;
    public final CompletableDeferred<CameraSlot> selectedCameraDeferred = CompletableDeferredKt.CompletableDeferred(null);
    public final PreviewView previewView;
    public final ScaleType scaleType;
    public final PreviewListener previewListener;

    public CameraSession(CameraLogger logger, ArrayList<CameraSlot> availableCameras, Function1<Set<? extends LensPosition>, LensPosition> lensPositionSelector,
                         PreviewView previewView, ScaleType scaleType, PreviewListener previewListener) {
        this.logger = logger;
        this.availableCameras = availableCameras;
        this.lensPositionSelector = lensPositionSelector;
        this.previewView = previewView;
        this.scaleType = scaleType;
        this.previewListener = previewListener;
    }

    /** The selected camera; throws what the selection failed with, or if none was selected yet. */
    public CameraSlot getSelectedCamera() {
        return selectedCameraDeferred.getCompleted();
    }
}
