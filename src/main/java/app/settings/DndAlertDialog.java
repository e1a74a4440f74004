/*
 * Bottom-sheet dialog for viewing and changing the band's do-not-disturb (DND) window: start and
 * end times picked on hour, minute and AM/PM wheels, plus an on/off toggle. The constructor builds
 * the wheel lists and inflates the layout. It picks which rows and buttons show from the band's
 * product code, then either shows the stored setting or asks the watch through WatchCommander.
 * saveSetting sends the toggled state with both times along a model-specific path; on success it
 * flips the shared setting field, stores and uploads it, refreshes the labels and dismisses the
 * sheet. setLoading and hideLoading bracket the waits on the watch, and openTimeMillis, shared
 * with DndLifecycleListener, times how long the sheet stays open for Analytics.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.titan.smartworld.R;

import caldabex.reflex.DNDSetting;
import caldabex.reflex.Reflex;
import caldabex.reflex.widget.WheelPicker;

import java.util.ArrayList;
import java.util.Date;

import app.logging.Analytics;
import app.logging.Logger2;
import app.sync2.AccessRequestHandler;
import app.sync2.AppHelpersKt;
import app.sync2.ToastAndListUtils;
import app.sync2.WearableDevice;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.databinding.PickerScreenBinding;
import app.sync.CommandSendCallback;
import app.sync.CommonUtils;
import app.sync.DndStatusCallback;
import androidx.core.content.res.ResourcesCompat;
import kotlin.Pair;
import app.callbacks.DismissListener;
import app.core.model.DeviceModel;
import app.core.model.DndSettings;
import app.dashboard.data.ReflexPreferences;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;
import androidx.databinding.DataBindingUtil;

/**
 * The base class supplies the binding and bottomSheetBuilder fields and their getters. All setup
 * happens in the constructor, so once built the sheet is fully wired and may already be waiting on
 * a watch reply.
 */
public final class DndAlertDialog extends BaseBottomSheetDialog<PickerScreenBinding> {

    public final Context context;
    public final ViewGroup container;
    public final CoroutineScope store;
    /**
     * Working copy of the stored setting: sh/sm and eh/em are the start and end hour and minute on
     * a 24-hour clock (0..23), and enable is the on state. The save callbacks change it in place
     * and then write it back with ReflexPreferences.setDnd.
     */
    public DNDSetting setting;
    /**
     * In each wheel list a value's position equals the number it shows, so minute 30 sits at
     * position 30. The exception is the 12-hour hour list, where position 0 reads "12".
     */
    public final ArrayList<String> hourItems;
    public final ArrayList<String> minuteItems;
    public final ArrayList<String> separatorItems;
    public final ArrayList<String> amPmItems;
    /**
     * Holds a back reference to this dialog and shares openTimeMillis with dismissAlert.
     */
    public final DndLifecycleListener lifecycleListener;
    /**
     * Optional; dismissAlert calls it after the sheet closes and skips it when null.
     */
    public DismissListener dismissListener;
    /**
     * Band product code captured once at construction, or an empty string when no band or code is
     * stored. Many model checks use it, while others re-read the band from preferences on each
     * call.
     */
    public final String alertType;
    /**
     * Start of the current open-time measurement, set from Date at construction and from Clock.now
     * on resume. A value of 0 means no measurement is running, so dismissAlert and
     * DndLifecycleListener.pause report only a positive value and then reset it.
     */
    public long openTimeMillis;
    /**
     * Which end showWheels last opened: true for the start time, false for the end time.
     */
    public boolean showingStart;

