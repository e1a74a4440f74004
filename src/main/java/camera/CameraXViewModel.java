package camera;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the camera provider once its future completes (CallbackTask, type 16 sets it).
 */
public final class CameraXViewModel extends ViewModel {
    public MutableLiveData<Object> cameraProvider = new MutableLiveData<>();
}
