/*
 * A LiveData Observer bound to a ReflexService, whose kind, fixed at construction, picks one of
 * four reactions to each new value. Kind 0 and every kind other than 1 or 2 take a SyncState and,
 * on COMPLETED with the network connected, launch a save coroutine. Kind 0 saves fit data and also
 * needs fit permissions, while the default case sends data to the server. Kind 1 takes a Boolean
 * and, when it is true, pushes the date and time, then device-specific settings, to the watch
 * through WatchCommander. Kind 2 takes a ResultStatus and starts or stops AgeUtils as the camera
 * mode changes.
 */
package app.model2;

import kotlin.math.MathKt;

import kotlin.jvm.internal.Intrinsics;

import android.text.format.DateFormat;

import androidx.lifecycle.Observer;

import app.ble.Notifications;
import app.ble.RSSettings;
import app.ble.SettingCommand;
import app.ble.SettingConfig;
import app.core.model.DeviceModel;
import app.core.model.UserProfile;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.fit.FitAuthManager;
import app.livedata.SyncState;
import app.sync.CommonUtils;
import app.sync2.AppHelpersKt;
import app.sync2.FitDataStore;
import app.sync2.ProcessSaveCoroutine;
import app.sync2.SaveDataToServer;
import app.sync2.SaveGFitDataCoroutine;
import app.sync2.WearableDevice;
import app.watch.WatchCommander;

import caldabex.reflex.AutoHeartRateSetting;
import caldabex.reflex.Gender;
import caldabex.reflex.Reflex;
import caldabex.reflex.background.ReflexService;

