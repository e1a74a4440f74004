/*
 * One click handler shared by the camera screen's buttons, with action choosing the behaviour.
 * Action 0 switches between back and front lens, 1 acts as Back, and 2 takes a picture and then
 * queries the camera state. Action 3 shows the description view, and any other value hides it.
 */
package caldabex.reflex.callbacks;

import android.view.View;

import io.fotoapparat.Fotoapparat;
import camera.characteristics.LensPosition;
import app.camera.config.CameraConfiguration;
import app.databinding.CameraBinding;
import io.fotoapparat.selector.ConstantFunction;
import io.fotoapparat.selector.Selectors;

import caldabex.reflex.activity.CameraActivity;

public final class CameraClickListener implements View.OnClickListener {
   public final int action;
   public final CameraActivity activity;

   @Override
   public void onClick(View it) {
      switch (this.action) {
         case 0:
            CameraActivity camera = this.activity;
            Fotoapparat presenter = camera.getCamera();
            kotlin.jvm.functions.Function1 lensPositionFactory;
            // firstLaunch chooses the lens. True selects the back lens through a selector that
            // always returns it, and false selects the front lens.
            if (camera.firstLaunch) {
               LensPosition.Back back = LensPosition.Back.INSTANCE;
               lensPositionFactory = new ConstantFunction(back);
            } else {
               lensPositionFactory = Selectors.front();
            }

            CameraConfiguration configuration = camera.cameraConfig;
            presenter.switchTo(lensPositionFactory, configuration);
            // Flipping firstLaunch after each switch makes the next click pick the other lens:
            // when it is true, this click goes to the back lens and the next one to the front.
            camera.firstLaunch = camera.firstLaunch ^ true;
            break;
         case 1:
            CameraActivity closing = this.activity;
            closing.onBackPressed();
            break;
         case 2:
            CameraActivity current = this.activity;
            current.takePicture();
            // Runs after takePicture, so the state query follows the capture request.
            current.queryCameraState();
            break;
         case 3:
            current = this.activity;
            CameraBinding shownBinding = current.getBinding();
            View description = shownBinding.cameraDescription;
            description.setVisibility(View.VISIBLE);
            break;
         default:
            current = this.activity;
            CameraBinding hiddenBinding = current.getBinding();
            View hiddenDescription = hiddenBinding.cameraDescription;
            hiddenDescription.setVisibility(View.GONE);
      }

   }

   public CameraClickListener(CameraActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }
}
