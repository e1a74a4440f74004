package caldabex.reflex.callbacks;

import android.view.View;

import camera.CameraAction;
import camera.CameraPresenter;
import camera.characteristics.LensPosition;
import app.camera.config.CameraConfiguration;
import app.databinding.CameraBinding;
import function.ConstantFunction;
import device.protocol.HexUtils;
import state.StateUpdate;

import caldabex.reflex.activity.CameraActivity;

public final class CameraClickListener implements View.OnClickListener {
   public final int action;
   public final CameraActivity activity;

   @Override
   public void onClick(View it) {
      switch (this.action) {
         case 0:
            CameraActivity camera = this.activity;
            CameraPresenter presenter = camera.getPresenter();
            kotlin.jvm.functions.Function1 lensPositionFactory;
            if (camera.firstLaunch) {
               LensPosition.Back back = LensPosition.Back.INSTANCE;
               lensPositionFactory = new ConstantFunction(back);
            } else {
               lensPositionFactory = HexUtils.noOpFunction();
            }

            CameraConfiguration configuration = camera.cameraConfig;
            presenter.dispatchQueue.clear();
            presenter.stateUpdates.post(new StateUpdate.Value<>(true, new CameraAction(presenter, lensPositionFactory, configuration)));
            camera.firstLaunch = camera.firstLaunch ^ true;
            break;
         case 1:
            CameraActivity closing = this.activity;
            closing.onBackPressed();
            break;
         case 2:
            CameraActivity current = this.activity;
            current.loadCapturedImage();
            current.dispatchCameraMode();
            break;
         case 3:
            current = this.activity;
            CameraBinding shownBinding = (CameraBinding)current.getBinding();
            View description = shownBinding.cameraDescription;
            description.setVisibility(0);
            break;
         default:
            current = this.activity;
            CameraBinding hiddenBinding = (CameraBinding)current.getBinding();
            View hiddenDescription = hiddenBinding.cameraDescription;
            hiddenDescription.setVisibility(8);
      }

   }

   public CameraClickListener(CameraActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }
}
