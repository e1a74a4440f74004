/*
 * Performs a single camera-screen action on a CameraActivity when run, chosen by the mode fixed at
 * construction: hiding the description text, swapping the preview for the selection layout, or
 * stopping the camera.
 */
package caldabex.reflex.callbacks;

import android.view.View;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.concurrent.CameraExecutor;
import io.fotoapparat.routine.StopRoutine;
import caldabex.reflex.activity.CameraActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CameraViewRunnable implements Runnable {
    /**
     * Only 0 and 1 have their own branches; every other value, negative ones included, falls
     * through to stopping the camera.
     */
    public final int mode;
    public final CameraActivity activity;

    public CameraViewRunnable(CameraActivity cameraActivity, int mode) {
        this.mode = mode;
        this.activity = cameraActivity;
    }

    // Mode 0 hides the description, mode 1 shows the selection layout, any other mode stops the presenter's session.
    @Override
    public final void run() {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                CameraActivity cameraActivity = this.activity;
                Intrinsics.checkNotNullParameter(cameraActivity, "this$0");
                Fotoapparat presenter = cameraActivity.getCamera();
                // Pending camera work is cancelled first, then a stop routine for the same camera
                // is queued, as Fotoapparat.stop does.
                presenter.executor.cancelTasks();
                presenter.executor.execute(new CameraExecutor.Operation<>(false, new StopRoutine(presenter)));
                return;
            }
            CameraActivity cameraActivity2 = this.activity;
            Intrinsics.checkNotNullParameter(cameraActivity2, "this$0");
            // The selection layout is shown and the preview hidden in the same step, so after this
            // branch only the selection layout of the two is visible.
            View view = cameraActivity2.getBinding().selectionLayout;
            Intrinsics.checkNotNullExpressionValue(view, "binding.selectionLayout");
            view.setVisibility(View.VISIBLE);
            View view2 = cameraActivity2.getBinding().preview;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.preview");
            // GONE, unlike INVISIBLE, also removes the preview from layout so it takes no space.
            view2.setVisibility(View.GONE);
            return;
        }
        CameraActivity cameraActivity3 = this.activity;
        Intrinsics.checkNotNullParameter(cameraActivity3, "this$0");
        View view3 = cameraActivity3.getBinding().cameraDescription;
        Intrinsics.checkNotNullExpressionValue(view3, "binding.cameraDescription");
        // The description is removed from layout with GONE; this branch changes no other view.
        view3.setVisibility(View.GONE);
    }
}
