/*
 * One androidx.lifecycle.Observer handles several dashboard data streams, and its mode picks the
 * stream: 0 banners, 1 sync state, 2 band state, 3 camera commands from the band, 4 a boolean
 * service flag, and any other mode a game-event enrollment resource. Each branch casts the value
 * to that stream's type and calls back into the dashboard activity. The band and camera branches
 * first read the paired band's product code from ReflexPreferences and choose device-family
 * behaviour from it. Null sync and band states are treated as NONE, so they fall into the NONE or
 * default branches.
 */
package caldabex.reflex.callbacks;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import api.request.Banner;
import app.bluetooth.comm.BluetoothCommManager;
import app.datasave.Resource;
import app.core.model.DeviceModel;
import caldabex.reflex.NotificationSetting;
import caldabex.reflex.ReflexOTAData;
import caldabex.reflex.activity.DashboardActivity;
import app.sync2.TasksProgressValidation;
import app.sync2.WearableDevice;
import app.logging.Logger2;
import app.dashboard.data.ReflexPreferences;
import app.livedata.SyncState;
import app.camera2.Clock;
import app.util2.CommonUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import titan.commons.BandState;
import titan.commons.CameraMode;
import titan.commons.ResultStatus;

public final class DashboardStateObserver implements androidx.lifecycle.Observer {
    public final DashboardActivity activity;
    public final int mode;

