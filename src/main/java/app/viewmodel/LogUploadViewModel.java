package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;

import java.io.File;

import un.y_2;

/**
 * Uploads one log file as a multipart request.
 */
public final class LogUploadViewModel extends ViewModel {
    public final ResourceCall<Void> uploadResult = new ResourceCall<>();

    public final LiveData<Resource<Void>> uploadLog(File file) {
        // The part keeps the file's own name. The form field name is "logFile".
        String fileName = file.getName();

        un.t_2 mT = un.t_2.f.a("multipart/form-data");
        y_2 requestBody = new y_2(file, mT);
        un.u_2.c_2 part = un.u_2.c_2.c.b("logFile", fileName, requestBody);
        // This upload goes through cachedApiService, not sessionApiService like the other calls in
        // this package.
        return uploadResult.fetch(ApiClient.cachedApiService.uploadLogs(part));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        uploadResult.cancelCall();
    }
}
