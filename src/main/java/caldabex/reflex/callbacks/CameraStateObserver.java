/*
 * Handles two LiveData streams for the camera screen, chosen by type. Type 0 receives device
 * connection states and closes the screen on one of them. Any other type receives camera command
 * results and either takes a picture or exits, then resets the shared CameraResultHolder.
 */
package caldabex.reflex.callbacks;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;

import caldabex.reflex.activity.CameraActivity;
import kotlin.jvm.internal.Intrinsics;
import status.CameraResultHolder;
import titan.commons.CameraMode;
import titan.commons.DeviceConnectionState;
import titan.commons.ResultStatus;

public final class CameraStateObserver implements Observer {
    /**
     * 0 selects the connection-state branch and every other value the camera-command branch, so
     * the value must match the stream this observer watches or the cast throws ClassCastException.
     */
    public final int type;
    public final CameraActivity activity;

    public CameraStateObserver(CameraActivity cameraActivity, int type) {
        this.type = type;
        this.activity = cameraActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ComponentActivity componentActivity = this.activity;
                DeviceConnectionState deviceConnectionState = (DeviceConnectionState) obj;
                Intrinsics.checkNotNullParameter(componentActivity, "this$0");
                // A null state maps to -1 and is ignored; only the state whose switch-map entry is
                // 1 calls onBackPressed.
                if ((deviceConnectionState == null ? -1 : CameraActivity.StateSwitchMappings.$SwitchMap$titan$commons$DeviceConnectionState[deviceConnectionState.ordinal()]) == 1) {
                    componentActivity.onBackPressed();
                    return;
                }
                return;
            default:
                CameraActivity cameraActivity = this.activity;
                ResultStatus resultStatus = (ResultStatus) obj;
                Intrinsics.checkNotNullParameter(cameraActivity, "this$0");
                CameraMode type = resultStatus.getType();
                switch (type) {
                    case BEGIN_TO_TAKE_PICTURE:
                        // The camera state is queried right after the capture is requested.
                        cameraActivity.takePicture();
                        cameraActivity.queryCameraState();
                        break;
                    case EXIT_CAMERA:
                        cameraActivity.onBackPressed();
                        break;
                    default:
                        break;
                }
                // Reset runs after every command result, including types that trigger no action.
                CameraResultHolder.instance.reset();
                return;
        }
    }
}
