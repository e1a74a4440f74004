/*
 * Handles the buttons of UnitSystemDialog. Mode 0 asks the paired band to switch to the other unit
 * system. It reads the band from ReflexPreferences, picks a message shape by product, fills it
 * with the flipped metric flag, then shows loading and sends it through WatchCommander with a
 * result callback built on the dialog. The dialog's useMetric field is only read here; the
 * callback passed along receives the band's reply. Any other mode closes the dialog and reports
 * confirmation to its listener.
 */
package app.settings;

import kotlin.math.MathKt;

import android.text.format.DateFormat;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.ble.Notifications;
import app.ble.RSSettings;
import app.ble.SettingCommand;
import app.ble.SettingConfig;
import app.core.model.DeviceModel;
import app.core.model.SyncData;
import app.core.model.TemperatureUnit;
import app.core.model.UnitSystem2;
import app.core.model.UnitSystemInfo;
import app.core.model.UserProfile;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.sync.CommonUtils;
import app.sync.Reflex3SyncHelper;
import app.sync2.AppHelpersKt;
import app.sync2.WearableDevice;
import app.watch.ResultListener;
import app.watch.WatchCommander;

import caldabex.reflex.AutoHeartRateSetting;
import caldabex.reflex.Gender;
import caldabex.reflex.Reflex;
import caldabex.reflex.UserPersonalInfo;

import java.util.TimeZone;

public final class DeviceSettingsClickListener implements View.OnClickListener {

    /**
     * 0 selects the unit toggle; any other value selects close-and-confirm.
     */
    public final int mode;

    public final UnitSystemDialog owner;