    public DashboardStateObserver(DashboardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        Intent intent = null;
        switch (this.mode) {
            case 0: {
                var activity = this.activity;
                var it = (Banner) t;
                // The banner's id is passed to fetchBanner along with false.
                activity.fetchBanner(it.id, false);
                break;
            }
            case 1: {
                var activity = this.activity;
                SyncState syncState = (SyncState) t;

                if (syncState == null) {
                    syncState = SyncState.NONE;
                }
                // NONE and COMPLETED both switch the wellbeing sync indicator off, IN_PROGRESS
                // switches it on, and any other state changes nothing.
                switch (syncState) {
                    case NONE: {
                        activity.updateActiveWellBeingIcon(false);
                        break;
                    }
                    case COMPLETED: {
                        activity.updateActiveWellBeingIcon(false);
                        // On completion, the current time is saved as the last sync date, and then
                        // SyncStateTask is launched on the activity's IO scope through
                        // startCoroutine.
                        new TasksProgressValidation().saveLastSyncDate(new Date());
                        CommonUtils.startCoroutine(activity.getIoScope(), null, new SyncStateTask(activity, null), 3);
                        break;
                    }
                    case IN_PROGRESS: {
                        activity.updateActiveWellBeingIcon(true);
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 2: {
                var activity = this.activity;
                BandState bandState = (BandState) t;

                if (bandState == null) {
                    bandState = BandState.NONE;
                }
                switch (bandState) {
                    case READY: {
                        // requireNonNull throws a NullPointerException with this message if the
                        // manager singleton is unset, so a READY state before initialisation fails
                        // here instead of being skipped.
                        var communicationManager = BluetoothCommManager.instance;
                        Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");

                        if (communicationManager.isDeviceConnected()) {
                            var reflexPreferences = ReflexPreferences.INSTANCE;
                            var reflexOTAData = reflexPreferences.getReflexOtaData();
                            // When no OTA data is stored, a default ReflexOTAData is built so that
                            // getNextCheckTime can still be read from it.
                            Long nextCheckTime = (reflexOTAData == null ?
                                    new ReflexOTAData(null, null, null, null, null, null, false, null, false, null, null, false, 4095, null) :
                                    reflexOTAData).getNextCheckTime();
                            WearableDevice wearableDevice = reflexPreferences.getReflexBand();

                            if (wearableDevice != null) {
                                String productCode = wearableDevice.productCode;

                                if (productCode != null) {
                                    var deviceModel = DeviceModel.Companion;
                                    // The firmware check is skipped until the scheduled check time has passed
                                    if (deviceModel.isReflex3(productCode)) {
                                        // A null next check time counts as due. For example, with
                                        // nextCheckTime null the branch falls through and the
                                        // firmware check runs; with a time later than Clock.now()
                                        // it breaks out. The same rule applies to the basic, slay,
                                        // special and any-category branches.
                                        if (nextCheckTime != null && nextCheckTime > Clock.now()) {
                                            break;
                                        }
                                    } else if (deviceModel.isReflexBasic(productCode)) {
                                        if (nextCheckTime != null && nextCheckTime > Clock.now()) {
                                            break;
                                        }
                                    } else if (deviceModel.isReflexSlay(productCode)) {
                                        if (nextCheckTime != null && nextCheckTime > Clock.now()) {
                                            break;
                                        }
                                    } else if (app.sync.CommonUtils.isSpecialCategory(productCode)) {
                                        if (nextCheckTime != null && nextCheckTime > Clock.now()) {
                                            break;
                                        }
                                    } else {
                                        // A product code that matches none of the known families
                                        // and is not isAnyCategory turns off Bluetooth streaming
                                        // and never reaches the firmware check.
                                        if (!app.sync.CommonUtils.isAnyCategory(productCode)) {
                                            var communicationManager2 = BluetoothCommManager.instance;
                                            Objects.requireNonNull(communicationManager2,
                                                    "Communication manager is not initialized.");
                                            communicationManager2.setStreaming(false);
                                            break;
                                        }
                                        if (nextCheckTime != null && nextCheckTime > Clock.now()) {
                                            break;
                                        }
                                    }
                                    // Each break above leaves the band-state switch, so this call
                                    // runs only for a connected band whose check time is due or
                                    // unset.
                                    activity.checkFirmwareUpdate();
                                }
                            }
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 3: {
                var activity = this.activity;
                var resultStatus = (ResultStatus) t;

                // With no paired band, or a band without a product code, the camera event is
                // ignored.
                WearableDevice wearableDevice = ReflexPreferences.INSTANCE.getReflexBand();

                if (wearableDevice != null) {
                    String productCode = wearableDevice.productCode;

                    if (productCode != null) {
                        var deviceModel = DeviceModel.Companion;
                        // Reflex 3 and basic bands open the in-app camera only on START_CAMERA.
                        // Slay bands handle BEGIN_TO_TAKE_PICTURE themselves and always return.
                        // Other isAnyCategory bands open the camera on BEGIN_TO_TAKE_PICTURE, and
                        // any remaining codes return.
                        if (deviceModel.isReflex3(productCode)) {
                            if (resultStatus.getType() != CameraMode.START_CAMERA) {
                                return;
                            }
                        } else if (deviceModel.isReflexBasic(productCode)) {
                            if (resultStatus.getType() != CameraMode.START_CAMERA) {
                                return;
                            }
                        } else {
                            if (deviceModel.isReflexSlay(productCode)) {
                                if (resultStatus.getType() == CameraMode.BEGIN_TO_TAKE_PICTURE) {
                                    Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                                    // Lists every activity that can answer the standard
                                    // image-capture intent, queried with no extra flags.
                                    List<ResolveInfo> list = activity.getPackageManager()
                                            .queryIntentActivities(captureIntent, 0);
                                    Iterator<ResolveInfo> it = list.iterator();
                                    String packageName = null;
                                    // Look for a camera app that is a system app or an updated system app
                                    while (it.hasNext()) {
                                        ResolveInfo resolveInfo = it.next();
                                        String candidate = resolveInfo.activityInfo.packageName;
                                        boolean isSystemApp = false;
                                        try {
                                            PackageManager packageManager = activity.getPackageManager();
                                            Objects.requireNonNull(candidate);
                                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(candidate, 0);
                                            // A package qualifies when FLAG_SYSTEM or
                                            // FLAG_UPDATED_SYSTEM_APP is set, and the first
                                            // qualifying match in the list wins. A package that
                                            // cannot be found is logged and counts as not
                                            // qualifying, and the loop moves on.
                                            isSystemApp = (applicationInfo.flags
                                                    & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        if (isSystemApp) {
                                            packageName = resolveInfo.activityInfo.packageName;
                                            break;
                                        }
                                    }
                                    try {
                                        // When a match was found, its launch intent opens that
                                        // camera app. Any exception from startActivity is printed
                                        // and swallowed, so the observer keeps receiving later
                                        // events.
                                        activity.startActivity(packageName != null
                                                ? activity.getPackageManager().getLaunchIntentForPackage(packageName)
                                                : intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                return;
                            }
                            if (!app.sync.CommonUtils.isAnyCategory(productCode)
                                    || resultStatus.getType() != CameraMode.BEGIN_TO_TAKE_PICTURE) {
                                return;
                            }
                        }
                        activity.openCamera();
                    }
                }
                break;
            }
            case 4: {
                var activity = this.activity;
                var bool = (Boolean) t;
                if (bool) {

                    // The notification setting is looked up only when the value is true and the
                    // service helper currently holds a service.
                    if (activity.getServiceHelper().service != null) {
                        NotificationSetting notificationSetting = ReflexPreferences.INSTANCE.getNotificationSetting();

                        if (notificationSetting != null) {
                            notificationSetting.getEnable();
                        }
                    }
                }
                break;
            }
            default: {
                var activity = this.activity;
                var it = (Resource) t;
                // SUCCESS only logs the time. ERROR logs and resets the activity's games event
                // fetch date to null, and other statuses such as loading are ignored.
                switch (it.status) {
                    case SUCCESS: {
                        Logger2.log("Success in enrolling game event date= " + new Date(), null, 6);
                        break;
                    }
                    case ERROR: {
                        Logger2.log("Error in enrolling game event date= " + new Date(), null, 6);
                        activity.setGamesEventFetchDate(null);
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
        }
    }
}