import titan.commons.CameraMode;
import titan.commons.ResultStatus;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ReflexLifecycleObserver implements Observer {
    /**
     * 0, 1 and 2 select their own cases, and every other value, negative ones included, falls to
     * the default SyncState case.
     */
    public final int kind;
    public final ReflexService service;

    public ReflexLifecycleObserver(ReflexService reflexService, int kind) {
        this.kind = kind;
        this.service = reflexService;
    }

    // kind selects which observed value this instance handles
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                ReflexService reflexService = this.service;
                SyncState it = (SyncState) obj;
                int versionFlag = ReflexService.VERSION_FLAG;
                Intrinsics.checkNotNullParameter(reflexService, "this$0");
                // A null value is treated as NONE, since switching on a null enum would throw
                // NullPointerException.
                if (it == null) {
                    it = SyncState.NONE;
                }
                switch (it) {
                    case COMPLETED: {
                        FitDataStore fitDataStore = new FitDataStore(reflexService);
                        // Both conditions are needed. When either fails, nothing is launched and
                        // this observer does not retry.
                        if (AppHelpersKt.isNetworkConnected(reflexService) && FitAuthManager.INSTANCE.hasFitPermissions(reflexService)) {
                            // The coroutine runs on the store's own scope, so onChanged returns
                            // without waiting for the save.
                            BuildersKt.launch(fitDataStore.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveGFitDataCoroutine(fitDataStore, null));
                        }
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            case 1: {
                ReflexService reflexService2 = this.service;
                Boolean it2 = (Boolean) obj;
                int versionFlag = ReflexService.VERSION_FLAG;
                Intrinsics.checkNotNullParameter(reflexService2, "this$0");
                // A null or false value does nothing.
                if (it2 != null && it2) {
                    WatchCommander.Companion companion = WatchCommander.Companion;
                    WatchCommander commander = WatchCommander.INSTANCE;
                    // The date and time go first, for any saved band, and the result is ignored.
                    commander.sendCurrentDateTime(reflexService2, new NoOpBooleanCallback());
                    DeviceModel.Companion deviceModels = DeviceModel.Companion;
                    ReflexPreferences preferences = ReflexPreferences.INSTANCE;
                    WearableDevice band = preferences.getReflexBand();
                    // With no saved band the product code is null, and that null is what
                    // isReflexSlay receives.
                    if (deviceModels.isReflexSlay(band != null ? band.productCode : null)) {
                        SettingCommand command = SettingCommand.SET_ALL_ITEMS;
                        boolean units = preferences.isUnitsPreference();
                        boolean is24HourFormat = DateFormat.is24HourFormat(Reflex.Companion.getContext());
                        boolean liftToView = preferences.isLiftToView();
                        AutoHeartRateSetting setting = preferences.getAutoHrDetect();
                        // A missing auto heart-rate setting counts as disabled.
                        boolean autoHr = setting != null ? setting.getEnable() : false;
                        boolean flagEnabled = preferences.isWeatherPreference();
                        // The argument order is units, 24-hour clock, lift to view, auto heart
                        // rate, then the weather preference.
                        SettingConfig config = new SettingConfig(units, is24HourFormat, liftToView, autoHr, flagEnabled);
                        Notifications notifications = new Notifications();
                        commander.sendSystemSettings(new RSSettings(command, config, notifications), new NoOpPlayingCallback());
                    }
                    // The band is read again, and this check is independent of the one above, so
                    // one band can receive both messages.
                    WearableDevice band2 = preferences.getReflexBand();
                    if (CommonUtils.isSpecialCategory(band2 != null ? band2.productCode : null)) {
                        SecurePrefs securePrefs = SecurePrefs.INSTANCE;
                        // Any gender other than MALE gives false.
                        boolean male = securePrefs.getUserInfo().getGender() == Gender.MALE;
                        float height = securePrefs.getUserInfo().getHeight();
                        int categoryId = AppHelpersKt.getSettingsCategoryId();
                        // The height is rounded to the nearest whole number, e.g. 172.4 gives 172
                        // and 172.6 gives 173.
                        int roundedHeight = MathKt.roundToInt(height);
                        boolean units = preferences.isUnitsPreference();
                        boolean is24HourFormat = DateFormat.is24HourFormat(Reflex.Companion.getContext());
                        // UnitHourInfo takes the 24-hour flag before units, unlike SettingConfig
                        // above, then gender and the rounded height.
                        commander.sendLocation(new UserProfile.UnitHourInfo(is24HourFormat, units, male, roundedHeight), new NoOpUnitCallback());
                    }
                }
                return;
            }
            case 2: {
                ReflexService reflexService3 = this.service;
                ResultStatus resultStatus = (ResultStatus) obj;
                int versionFlag = ReflexService.VERSION_FLAG;
                Intrinsics.checkNotNullParameter(reflexService3, "this$0");
                // No null check is made here, so a null ResultStatus throws.
                CameraMode type = resultStatus.getType();
                switch (type) {
                    // Both starting modes start AgeUtils, EXIT_CAMERA stops it, and every other
                    // mode leaves it as it is.
                    case BEGIN_TO_TAKE_PICTURE:
                    case START_CAMERA:
                        AgeUtils.INSTANCE.start(reflexService3);
                        break;
                    case EXIT_CAMERA:
                        AgeUtils.INSTANCE.stop();
                        break;
                    default:
                        break;
                }
                return;
            }
            default: {
                ReflexService reflexService4 = this.service;
                SyncState needSync = (SyncState) obj;
                int versionFlag = ReflexService.VERSION_FLAG;
                Intrinsics.checkNotNullParameter(reflexService4, "this$0");
                // The null value is mapped to NONE for the same reason as in case 0.
                if (needSync == null) {
                    needSync = SyncState.NONE;
                }
                switch (needSync) {
                    case COMPLETED: {
                        SaveDataToServer saveData = new SaveDataToServer(reflexService4);
                        if (AppHelpersKt.isNetworkConnected(reflexService4)) {
                            // Only the network is checked here, unlike case 0, and the save runs
                            // on saveData's ioDispatcher without being awaited.
                            BuildersKt.launch(saveData.ioDispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessSaveCoroutine(saveData, null));
                        }
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
        }
    }
}
