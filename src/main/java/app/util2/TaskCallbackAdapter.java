package app.util2;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.sync2.LocationCallback;
import app.sync2.LocationSettingsChecker;

/**
 * Hands a finished Play services task to its owner; kind 4 is LocationSettingsChecker's settings
 * check: satisfied settings report true, settings the user can fix open the system dialog (its
 * answer comes back under request code 90), anything else reports false.
 */
public final class TaskCallbackAdapter implements OnCompleteListener<Object> {
    public static final int REQUEST_LOCATION_SETTINGS = 90;

    public final Object owner;
    public final Task<?> task;
    public final int kind;

    public TaskCallbackAdapter(Object owner, Task<?> task, int kind) {
        this.owner = owner;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Object> completed) {
        if (this.kind != 4) {
            return;
        }
        LocationSettingsChecker checker = (LocationSettingsChecker) this.owner;
        LocationCallback callback = checker.callback;
        try {
            this.task.getResult(ApiException.class);
            if (callback != null) {
                callback.onResult(true);
            }
        } catch (ResolvableApiException e) {
            try {
                if (checker.activity != null) {
                    e.startResolutionForResult(checker.activity, REQUEST_LOCATION_SETTINGS);
                }
            } catch (IntentSender.SendIntentException sendFailed) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        } catch (ApiException e) {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }
}
