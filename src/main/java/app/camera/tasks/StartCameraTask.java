package app.camera.tasks;

import android.hardware.Camera;

import app.camera.device.CameraSession;
import app.camera.device.CameraSlot;
import app.camera.params.CameraParams;
import app.camera.size.Resolution;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Part of the replacement of Fotoapparat (not served), whose pieces the tree copied in part: the
 * step of a camera start that sets up the opened camera from what it can do: the highest picture
 * size, and the highest preview size of the same aspect ratio (the highest of all if none has it).
 */
public final class StartCameraTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final CameraSession session;
    public final CameraSlot slot;

    public StartCameraTask(CameraSession session, CameraSlot slot, Continuation<? super Unit> continuation) {
        this.session = session;
        this.slot = slot;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        slot.logger.logMethodCall();
        CameraParams capabilities = slot.parametersDeferred.getCompleted();
        Resolution picture = highest(capabilities.pictureResolutions, null);
        Resolution preview = highest(capabilities.previewResolutions, picture);
        if (preview == null) {
            preview = highest(capabilities.previewResolutions, null);
        }
        Camera.Parameters parameters = slot.camera.getParameters();
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
        if (preview != null) {
            parameters.setPreviewSize(preview.width, preview.height);
        }
        slot.camera.setParameters(parameters);
        return Unit.INSTANCE;
    }

    /** The largest of the resolutions, among those of ratio's aspect ratio when ratio is given. */
    static Resolution highest(List<Resolution> resolutions, Resolution ratio) {
        Resolution best = null;
        for (Resolution resolution : resolutions) {
            boolean fits = ratio == null || Math.abs((float) resolution.width / resolution.height - (float) ratio.width / ratio.height) < 0.01f;
            if (fits && (best == null || resolution.getArea() > best.getArea())) {
                best = resolution;
            }
        }
        return best;
    }
}
