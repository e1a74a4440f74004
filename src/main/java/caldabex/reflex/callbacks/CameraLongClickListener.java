package caldabex.reflex.callbacks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import camera.CameraPresenter;
import camera.CameraStateAction;
import executor.Executors;
import caldabex.reflex.activity.CameraActivity;
import result.ActionResult;

public final class CameraLongClickListener implements View.OnLongClickListener {

    public final CameraActivity activity;

    public CameraLongClickListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        CameraActivity cameraActivity = this.activity;
        int flag = CameraActivity.NO_VALUE;
        Intrinsics.checkNotNullParameter(cameraActivity, "this$0");
        CameraPresenter presenter = cameraActivity.getPresenter();
        presenter.logger.log();
        presenter.logger.log();
        // The event carries the presenter's state as it is at the moment of the long click.
        presenter.eventBus.post(new ActionResult.Event<>(true, new CameraStateAction(presenter.state)));
        Intrinsics.checkParameterIsNotNull(presenter.logger, "logger");
        Intrinsics.checkExpressionValueIsNotNull(Executors.pendingResultExecutor, "pendingResultExecutor");
        return true;
    }
}
