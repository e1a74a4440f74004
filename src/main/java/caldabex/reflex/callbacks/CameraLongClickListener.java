/*
 * Long-click handler that asks the activity's Fotoapparat camera to focus, logging the call first.
 */
package caldabex.reflex.callbacks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import io.fotoapparat.Fotoapparat;
import io.fotoapparat.hardware.Executors;
import caldabex.reflex.activity.CameraActivity;

public final class CameraLongClickListener implements View.OnLongClickListener {

    public final CameraActivity activity;

    public CameraLongClickListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        CameraActivity cameraActivity = this.activity;
        Intrinsics.checkNotNullParameter(cameraActivity, "this$0");
        Fotoapparat presenter = cameraActivity.getCamera();
        // The call is logged before focus is requested, so the log records the attempt even if
        // focusing fails.
        presenter.logger.logMethodCall();
        // A long click on the preview focuses the camera once.
        presenter.focus();
        Intrinsics.checkParameterIsNotNull(presenter.logger, "logger");
        Intrinsics.checkExpressionValueIsNotNull(Executors.pendingResultExecutor, "pendingResultExecutor");
        // Returning true marks the long press as consumed, so the view does not treat it further
        // as an ordinary click.
        return true;
    }
}
