/*
 * One class stands in for several dashboard callback types, and the mode given at construction
 * decides which branch runs. As a task success listener it handles app update info: mode 3 either
 * shows the update snackbar or checks again, and other modes log the info and may start the update
 * flow. As an activity result callback, mode 0 handles a permission result, mode 1 a result that
 * leads to the cycle screen, mode 2 a return from settings or health, and other modes an enable
 * result. A failed task re-runs the update check, and onComplete logs the outcome of a token
 * request.
 */
package caldabex.reflex.callbacks;

import android.content.Context;
import android.content.Intent;

import com.titan.smartworld.R;

import app.databinding.HomeBinding;
import caldabex.reflex.activity.DashboardActivity;
import app.sync2.AppHelpersKt;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.annotations.NavigationHelper;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import kotlin.text.StringsKt;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class DashboardResultHandler implements androidx.activity.result.ActivityResultCallback, OnSuccessListener, OnFailureListener, OnCompleteListener {
    public final DashboardActivity activity;
    public final int mode;

    public DashboardResultHandler(DashboardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object t) {
        switch (this.mode) {
            case 3: {
                var activity = this.activity;
                AppUpdateInfo config = (AppUpdateInfo) t;
                // An install status of 11 (downloaded) shows the update snackbar; any other value
                // starts a fresh update check.
                if (config.installStatus() == 11) {
                    activity.showAppUpdateSnackbar();
                } else {
                    activity.checkAppUpdate();
                }
                break;
            }
            default: {
                var activity = this.activity;
                AppUpdateInfo config = (AppUpdateInfo) t;
                // Every field of the update info is logged before the availability check, whether
                // or not an update is started.
                Logger2.log("In App Update Success", null, 6);
                Logger2.log("In App Update updateAvailability - " + config.updateAvailability(), null, 6);
                Logger2.log("In App Update updatePriority - " + config.updatePriority(), null, 6);
                Logger2.log("In App Update availableVersionCode - " + config.availableVersionCode(), null, 6);
                Logger2.log("In App Update installStatus - " + config.installStatus(), null, 6);
                Logger2.log("In App Update packageName - " + config.packageName(), null, 6);
                // Only an update availability of 2 (available) hands the info on to the update
                // flow.
                if (config.updateAvailability() == 2) {
                    AppUpdateManager handler = activity.getAppUpdateManager();
                    // Bit 1: update type set, bit 2: asset pack deletion flag set
                    byte setProperties = (byte) ((byte) ((byte) 1 | 2) | 2);
                    if (setProperties != 3) {
                        StringBuilder builder = new StringBuilder();
                        if ((setProperties & 1) == 0) {
                            builder.append(" appUpdateType");
                        }
                        if ((setProperties & 2) == 0) {
                            builder.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
                    }
                    // The options request update type 1 with asset pack deletion allowed, and the
                    // flow is started with the activity as its host.
                    AppUpdateOptions appUpdateOptions = AppUpdateOptions.newBuilder(1).setAllowAssetPackDeletion(true).build();
                    handler.startUpdateFlow(config, activity, appUpdateOptions);
                    // Once the flow has started, the activity's install state listener is
                    // unregistered from the update manager.
                    activity.getAppUpdateManager().unregisterListener(activity.getInstallStateListener());
                }
                break;
            }
        }
    }

    @Override
    public final void onActivityResult(Object t) {
        switch (this.mode) {
            case 0: {
                var activity = this.activity;
                // Only Boolean.TRUE fetches the location; false or null leave the dashboard
                // unchanged.
                Boolean success = (Boolean) t;
                if (Boolean.TRUE.equals(success)) {
                    activity.fetchLocation();
                } else {
                    Boolean.FALSE.equals(success);
                }
                break;
            }
            case 1: {
                var activity = this.activity;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) t;
                // -1 is Activity.RESULT_OK. An OK result navigates to the cycle fragment through
                // the nav host, and any other result code finishes the activity.
                if (result.getResultCode() == -1) {
                    NavigationHelper.findNavController(activity.getNavHostFragment()).navigate(R.id.action_global_myCycleFragment, null, null);
                } else {
                    activity.finish();
                }
                break;
            }
            case 2: {
                var activity = this.activity;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) t;
                int resultCode = result.getResultCode();
                // onBackPressed runs only when all three hold: the result code equals the settings
                // or health category id, a nav bar item is selected (position not -1), and the
                // activity is not finishing.
                if ((resultCode == AppHelpersKt.getSettingsCategoryId() || resultCode == AppHelpersKt.getHealthCategoryId())
                        && ((HomeBinding) activity.getBinding()).navBar.getSelectedPosition() != -1
                        && !activity.isFinishing()) {
                    activity.onBackPressed();
                }
                Intent intent = result.getData();
                // The tutorial check is separate from the back-press check. A result intent whose
                // "context" extra equals "is_from_tutorial_screen" exactly (ignoreCase false)
                // moves the tutorial forward, while a null intent or extra skips it.
                if (intent != null && StringsKt.equals(intent.getStringExtra("context"), "is_from_tutorial_screen", false)) {
                    activity.getTutorialManager().goForward();
                }
                break;
            }
            default: {
                var activity = this.activity;
                Boolean isEnabled = (Boolean) t;
                if (Boolean.TRUE.equals(isEnabled)) {
                    // On TRUE, isPendingUpdate is cleared before refreshStatus runs. A null result
                    // matches neither branch and does nothing.
                    activity.getDashboardViewModel().isPendingUpdate = false;
                    activity.getDashboardViewModel().refreshStatus();
                } else if (Boolean.FALSE.equals(isEnabled)) {
                    activity.showPermissionAlert(false);
                }
                break;
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        var activity = this.activity;
        // Any failure of the update-info task falls back to checkAppUpdate, the same call mode 3
        // makes when the install status is not 11.
        activity.checkAppUpdate();
    }

    @Override
    public final void onComplete(Task task) {
        Context context = this.activity;
        String message;
        LogLevel level;
        // A failed task is logged at ERROR with its exception text, and a successful one at INFO.
        if (!task.isSuccessful()) {
            message = "getInstanceId failed " + task.getException();
            level = LogLevel.ERROR;
        } else {
            // The token itself is kept out of the log
            String string = context.getString(R.string.msg_token_fmt, "***");
            // The message is "Dashboard" joined straight to the formatted string, with no
            // separator added.
            message = "Dashboard" + string;
            level = LogLevel.INFO;
        }
        Logger2.log(message, level, 4);
    }
}
