/*
 * Uploads a log file as a multipart request through cachedApiService on one ResourceCall, and
 * destroy calls cancelCall on it.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class LogUploadViewModel extends ViewModel {
    public final ResourceCall<Void> uploadResult = new ResourceCall<>();

    public final LiveData<Resource<Void>> uploadLog(File file) {
        String fileName = file.getName();

        MediaType mT = MediaType.get("multipart/form-data");
        RequestBody requestBody = RequestBody.create(file, mT);
        // The part is named logFile and carries the file's own name. OkHttp reads the file when
        // the body is written, so the file must still exist when the request goes out.
        MultipartBody.Part part = MultipartBody.Part.createFormData("logFile", fileName, requestBody);
        return uploadResult.fetch(ApiClient.cachedApiService.uploadLogs(part));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        uploadResult.cancelCall();
    }
}