    public DndAlertDialog(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        this.store = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        // A missing stored value falls back to a new DNDSetting, so the code below reads setting
        // without null checks.
        this.setting = ReflexPreferences.INSTANCE.getDnd();
        if (this.setting == null) {
            this.setting = new DNDSetting();
        }
        this.hourItems = new ArrayList<>();
        this.minuteItems = new ArrayList<>();
        this.separatorItems = new ArrayList<>();
        this.amPmItems = new ArrayList<>();
        String code;
        WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
        // code is assigned inside the condition only when a band is stored, and is used only when
        // it is non-null.
        this.alertType = (reflexBand == null || (code = reflexBand.productCode) == null) ? "" : code;
        this.lifecycleListener = new DndLifecycleListener(this);
        // One 60-step loop fills every list except AM/PM. Minutes get 00..59 and the separator
        // list gets one ":" per step. Hours take only the first 24 steps (00..23) in 24-hour mode,
        // or the first 12 steps (12, 01..11) in 12-hour mode.
        for (int i = 0; i < 60; i++) {
            // The clock format is read from the application context on each step, so the hour list
            // follows the system 24-hour setting at construction time.
            if (android.text.format.DateFormat.is24HourFormat(Reflex.Companion.getAppContext())) {
                if (i <= 23) {
                    this.hourItems.add(app.util2.CommonUtils.formatTwoDigits(i));
                }
            } else {
                boolean inRange = false;
                if (i >= 0 && i < 12) {
                    inRange = true;
                }
                if (inRange) {
                    // 12-hour mode lists 12, 01 ... 11
                    if (i == 0) {
                        this.hourItems.add(app.util2.CommonUtils.formatTwoDigits(12));
                    } else {
                        this.hourItems.add(app.util2.CommonUtils.formatTwoDigits(i));
                    }
                }
            }
            // The separator wheel gets one ":" per minute entry, 60 in all. It is disabled and
            // pinned at position 1 further down.
            this.separatorItems.add(":");
            this.minuteItems.add(app.util2.CommonUtils.formatTwoDigits(i));
        }
        // AM is index 0 and PM is index 1, the positions showWheels selects.
        this.amPmItems.add("AM");
        this.amPmItems.add("PM");
        // Starts the open-time measurement that dismissAlert or DndLifecycleListener.pause later
        // reports.
        this.openTimeMillis = new Date().getTime();
        this.bottomSheetBuilder = new com.google.android.material.bottomsheet.BottomSheetDialog(this.context);
        // With cancel-on-outside-touch and cancelable both off, outside taps and the back key
        // leave the sheet open. It closes only through explicit dismiss calls such as
        // dismissAlert.
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        getBottomSheetBuilder().setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // The layout is inflated without attaching to container, and the sheet's content view is
        // then set to the binding's pickerContainer.
        PickerScreenBinding it = (PickerScreenBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_dnd_alert, this.container, false, null);
        this.binding = it;
        getBottomSheetBuilder().setContentView(getBinding().pickerContainer);
        // Models with an editable schedule show the time rows and the update button
        boolean showUpdateButton = true;
        // The nested tests keep showUpdateButton true when alertType is a schedule, async-save,
        // basic-schedule, standard or extended-schedule model. It also stays true when the stored
        // band's code is classic, smart, sport or fitness; a code matching none of these turns it
        // off.
        if (!DeviceModel.Companion.isScheduleModel(this.alertType)) {
            if (!CommonUtils.isAsyncSaveModel(this.alertType)) {
                DeviceModel.Companion companion = DeviceModel.Companion;
                if (!companion.isBasicScheduleModel(this.alertType)) {
                    if (!companion.isStandardModel(this.alertType)) {
                        ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
                        WearableDevice reflexBand2 = reflexPreferences.getReflexBand();
                        // These four tests read the band's product code again instead of
                        // alertType, and pass null when no band is stored.
                        if (!companion.isClassicModel(reflexBand2 != null ? reflexBand2.productCode : null)) {
                            WearableDevice reflexBand3 = reflexPreferences.getReflexBand();
                            if (!companion.isSmartModel(reflexBand3 != null ? reflexBand3.productCode : null)) {
                                WearableDevice reflexBand4 = reflexPreferences.getReflexBand();
                                if (!companion.isSportModel(reflexBand4 != null ? reflexBand4.productCode : null)) {
                                    WearableDevice reflexBand5 = reflexPreferences.getReflexBand();
                                    if (!companion.isFitnessModel(reflexBand5 != null ? reflexBand5.productCode : null)
                                            && !companion.isExtendedScheduleModel(this.alertType)) {
                                        showUpdateButton = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. Time-only models that fail the tests
        // above still get the time rows, but not secondButton.
        if (showUpdateButton) {
            View timeContainer = getBinding().fifthContainer;
            timeContainer.setVisibility(0);
            View view3 = getBinding().secondButton;
            view3.setVisibility(0);
        } else if (DeviceModel.Companion.isTimeOnlyModel(this.alertType)) {
            View view2 = getBinding().fifthContainer;
            view2.setVisibility(0);
        }
        // One DndTimeClickListener class serves all seven controls; the integer argument tells
        // each instance which control it was attached to.
        getBinding().saveButton.setOnClickListener(new DndTimeClickListener(this, 0));
        getBinding().secondButton.setOnClickListener(new DndTimeClickListener(this, 1));
        getBinding().firstButton.setOnClickListener(new DndTimeClickListener(this, 2));
        ((PickerScreenBinding) getBinding()).closeButton.setOnClickListener(new DndTimeClickListener(this, 3));
        ((PickerScreenBinding) getBinding()).fourthLabel.setOnClickListener(new DndTimeClickListener(this, 4));
        ((PickerScreenBinding) getBinding()).firstLabel.setOnClickListener(new DndTimeClickListener(this, 5));
        ((PickerScreenBinding) getBinding()).thirdLabel.setOnClickListener(new DndTimeClickListener(this, 6));
        // The wheels are thirdPicker for hours, secondPicker for separators, fourthPicker for
        // minutes and firstPicker for AM/PM, matching the positions showWheels selects. The
        // separator wheel is then disabled, made unfocusable and fixed at position 1.
        getBinding().thirdPicker.setData(this.hourItems);

        ((PickerScreenBinding) getBinding()).secondPicker.setData(this.separatorItems);
        ((PickerScreenBinding) getBinding()).fourthPicker.setData(this.minuteItems);
        getBinding().firstPicker.setData(this.amPmItems);
        // In 24-hour mode the AM/PM wheel is removed (GONE), since the hour list already holds
        // 00..23.
        if (android.text.format.DateFormat.is24HourFormat(Reflex.Companion.getAppContext())) {
            View view4 = getBinding().firstPicker;
            view4.setVisibility(8);
        }
        ((PickerScreenBinding) getBinding()).secondPicker.setEnabled(false);
        ((PickerScreenBinding) getBinding()).secondPicker.setFocusable(false);
        ((PickerScreenBinding) getBinding()).secondPicker.setSelectedItemPosition(1, false);
        ((PickerScreenBinding) getBinding()).sixthRow.setEnabled(true);
        ((PickerScreenBinding) getBinding()).sixthRow.setFocusable(true);
        // ResourcesCompat.getFont can throw when the font resource cannot be loaded. Any exception
        // here only skips the typeface change for the wheels not yet set.
        try {
            Typeface font = ResourcesCompat.getFont(context, R.font.poppins_medium);
            ((PickerScreenBinding) getBinding()).secondPicker.setTypeface(font);
            getBinding().thirdPicker.setTypeface(font);
            ((PickerScreenBinding) getBinding()).fourthPicker.setTypeface(font);
            getBinding().firstPicker.setTypeface(font);
        } catch (Exception ignored) {
            // keep the default typeface
        }
        // Passing false shows the full overlay with its spinner and disables the buttons while the
        // current state loads. The paths below clear it through hideLoading, either directly or
        // from a watch callback.
        setLoading(false);
        WearableDevice currentBand = ReflexPreferences.INSTANCE.getReflexBand();
        // Sync-service bands are asked for their live status. A DndStatusCallback wrapping a
        // DndSettingsReadCallback for this dialog is dispatched, and the constructor returns
        // without touching the labels.
        if (DeviceModel.Companion.isSyncServiceModel(currentBand != null ? currentBand.productCode : null)) {
            DndSettingsReadCallback handler = new DndSettingsReadCallback(this);
            WatchCommander.instance.dispatch(new DndStatusCallback(handler));
            return;
        }
        // Some models report their current setting, the others use the stored one
        DeviceModel.Companion companion2 = DeviceModel.Companion;
        ReflexPreferences reflexPreferences2 = ReflexPreferences.INSTANCE;
        WearableDevice reflexBand6 = reflexPreferences2.getReflexBand();
        // The checks resolve in this order. A schedule model uses the stored setting (the block at
        // the end). A basic-schedule or toggle-only model sends a requestDnd query to the watch.
        // An extended-schedule, async-save, standard, classic, smart, sport, fitness or time-only
        // model uses the stored setting. Any other code returns without loading labels. Every test
        // re-reads the band's code from preferences.
        if (!companion2.isScheduleModel(reflexBand6 != null ? reflexBand6.productCode : null)) {
            WearableDevice reflexBand7 = reflexPreferences2.getReflexBand();
            if (!companion2.isBasicScheduleModel(reflexBand7 != null ? reflexBand7.productCode : null)) {
                WearableDevice reflexBand8 = reflexPreferences2.getReflexBand();
                if (!CommonUtils.isToggleOnlyModel(reflexBand8 != null ? reflexBand8.productCode : null)) {
                    WearableDevice reflexBand9 = reflexPreferences2.getReflexBand();
                    if (!companion2.isExtendedScheduleModel(reflexBand9 != null ? reflexBand9.productCode : null)) {
                        WearableDevice reflexBand10 = reflexPreferences2.getReflexBand();
                        if (!CommonUtils.isAsyncSaveModel(reflexBand10 != null ? reflexBand10.productCode : null)) {
                            WearableDevice reflexBand11 = reflexPreferences2.getReflexBand();
                            if (!companion2.isStandardModel(reflexBand11 != null ? reflexBand11.productCode : null)) {
                                WearableDevice reflexBand12 = reflexPreferences2.getReflexBand();
                                if (!companion2.isClassicModel(reflexBand12 != null ? reflexBand12.productCode : null)) {
                                    WearableDevice reflexBand13 = reflexPreferences2.getReflexBand();
                                    if (!companion2.isSmartModel(reflexBand13 != null ? reflexBand13.productCode : null)) {
                                        WearableDevice reflexBand14 = reflexPreferences2.getReflexBand();
                                        if (!companion2.isSportModel(reflexBand14 != null ? reflexBand14.productCode : null)) {
                                            WearableDevice reflexBand15 = reflexPreferences2.getReflexBand();
                                            if (!companion2.isFitnessModel(reflexBand15 != null ? reflexBand15.productCode : null)) {
                                                WearableDevice reflexBand16 = reflexPreferences2.getReflexBand();
                                                if (!companion2.isTimeOnlyModel(reflexBand16 != null ? reflexBand16.productCode : null)) {
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    refreshLabels();
                    hideLoading();
                    return;
                }
            }
            // The reply is handed to a DndResultObserver bound to this dialog, and the overlay
            // stays until something calls hideLoading.
            WatchCommander.instance.requestDnd(new DndResultObserver(this));
            return;
        }
        // Schedule models show the stored times at once: labels are filled from setting, then the
        // overlay is cleared.
        refreshLabels();
        hideLoading();
    }

    /**
     * Shows the time wheels at the start or end time and disables the action buttons while
     * picking. In 12-hour mode hours from 12 up are shifted down by 12. For example, 15:30 gives
     * hour position 3 ("03"), minute position 30 and PM, and 00:15 gives position 0 ("12") and AM.
     */
    public final void showWheels(boolean isStart) {
        int startHour;
        int endHour;
        // Defaults to PM; reset to AM below for hours 0..11.
        int amPmIndex = 1;
        this.showingStart = isStart;
        // The status label, the second label, the save button and the close button are dimmed to
        // half opacity while the wheels are open.
        getBinding().sixthLabel.setAlpha(0.5F);
        ((PickerScreenBinding) getBinding()).secondLabel.setAlpha(0.5F);
        getBinding().saveButton.setAlpha(0.5F);
        ((PickerScreenBinding) getBinding()).closeButton.setAlpha(0.5F);

        // Passing true keeps the overlay hidden and only disables the three action buttons.
        setLoading(true);
        // In 12-hour mode only hours 12..23 are shifted, so hours 12 and 0 both land on position
        // 0, the "12" item, and the AM/PM wheel tells them apart.
        if (DateFormat.is24HourFormat(this.context) || this.setting.getSh() < 12) {
            startHour = this.setting.getSh();
        } else {
            startHour = this.setting.getSh() - 12;
        }
        int startMin = this.setting.getSm();
        if (DateFormat.is24HourFormat(this.context) || this.setting.getEh() < 12) {
            endHour = this.setting.getEh();
        } else {
            endHour = this.setting.getEh() - 12;
        }
        int endMin = this.setting.getEm();
        View it = getBinding().rootLayout;
        it.setVisibility(0);
        // The start and end cases differ only in which hour and minute they select and which
        // stored hour decides AM or PM. Each sets all three wheels and returns.
        if (isStart) {
            getBinding().thirdPicker.setSelectedItemPosition(startHour, false);
            ((PickerScreenBinding) getBinding()).fourthPicker.setSelectedItemPosition(startMin, false);
            WheelPicker amPmWheelPicker = getBinding().firstPicker;
            // Hour 12 counts as PM here, and hour 0 as AM.
            if (this.setting.getSh() < 12) {
                amPmIndex = 0;
            }
            amPmWheelPicker.setSelectedItemPosition(amPmIndex, false);
            return;
        }
        getBinding().thirdPicker.setSelectedItemPosition(endHour, false);
        ((PickerScreenBinding) getBinding()).fourthPicker.setSelectedItemPosition(endMin, false);
        WheelPicker amPmPicker = getBinding().firstPicker;
        if (this.setting.getEh() < 12) {
            amPmIndex = 0;
        }
        amPmPicker.setSelectedItemPosition(amPmIndex, false);
    }

    /**
     * Sends the toggled DND state with the current times to the watch. validate enables the
     * equal-times check. forceEnable makes the sent state on, and the stored state on after
     * success, whatever it was before. For example, enable false with forceEnable false sends isOn
     * true and stores true on success; enable true with forceEnable true sends true and, after the
     * flip to false, stores true. Exactly one branch runs, chosen by the band's code in this
     * order: sync-service, schedule, async-save, basic-schedule, then the remaining models.
     */
    public final void saveSetting(boolean validate, boolean forceEnable) {
        boolean same = false;
        // Start and end are the same only when both hour and minute match, e.g. 22:00 to 22:00.
        // Toggle-only models always pass this check.
        if (this.setting.getSh() == this.setting.getEh() && this.setting.getSm() == this.setting.getEm()) {
            same = true;
        }
        if (CommonUtils.isToggleOnlyModel(this.alertType)) {
            same = false;
        }
        // With validate false, equal times go through and are sent as they are.
        if (same && validate) {
            Context context = this.context;
            ToastAndListUtils.showToast(context, R.string.start_and_time_should_not_be_same, context, 1);
            return;
        }
        // From here on the overlay is shown and the buttons are disabled. Only a success (a basic band: its yes) is
        // handled as a save; any other result clears them again.
        setLoading(false);
        // For sync-service bands the current enable value goes to the watch in a
        // CommandSendCallback. Success is a Result.Status2 whose status is true; the local state
        // is then flipped, stored and uploaded, and the sheet closes. forceEnable is not consulted
        // on this path.
        WearableDevice currentBand = ReflexPreferences.INSTANCE.getReflexBand();
        if (DeviceModel.Companion.isSyncServiceModel(currentBand != null ? currentBand.productCode : null)) {
            boolean enable = this.setting.getEnable();
            ResultListener<Boolean> result = new ResultListener<Boolean>() {
                @Override
                public final void onResult(Result<Boolean> response) {
                    if (response instanceof Result.Status2 && ((Result.Status2) response).status) {
                        DNDSetting current = DndAlertDialog.this.setting;
                        current.setEnable(!current.getEnable());
                        ReflexPreferences.INSTANCE.setDnd(DndAlertDialog.this.setting);
                        Context context = DndAlertDialog.this.context;
                        JsonObject params = new JsonObject();
                        // The upload payload is a JSON object with one key, "dnd", holding the
                        // Gson tree of the setting after the flip.
                        params.add("dnd", new Gson().toJsonTree(DndAlertDialog.this.setting));
                        new AccessRequestHandler(context, params).requestDndAccess();
                        Context context2 = DndAlertDialog.this.context;
                        ToastAndListUtils.showToast(context2, R.string.settings_successfully_updated, context2, 0);
                        DndAlertDialog.this.refreshLabels();
                        DndAlertDialog.this.hideLoading();
                        DndAlertDialog.this.dismissAlert();
                    } else {
                        DndAlertDialog.this.hideLoading();
                    }
                }
            };
            WatchCommander.instance.dispatch(new CommandSendCallback(result, enable));
            return;
        }
        DeviceModel.Companion companion = DeviceModel.Companion;
        ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
        WearableDevice reflexBand = reflexPreferences.getReflexBand();
        if (companion.isScheduleModel(reflexBand != null ? reflexBand.productCode : null)) {
            // For schedule models DndSettings gets the negated enable as isOn, start and end as
            // (hour, minute) pairs, both flags true and the constant 32. A forced enable
            // overwrites isOn before the send.
            DndSettings dndSettings = new DndSettings(!this.setting.getEnable(), new Pair(Integer.valueOf(this.setting.getSh()), Integer.valueOf(this.setting.getSm())), new Pair(Integer.valueOf(this.setting.getEh()), Integer.valueOf(this.setting.getEm())), true, true, 32);
            if (forceEnable) {
                dndSettings.isOn = true;
            }
            ResultListener<DndSettings> result = new ResultListener<DndSettings>() {
                @Override
                public final void onResult(Result<DndSettings> response) {
                    // Only Result.Success counts. Any other result just clears the loading state
                    // and leaves setting unchanged.
                    if (response instanceof Result.Success) {
                        DNDSetting current = DndAlertDialog.this.setting;
                        current.setEnable(!current.getEnable());
                        // The flip happens first and the force second, so with forceEnable the
                        // stored state ends up true whether the flip gave true or false.
                        if (forceEnable) {
                            DndAlertDialog.this.setting.setEnable(true);
                        }
                        ReflexPreferences.INSTANCE.setDnd(DndAlertDialog.this.setting);
                        String message = "dnd: " + DndAlertDialog.this.setting;
                        System.out.println((Object) message);
                        Context context = DndAlertDialog.this.context;
                        JsonObject params = new JsonObject();
                        params.add("dnd", new Gson().toJsonTree(DndAlertDialog.this.setting));
                        new AccessRequestHandler(context, params).requestDndAccess();
                        Context context2 = DndAlertDialog.this.context;
                        ToastAndListUtils.showToast(context2, R.string.settings_successfully_updated, context2, 0);
                        DndAlertDialog.this.refreshLabels();
                        DndAlertDialog.this.hideLoading();
                        DndAlertDialog.this.dismissAlert();
                    } else {
                        DndAlertDialog.this.hideLoading();
                    }
                }
            };
            WatchCommander.instance.setDnd(dndSettings, result);
            return;
        }
        ReflexPreferences reflexPreferences2 = ReflexPreferences.INSTANCE;
        WearableDevice reflexBand2 = reflexPreferences2.getReflexBand();
        if (CommonUtils.isAsyncSaveModel(reflexBand2 != null ? reflexBand2.productCode : null)) {
            // Async-save models send the same payload with the first flag false. On success the
            // state is stored here, while the upload, toast and dismissal run in
            // DndSaveContinuation.
            DndSettings dndSettings = new DndSettings(!this.setting.getEnable(), new Pair(Integer.valueOf(this.setting.getSh()), Integer.valueOf(this.setting.getSm())), new Pair(Integer.valueOf(this.setting.getEh()), Integer.valueOf(this.setting.getEm())), false, true, 32);
            if (forceEnable) {
                dndSettings.isOn = true;
            }
            ResultListener<DndSettings> result = new ResultListener<DndSettings>() {
                @Override
                public final void onResult(Result<DndSettings> response) {
                    if (response instanceof Result.Success) {
                        DNDSetting current = DndAlertDialog.this.setting;
                        current.setEnable(!current.getEnable());
                        if (forceEnable) {
                            DndAlertDialog.this.setting.setEnable(true);
                        }
                        // The setting is stored before the coroutine starts, so
                        // DndSaveContinuation uploads the already-flipped value.
                        ReflexPreferences.INSTANCE.setDnd(DndAlertDialog.this.setting);
                        String message = "dnd: " + DndAlertDialog.this.setting;
                        System.out.println((Object) message);
                        // finish on the main thread
                        app.util2.CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, new DndSaveContinuation(DndAlertDialog.this, null), 3);
                    } else {
                        // View.post queues hideLoading on the UI thread instead of calling it from
                        // the watch callback directly.
                        DndAlertDialog.this.getBinding().pickerRow.post(DndAlertDialog.this::hideLoading);
                    }
                }
            };
            WatchCommander.instance.setDnd(dndSettings, result);
            return;
        }
        DeviceModel.Companion companion3 = DeviceModel.Companion;
        ReflexPreferences reflexPreferences3 = ReflexPreferences.INSTANCE;
        WearableDevice reflexBand3 = reflexPreferences3.getReflexBand();
        if (companion3.isBasicScheduleModel(reflexBand3 != null ? reflexBand3.productCode : null)) {
            // Basic-schedule models send both flags false; their result handling matches the
            // schedule branch.
            DndSettings dndSettings = new DndSettings(!this.setting.getEnable(), new Pair(Integer.valueOf(this.setting.getSh()), Integer.valueOf(this.setting.getSm())), new Pair(Integer.valueOf(this.setting.getEh()), Integer.valueOf(this.setting.getEm())), false, false, 32);
            if (forceEnable) {
                dndSettings.isOn = true;
            }
            ResultListener<DndSettings> result = new ResultListener<DndSettings>() {
                @Override
                public final void onResult(Result<DndSettings> response) {
                    if (response instanceof Result.Success) {
                        DNDSetting current = DndAlertDialog.this.setting;
                        current.setEnable(!current.getEnable());
                        if (forceEnable) {
                            DndAlertDialog.this.setting.setEnable(true);
                        }
                        ReflexPreferences.INSTANCE.setDnd(DndAlertDialog.this.setting);
                        Context context = DndAlertDialog.this.context;
                        JsonObject params = new JsonObject();
                        params.add("dnd", new Gson().toJsonTree(DndAlertDialog.this.setting));
                        new AccessRequestHandler(context, params).requestDndAccess();
                        Context context2 = DndAlertDialog.this.context;
                        ToastAndListUtils.showToast(context2, R.string.settings_successfully_updated, context2, 0);
                        DndAlertDialog.this.refreshLabels();
                        DndAlertDialog.this.hideLoading();
                        DndAlertDialog.this.dismissAlert();
                    } else {
                        DndAlertDialog.this.hideLoading();
                    }
                }
            };
            WatchCommander.instance.setDnd(dndSettings, result);
            return;
        }
        DeviceModel.Companion companion4 = DeviceModel.Companion;
        ReflexPreferences reflexPreferences4 = ReflexPreferences.INSTANCE;
        WearableDevice reflexBand4 = reflexPreferences4.getReflexBand();
        // Standard, classic, smart, sport and fitness bands skip these nested tests and fall
        // through to the generic send at the end. Other bands try time-only first, then
        // extended-schedule.
        if (!companion4.isStandardModel(reflexBand4 != null ? reflexBand4.productCode : null)) {
            WearableDevice reflexBand5 = reflexPreferences4.getReflexBand();
            if (!companion4.isClassicModel(reflexBand5 != null ? reflexBand5.productCode : null)) {
                WearableDevice reflexBand6 = reflexPreferences4.getReflexBand();
                if (!companion4.isSmartModel(reflexBand6 != null ? reflexBand6.productCode : null)) {
                    WearableDevice reflexBand7 = reflexPreferences4.getReflexBand();
                    if (!companion4.isSportModel(reflexBand7 != null ? reflexBand7.productCode : null)) {
                        WearableDevice reflexBand8 = reflexPreferences4.getReflexBand();
                        if (!companion4.isFitnessModel(reflexBand8 != null ? reflexBand8.productCode : null)) {
                            WearableDevice reflexBand9 = reflexPreferences4.getReflexBand();
                            if (companion4.isTimeOnlyModel(reflexBand9 != null ? reflexBand9.productCode : null)) {
                                // Time-only bands send the same payload shape as schedule models,
                                // with both flags true.
                                DndSettings dndSettings = new DndSettings(!this.setting.getEnable(), new Pair(Integer.valueOf(this.setting.getSh()), Integer.valueOf(this.setting.getSm())), new Pair(Integer.valueOf(this.setting.getEh()), Integer.valueOf(this.setting.getEm())), true, true, 32);
                                if (forceEnable) {
                                    dndSettings.isOn = true;
                                }
                                ResultListener<DndSettings> result = new ResultListener<DndSettings>() {
                                    @Override
                                    public final void onResult(Result<DndSettings> response) {
                                        if (response instanceof Result.Success) {
                                            DNDSetting current = DndAlertDialog.this.setting;
                                            current.setEnable(!current.getEnable());
                                            if (forceEnable) {
                                                DndAlertDialog.this.setting.setEnable(true);
                                            }
                                            ReflexPreferences.INSTANCE.setDnd(DndAlertDialog.this.setting);
                                            Context context = DndAlertDialog.this.context;
                                            JsonObject params = new JsonObject();
                                            params.add("dnd", new Gson().toJsonTree(DndAlertDialog.this.setting));
                                            new AccessRequestHandler(context, params).requestDndAccess();
                                            Context context2 = DndAlertDialog.this.context;
                                            ToastAndListUtils.showToast(context2, R.string.settings_successfully_updated, context2, 0);
                                            DndAlertDialog.this.refreshLabels();
                                            DndAlertDialog.this.hideLoading();
                                            DndAlertDialog.this.dismissAlert();
                                        } else {
                                            DndAlertDialog.this.hideLoading();
                                        }
                                    }
                                };
                                WatchCommander.instance.setDnd(dndSettings, result);
                                return;
                            }
                            WearableDevice reflexBand10 = reflexPreferences4.getReflexBand();
                            if (companion4.isExtendedScheduleModel(reflexBand10 != null ? reflexBand10.productCode : null)) {
                                // Extended-schedule bands also send both flags true, with the same
                                // success handling.
                                DndSettings dndSettings = new DndSettings(!this.setting.getEnable(), new Pair(Integer.valueOf(this.setting.getSh()), Integer.valueOf(this.setting.getSm())), new Pair(Integer.valueOf(this.setting.getEh()), Integer.valueOf(this.setting.getEm())), true, true, 32);
                                if (forceEnable) {
                                    dndSettings.isOn = true;
                                }
                                ResultListener<DndSettings> result = new ResultListener<DndSettings>() {
                                    @Override
                                    public final void onResult(Result<DndSettings> response) {
                                        if (response instanceof Result.Success) {
                                            DNDSetting current = DndAlertDialog.this.setting;
                                            current.setEnable(!current.getEnable());
                                            if (forceEnable) {
                                                DndAlertDialog.this.setting.setEnable(true);
                                            }
                                            ReflexPreferences.INSTANCE.setDnd(DndAlertDialog.this.setting);
                                            Context context = DndAlertDialog.this.context;
                                            JsonObject params = new JsonObject();
                                            params.add("dnd", new Gson().toJsonTree(DndAlertDialog.this.setting));
                                            new AccessRequestHandler(context, params).requestDndAccess();
                                            Context context2 = DndAlertDialog.this.context;
                                            ToastAndListUtils.showToast(context2, R.string.settings_successfully_updated, context2, 0);
                                            DndAlertDialog.this.refreshLabels();
                                            DndAlertDialog.this.hideLoading();
                                            DndAlertDialog.this.dismissAlert();
                                        } else {
                                            DndAlertDialog.this.hideLoading();
                                        }
                                    }
                                };
                                WatchCommander.instance.setDnd(dndSettings, result);
                                return;
                            }
                            // A band matching none of the known models returns here without
                            // sending a command.
                            return;
                        }
                    }
                }
            }
        }
        // Generic send for standard, classic, smart, sport and fitness bands: both flags true,
        // with the same success handling as the schedule branch.
        DndSettings dndSettings = new DndSettings(!this.setting.getEnable(), new Pair(Integer.valueOf(this.setting.getSh()), Integer.valueOf(this.setting.getSm())), new Pair(Integer.valueOf(this.setting.getEh()), Integer.valueOf(this.setting.getEm())), true, true, 32);
        if (forceEnable) {
            dndSettings.isOn = true;
        }
        ResultListener<DndSettings> result = new ResultListener<DndSettings>() {
            @Override
            public final void onResult(Result<DndSettings> response) {
                if (response instanceof Result.Success) {
                    DNDSetting current = DndAlertDialog.this.setting;
                    current.setEnable(!current.getEnable());
                    if (forceEnable) {
                        DndAlertDialog.this.setting.setEnable(true);
                    }
                    ReflexPreferences.INSTANCE.setDnd(DndAlertDialog.this.setting);
                    Context context = DndAlertDialog.this.context;
                    JsonObject params = new JsonObject();
                    params.add("dnd", new Gson().toJsonTree(DndAlertDialog.this.setting));
                    new AccessRequestHandler(context, params).requestDndAccess();
                    Context context2 = DndAlertDialog.this.context;
                    ToastAndListUtils.showToast(context2, R.string.settings_successfully_updated, context2, 0);
                    DndAlertDialog.this.refreshLabels();
                    DndAlertDialog.this.hideLoading();
                    DndAlertDialog.this.dismissAlert();
                } else {
                    DndAlertDialog.this.hideLoading();
                }
            }
        };
        WatchCommander.instance.setDnd(dndSettings, result);
    }

    /**
     * Writes the start time to fourthLabel and the end time to firstLabel, sets the status text,
     * and shows or hides the action buttons from setting.enable and the model. In 24-hour mode
     * 7:05 reads "07:05"; in 12-hour mode the same "HH:mm" string is passed through
     * formatTimeAmPm.
     */
    public final void refreshLabels() {
        String secondLbl;
        int startHour = this.setting.getSh();
        int startMinute = this.setting.getSm();
        int endHour = this.setting.getEh();
        int endMinute = this.setting.getEm();
        boolean enable = this.setting.getEnable();
        if (android.text.format.DateFormat.is24HourFormat(Reflex.Companion.getAppContext())) {
            getBinding().fourthLabel.setText(app.util2.CommonUtils.formatTwoDigits(startHour) + ":" + app.util2.CommonUtils.formatTwoDigits(startMinute));
            getBinding().firstLabel.setText(app.util2.CommonUtils.formatTwoDigits(endHour) + ":" + app.util2.CommonUtils.formatTwoDigits(endMinute));
        } else {
            getBinding().fourthLabel.setText(AppHelpersKt.formatTimeAmPm(app.util2.CommonUtils.formatTwoDigits(startHour) + ":" + app.util2.CommonUtils.formatTwoDigits(startMinute)));
            getBinding().firstLabel.setText(AppHelpersKt.formatTimeAmPm(app.util2.CommonUtils.formatTwoDigits(endHour) + ":" + app.util2.CommonUtils.formatTwoDigits(endMinute)));
        }
        TextView secondLabelView = ((PickerScreenBinding) getBinding()).secondLabel;
        Context context = this.context;
        DeviceModel.Companion companion = DeviceModel.Companion;
        // Sync-service and toggle-only models get an on/off-specific message and keep saveButton
        // as their toggle. Other models get one fixed message.
        if (companion.isSyncServiceModel(this.alertType) || CommonUtils.isToggleOnlyModel(this.alertType)) {
            secondLbl = context.getString(enable ? R.string.dnd_turn_off_two_c : R.string.dnd_turn_on_two_c);
        } else {
            secondLbl = context.getString(R.string.dnd_message);
        }
        secondLabelView.setText(secondLbl);
        // When on, toggle models relabel saveButton to turn off without changing any visibility.
        // The rest hide saveButton, show firstButton, and show secondButton for the listed
        // schedule and band models. When off, every model shows saveButton reading turn on and
        // hides both other buttons.
        if (enable) {
            if (companion.isSyncServiceModel(this.alertType) || CommonUtils.isToggleOnlyModel(this.alertType)) {
                Context context2 = this.context;
                getBinding().saveButton.setText(context2.getString(R.string.turn_off));
                getBinding().saveButton.setText(context2.getString(R.string.turn_off));
            } else {
                View view = getBinding().saveButton;
                view.setVisibility(8);
                // These checks mix alertType with a fresh read of the band's code, as in the
                // constructor.
                if (companion.isScheduleModel(this.alertType) || companion.isBasicScheduleModel(this.alertType) || companion.isStandardModel(this.alertType)) {
                    View view2 = getBinding().secondButton;
                    view2.setVisibility(0);
                } else {
                    ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
                    WearableDevice reflexBand = reflexPreferences.getReflexBand();
                    if (companion.isClassicModel(reflexBand != null ? reflexBand.productCode : null)) {
                        View view3 = getBinding().secondButton;
                        view3.setVisibility(0);
                    } else {
                        WearableDevice reflexBand2 = reflexPreferences.getReflexBand();
                        if (companion.isSmartModel(reflexBand2 != null ? reflexBand2.productCode : null)) {
                            View view4 = getBinding().secondButton;
                            view4.setVisibility(0);
                        } else {
                            WearableDevice reflexBand3 = reflexPreferences.getReflexBand();
                            if (companion.isSportModel(reflexBand3 != null ? reflexBand3.productCode : null)) {
                                View view5 = getBinding().secondButton;
                                view5.setVisibility(0);
                            } else {
                                WearableDevice reflexBand4 = reflexPreferences.getReflexBand();
                                if (companion.isFitnessModel(reflexBand4 != null ? reflexBand4.productCode : null) || CommonUtils.isAsyncSaveModel(this.alertType) || companion.isExtendedScheduleModel(this.alertType)) {
                                    View view6 = getBinding().secondButton;
                                    view6.setVisibility(0);
                                } else if (companion.isTimeOnlyModel(this.alertType)) {
                                    View view7 = getBinding().secondButton;
                                    view7.setVisibility(0);
                                }
                            }
                        }
                    }
                }
                View view8 = getBinding().firstButton;
                view8.setVisibility(0);
            }
        } else {
            getBinding().saveButton.setText(this.context.getString(R.string.turn_on));
            View view9 = getBinding().saveButton;
            view9.setVisibility(0);
            View view10 = getBinding().secondButton;
            view10.setVisibility(8);
            View view11 = getBinding().firstButton;
            view11.setVisibility(8);
        }
        // Logs the value held in preferences, read again here, as JSON.
        Logger2.log("DND Status: " + new Gson().toJson(ReflexPreferences.INSTANCE.getDnd()), null, 6);
    }

    /**
     * buttonsOnly true only disables saveButton, firstButton and secondButton; false also shows
     * pickerRow with the animated loadingIcon. hideLoading makes no check of which mode was used,
     * so one call clears either.
     */
    public final void setLoading(boolean buttonsOnly) {
        if (!buttonsOnly) {
            View masterLoading = getBinding().pickerRow;
            masterLoading.setVisibility(0);
            View loaderView = ((PickerScreenBinding) getBinding()).loadingIcon;
            loaderView.setVisibility(0);
            getBinding().loadingIcon.startLoading();
        }
        getBinding().saveButton.setEnabled(false);
        getBinding().firstButton.setEnabled(false);
        getBinding().secondButton.setEnabled(false);
    }

    /**
     * Reports how long the sheet was open, closes it, then zeroes openTimeMillis so a later
     * DndLifecycleListener.pause does not report the same period again. Finally it notifies
     * dismissListener.
     */
    public final void dismissAlert() {
        long openTime = this.openTimeMillis;
        if (openTime > 0L) {
            // Analytics receives the start time, the key "dnd" and the value of
            // CommonUtils.secondsSince for that start.
            Analytics.track(openTime, "dnd", CommonUtils.secondsSince(openTime));
        }
        getBottomSheetBuilder().dismiss();
        this.openTimeMillis = 0L;
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Re-enables saveButton and firstButton every time, and secondButton only for the models
     * listed below. It then stops and hides the spinner and the pickerRow overlay.
     */
    public final void hideLoading() {
        getBinding().saveButton.setEnabled(true);
        DeviceModel.Companion companion = DeviceModel.Companion;
        WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
        String code = band != null ? band.productCode : null;
        // secondButton stays disabled for codes outside these models. Most tests use alertType,
        // while classic, smart, sport and fitness use the band's code from preferences.
        if (companion.isScheduleModel(this.alertType) || companion.isBasicScheduleModel(this.alertType) || CommonUtils.isToggleOnlyModel(this.alertType) || CommonUtils.isAsyncSaveModel(this.alertType) || companion.isExtendedScheduleModel(this.alertType) || companion.isTimeOnlyModel(this.alertType)
                || companion.isStandardModel(this.alertType) || companion.isClassicModel(code) || companion.isSmartModel(code) || companion.isSportModel(code) || companion.isFitnessModel(code)) {
            getBinding().secondButton.setEnabled(true);
        }
        getBinding().firstButton.setEnabled(true);
        getBinding().loadingIcon.stopLoading();
        View loaderIcon = ((PickerScreenBinding) getBinding()).loadingIcon;
        loaderIcon.setVisibility(8);
        View loadingLayout = getBinding().pickerRow;
        loadingLayout.setVisibility(8);
    }

}