    public DeviceSettingsClickListener(UnitSystemDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ResultListener resultCallback;
        switch (this.mode) {
            case 0: {
                UnitSystemDialog owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Loading is shown just before a command is sent below. Hiding it again is left to
                // the result callback passed with that command.
                DeviceModel.Companion companion = DeviceModel.Companion;
                ReflexPreferences prefs = ReflexPreferences.INSTANCE;
                // A null band is passed on as a null product code to each check below.
                WearableDevice device = prefs.getReflexBand();
                String deviceProductCode = null;
                // Product checks run in order, each rereading the band from preferences; the first
                // match sends and the rest are skipped. An unmatched product sends nothing and
                // never shows loading.
                if (companion.isReflexBasic(device != null ? device.productCode : null)) {
                    TimeZone baseZone = TimeZone.getTimeZone(prefs.getUserTimeZone());
                    Intrinsics.checkNotNullExpressionValue(baseZone, "getTimeZone(SharedPreference.baseTimeZone)");
                    // Two time-zone codes travel with the unit flag: one from the user's stored
                    // zone and one from the phone's current default zone.
                    final int baseCode = AppHelpersKt.getTimeZoneCode(baseZone);
                    final TimeZone deviceZone = TimeZone.getDefault();
                    Intrinsics.checkNotNullExpressionValue(deviceZone, "getDefault()");
                    int deviceCode = AppHelpersKt.getTimeZoneCode(deviceZone);
                    // Every branch sends the opposite of useMetric, so a dialog showing metric
                    // asks the band for imperial, and the reverse.
                    boolean metric = !owner.useMetric;
                    SyncData.TimeZoneOffsets simp_data = new SyncData.TimeZoneOffsets(baseCode, deviceCode, metric);
                    WatchCommander.Companion watchCommander = WatchCommander.companion;
                    WatchCommander simp_watch = WatchCommander.instance;
                    owner.showLoading();
                    simp_watch.sendTimeSettings(owner.context, simp_data, new ToggleResultCallback(owner));
                } else {
                    WearableDevice device3 = prefs.getReflexBand();
                    if (companion.isReflex3(device3 != null ? device3.productCode : null)) {
                        WatchCommander.Companion watchCommander2 = WatchCommander.companion;
                        WatchCommander watch = WatchCommander.instance;
                        Reflex3SyncHelper.Companion reflex3Commander = Reflex3SyncHelper.Companion;
                        // These products take the whole user settings object, built fresh from the
                        // sync helper, with only isMetric inverted before sending.
                        UserProfile.MetricUserInfo info = Reflex3SyncHelper.Companion.getInstance().buildUserSettings();
                        // If the built settings hold isMetric true, XOR with true sends false, and
                        // a false value becomes true.
                        info.isMetric ^= true;
                        ResultListener s_listener = new UnitSyncListener(owner);
                        owner.showLoading();
                        watch.sendStepGoal(info, s_listener);
                    } else {
                        WearableDevice deviceModel = prefs.getReflexBand();
                        if (CommonUtils.isSpecialCategory(deviceModel != null ? deviceModel.productCode : null)) {
                            UserPersonalInfo userInfo = SecurePrefs.INSTANCE.getUserInfo();
                            // True only for Gender.MALE, false for every other value.
                            boolean gender = userInfo.getGender() == Gender.MALE;
                            float height = userInfo.getHeight();
                            int s_category = AppHelpersKt.getSettingsCategoryId();
                            // Height is sent as a whole number; roundToInt takes 172.4 to 172 and
                            // 172.5 to 173.
                            int roundedHeight = MathKt.roundToInt(height);
                            boolean metric = !owner.useMetric;
                            // The band's clock format follows the phone's 24-hour setting, read
                            // through the app context.
                            boolean hours = DateFormat.is24HourFormat(Reflex.companion.getContext());
                            // Argument order is 24-hour flag, metric flag, male flag, then height.
                            UserProfile.UnitHourInfo unit = new UserProfile.UnitHourInfo(hours, metric, gender, roundedHeight);
                            WatchCommander.Companion watchCommander3 = WatchCommander.companion;
                            WatchCommander s_location = WatchCommander.instance;
                            ResultListener s_location2 = new UnitSystemAlertCallback(owner);
                            owner.showLoading();
                            s_location.sendLocation(unit, s_location2);
                        } else {
                            WearableDevice deviceInfo = prefs.getReflexBand();
                            // This category sends the same payload as the one above and differs
                            // only in the callback that takes the reply.
                            if (CommonUtils.isAnyCategory(deviceInfo != null ? deviceInfo.productCode : null)) {
                                UserPersonalInfo userInfo = SecurePrefs.INSTANCE.getUserInfo();
                                boolean gender = userInfo.getGender() == Gender.MALE;
                                float height = userInfo.getHeight();
                                int s_category = AppHelpersKt.getSettingsCategoryId();
                                int roundedHeight = MathKt.roundToInt(height);
                                boolean metric = !owner.useMetric;
                                boolean hours = DateFormat.is24HourFormat(Reflex.companion.getContext());
                                UserProfile.UnitHourInfo unit = new UserProfile.UnitHourInfo(hours, metric, gender, roundedHeight);
                                WatchCommander.Companion watchCommander4 = WatchCommander.companion;
                                WatchCommander s_location3 = WatchCommander.instance;
                                resultCallback = new UnitSystemResultCallback(owner);
                                owner.showLoading();
                                s_location3.sendLocation(unit, resultCallback);
                            } else {
                                WearableDevice featureSettings = prefs.getReflexBand();
                                if (companion.isTitanEcg(featureSettings != null ? featureSettings.productCode : null)) {
                                    // These products take an enum pair: METRIC when useMetric is
                                    // false, else IMPERIAL, with the temperature unit taken from
                                    // the stored Celsius preference.
                                    UnitSystem2 unitSystem = !owner.useMetric ? UnitSystem2.METRIC : UnitSystem2.IMPERIAL;
                                    TemperatureUnit temperatureUnit = prefs.isCelsius() ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT;
                                    // Example: useMetric true with Celsius stored sends IMPERIAL
                                    // and CELSIUS; the third field is always 0 here.
                                    UnitSystemInfo unitSettings = new UnitSystemInfo(unitSystem, temperatureUnit, 0);
                                    WatchCommander.Companion watchCommander5 = WatchCommander.companion;
                                    WatchCommander s_unit = WatchCommander.instance;
                                    ResultListener s_unit2 = new UnitSystemCallback(owner);
                                    owner.showLoading();
                                    s_unit.setUnitSystem(unitSettings, s_unit2);
                                } else {
                                    WearableDevice sharedPref = prefs.getReflexBand();
                                    // deviceProductCode is never assigned and stays null, so a
                                    // missing band passes null just as the branches above do.
                                    if (companion.isReflexSlay(sharedPref != null ? sharedPref.productCode : deviceProductCode)) {
                                        // This is a full settings write: every flag is filled, and
                                        // all but the unit flag come from current preferences and
                                        // the phone's clock format.
                                        SettingCommand settingCommand = SettingCommand.SET_ALL_ITEMS;
                                        boolean metric = !owner.useMetric;
                                        boolean hours = DateFormat.is24HourFormat(Reflex.companion.getContext());
                                        boolean raiseToWake = prefs.isLiftToView();
                                        AutoHeartRateSetting autoHrDetect = prefs.getAutoHrDetect();
                                        // A missing heart-rate setting counts as disabled.
                                        boolean autoHrEnabled = autoHrDetect != null && autoHrDetect.getEnable();
                                        boolean celsius = prefs.isCelsius();
                                        SettingConfig settingModel = new SettingConfig(metric, hours, raiseToWake, autoHrEnabled, celsius);
                                        Notifications notificationSettings = new Notifications();
                                        RSSettings conf = new RSSettings(settingCommand, settingModel, notificationSettings);
                                        WatchCommander.Companion watchCommander6 = WatchCommander.companion;
                                        WatchCommander s_settings = WatchCommander.instance;
                                        ResultListener s_settings2 = new WeatherPreferenceCallback(owner);
                                        owner.showLoading();
                                        s_settings.sendSystemSettings(conf, s_settings2);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                UnitSystemDialog owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Closes the dialog first, then calls onConfirm only if a listener is set.
                owner.dismissAndRecord();
                SettingsCallback settingsCallback = owner.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onConfirm();
                    break;
                }
                break;
            }
        }
    }
}
