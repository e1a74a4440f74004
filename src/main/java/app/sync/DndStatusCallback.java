/*
 * Converts a device-info reply into do-not-disturb settings for the delegate. A Status2 result of
 * either status posts false with null through TextUtils2.postResult. On Success, the result must
 * be a DeviceInfo or the cast throws. Its vibrate value becomes the first DndSettings argument,
 * and the delegate receives that as a Success.
 */
package app.sync;

import app.core.model.DeviceInfoModel;
import app.core.model.DndSettings;
import app.response.DeviceInfo;
import app.watch.Result;
import app.watch.ResultListener;
import caldabex.reflex.callbacks.TextUtils2;

public final class DndStatusCallback implements ResultListener<DeviceInfoModel> {
    public final ResultListener<DndSettings> delegate;

    @Override
    public final void onResult(Result<DeviceInfoModel> result) {
        if (result instanceof Result.Status2) {
            TextUtils2.postResult(false, null, this.delegate);
        } else if (result instanceof Result.Success) {
            Result.Success success = (Result.Success) result;
            Object value = success.result;
            // Only vibrate comes from the device; the other arguments are fixed as null, null,
            // false, false and 62.
            this.delegate.onResult(new Result.Success<>(new DndSettings(((DeviceInfo) value).vibrate, null, null, false, false, 62)));
        }
    }

    public DndStatusCallback(ResultListener<DndSettings> resultListener) {
        this.delegate = resultListener;
    }
}
