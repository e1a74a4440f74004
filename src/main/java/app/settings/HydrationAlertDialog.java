/*
 * Bottom-sheet dialog for viewing and changing the watch's hydration reminder: a start and end
 * time window, a repeat interval of one to four hours, and an on or off state. The constructor
 * loads the saved HydrationSetting, builds the wheel labels for the phone's 12- or 24-hour clock,
 * wires the controls and draws the current values through bindSettings. saveAlert checks the
 * window against the interval and sends the reminder to the connected watch through the
 * BLE-command or Dafit path and WatchCommander. On success it stores the setting and hands off to
 * SaveHydrationSettingsCoroutine. lastResumeTime is shared with HydrationAlertLifecycle and
 * dismissDialog for screen-time logging.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import caldabex.reflex.HydrationSetting;
import caldabex.reflex.Reflex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import app.bluetooth.comm.BluetoothCommManager;
import app.callbacks.DismissListener;
import kotlin.collections.CollectionsKt;
import app.commands2.HydrationRemainderRequest;
import app.commands.ObjectFlagHolder;
import app.common.AppUtils;
import app.core.model.HydrationSettings;
import app.core.model.HydrationSettings2;
import app.dashboard.data.ReflexPreferences;
import app.databinding.WheelPickerLayoutBinding;
import app.dispatch.DafitCommunicationManager;
import app.dispatch.SleepScheduleCommand;
import app.logging.Analytics;
import app.sync2.AppHelpersKt;
import app.sync2.ToastAndListUtils;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;
import ble.command.BleCommandManager;
import ble.HydrationRemainderCommand;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingComponent;

/**
 * Keeps one HydrationSetting for its whole life: the texts, wheels and seek bar are drawn from it,
 * and saveAlert writes the enable flag and interval back into it before sending.
 */
public final class HydrationAlertDialog extends BaseBottomSheetDialog<WheelPickerLayoutBinding> {

    public final Context context;
    /**
     * Passed to the inflater only for layout parameters, because inflate is called with
     * attachToRoot false.
     */
    public final ViewGroup container;
    /**
     * Comes from ReflexPreferences or is a fresh default, and goes back to preferences only after
     * the watch reports success.
     */
    public final HydrationSetting hydrationSetting;

    /**
     * 24 labels from 00 in 24-hour mode, or 12 labels with 12 at position 0 in 12-hour mode, so a
     * wheel position is the hour modulo 12.
     */
    public final ArrayList<String> hourLabels;
    /**
     * Sixty labels, one for each minute, so the wheel position equals the minute.
     */
    public final ArrayList<String> minuteLabels;
    /**
     * Sixty identical colons for the separator wheel, which is disabled and fixed at position 1.
     */
    public final ArrayList<String> separatorLabels;
    /**
     * Two entries; updateWheels and saveAlert read position 0 as before noon and position 1 as
     * noon or later.
     */
    public final ArrayList<String> amPmLabels;

    /**
     * Set by updateWheels: true when the wheels hold the start time, false when they hold the end
     * time.
     */
    public boolean showingStartTime;

    public final HydrationAlertLifecycle lifecycleCallbacks;
    public DismissListener dismissListener;
    /**
     * Start of the current visible period for screen-time logging; 0 means no period is open, so
     * dismissDialog and the lifecycle pause log at most once per period.
     */
    public long lastResumeTime;

    /**
     * The order matters: the label lists must be filled before the pickers get them, and the
     * binding must exist before listeners, typefaces, bindSettings and hideLoading touch its
     * views.
     */
    public HydrationAlertDialog(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
        HydrationSetting hydrationSetting = reflexPreferences.getHydrationReminder();
        // With no saved reminder, a default HydrationSetting is used so the getters below always
        // have an object to read.
        if((hydrationSetting == null)){
            hydrationSetting = new HydrationSetting();
        }
        this.hydrationSetting = hydrationSetting;
        this.hourLabels = new ArrayList();
        this.minuteLabels = new ArrayList();
        this.separatorLabels = new ArrayList();
        this.amPmLabels = new ArrayList();
        this.lifecycleCallbacks = new HydrationAlertLifecycle(this);
        // One pass fills all the lists: minutes and colons take every i from 0 to 59, hours only
        // the first 24 or 12 values.
        for (int i = 0; i < 60; ++i) {
            boolean is24Hour = DateFormat.is24HourFormat(Reflex.companion.getApplication());
            if (is24Hour) {
                if (i >= 0 && i < 24) {
                    hourLabels.add(CommonUtils.formatTwoDigits(i));
                }
            } else if (i >= 0 && i < 12) {
                // In 12-hour mode, i = 0 is labelled 12, so the list reads 12, 01 … 11; a stored
                // hour of 15 later lands on position 3, labelled 03.
                hourLabels.add(CommonUtils.formatTwoDigits((i == 0) ? 12 : i));
            }

            separatorLabels.add(":");
            minuteLabels.add(CommonUtils.formatTwoDigits(i));
        }

        this.amPmLabels.add("");
        this.amPmLabels.add("");
        // The dialog counts as visible from construction, in milliseconds, until a pause or a
        // dismissal clears this.
        this.lastResumeTime = (new Date()).getTime();

        this.bottomSheetBuilder = new BottomSheetDialog(this.context);

        // Neither an outside touch nor the back key closes the sheet; it is closed by calling
        // dismissDialog.
        this.getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        this.getBottomSheetBuilder().setCancelable(false);

        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        int n = WheelPickerLayoutBinding.DEFAULT_TAG;
        DataBindingComponent dataBinderMapperImpl = DataBindingUtil.getDefaultComponent();

        WheelPickerLayoutBinding wheelPickerLayoutBinding = (WheelPickerLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_hydration_alert, container, false, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wheelPickerLayoutBinding, "inflate(LayoutInflater.f\u2026ntext), viewGroup, false)");

        this.binding = wheelPickerLayoutBinding;

        // The inflated root only becomes the sheet's content here.
        this.getBottomSheetBuilder().setContentView(this.getBinding().getRoot());
        ((WheelPickerLayoutBinding) this.getBinding()).okayButton.setOnClickListener(new HydrationTimeClickListener(this, 0));
        ((WheelPickerLayoutBinding) this.getBinding()).updateButton.setOnClickListener(new HydrationTimeClickListener(this, 1));
        ((WheelPickerLayoutBinding) this.getBinding()).turnOffButton.setOnClickListener(new HydrationTimeClickListener(this, 2));
        ((WheelPickerLayoutBinding) this.getBinding()).closeButton.setOnClickListener(new HydrationTimeClickListener(this, 3));
        // Seven controls share HydrationTimeClickListener and are told apart by the index 0 to 6
        // passed with this dialog.
        this.getBinding().startHourText.setOnClickListener(new HydrationTimeClickListener(this, 4));
        ((WheelPickerLayoutBinding) this.getBinding()).endHourText.setOnClickListener(new HydrationTimeClickListener(this, 5));
        ((WheelPickerLayoutBinding) this.getBinding()).titleText.setOnClickListener(new HydrationTimeClickListener(this, 6));
        ((WheelPickerLayoutBinding) this.getBinding()).seekBar.setOnSeekBarChangeListener(new HoursSeekListener(this));
        ((WheelPickerLayoutBinding) this.getBinding()).seekBar.setMax(3);
        ((WheelPickerLayoutBinding) this.getBinding()).hourPicker.setData(this.hourLabels);
        ((WheelPickerLayoutBinding) this.getBinding()).colonPicker.setData(this.separatorLabels);
        ((WheelPickerLayoutBinding) this.getBinding()).minPicker.setData(this.minuteLabels);
        // With the maximum of 3 set above, seek bar progress p stands for an interval of (p + 1) *
        // 60 minutes in both saveAlert and bindSettings, so the range is one to four hours.
        this.getBinding().amPmPicker.setData(this.amPmLabels);

        // In 24-hour mode the AM/PM wheel is hidden; it still has a position, but saveAlert skips
        // its check because is24Hour comes first.
        boolean is24Hour = DateFormat.is24HourFormat(Reflex.companion.getApplication());
        if (is24Hour) {
            View view = this.getBinding().amPmPicker;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.amPmWheelPicker");
            view.setVisibility(View.GONE);
        }

        ((WheelPickerLayoutBinding) this.getBinding()).colonPicker.setEnabled(false);
        ((WheelPickerLayoutBinding) this.getBinding()).colonPicker.setFocusable(false);
        this.getBinding().colonPicker.setSelectedItemPosition(1, false);
        this.getBinding().transparentView.setEnabled(true);
        this.getBinding().transparentView.setFocusable(true);

        // If the font cannot be loaded, the exception is dropped and the wheels keep their default
        // typeface.
        try {
            Typeface font = ResourcesCompat.getFont(this.context, R.font.poppins_medium);
            ((WheelPickerLayoutBinding) this.getBinding()).colonPicker.setTypeface(font);
            ((WheelPickerLayoutBinding) this.getBinding()).hourPicker.setTypeface(font);
            ((WheelPickerLayoutBinding) this.getBinding()).minPicker.setTypeface(font);
            this.getBinding().amPmPicker.setTypeface(font);
        } catch (Exception exception) {
        }

        // bindSettings fills the texts, seek bar and buttons; hideLoading then re-enables the
        // controls and hides the spinner.
        this.bindSettings();
        this.hideLoading();
    }

    /**
     * Loads one end of the window into the wheels and shows them. It dims the rest of the sheet to
     * half opacity, and setLoading(true) disables its controls without showing the spinner.
     */
    public final void updateWheels(boolean showingStartTime) {
        this.showingStartTime = showingStartTime;

        this.getBinding().titleText.setAlpha(0.5f);
        ((WheelPickerLayoutBinding) this.getBinding()).messageText.setAlpha(0.5f);
        ((WheelPickerLayoutBinding) this.getBinding()).startText.setAlpha(0.5f);
        this.getBinding().endText.setAlpha(0.5f);
        ((WheelPickerLayoutBinding) this.getBinding()).seekBar.setAlpha(0.5f);
        ((WheelPickerLayoutBinding) this.getBinding()).okayButton.setAlpha(0.5f);
        ((WheelPickerLayoutBinding) this.getBinding()).closeButton.setAlpha(0.5f);
        this.setLoading(true);

        int startHour = this.hydrationSetting.getSh();
        int startMin = this.hydrationSetting.getSm();
        int endHour = this.hydrationSetting.getEh();
        int endMin = this.hydrationSetting.getEm();

        boolean is24Hour = DateFormat.is24HourFormat(this.context);
        // In 12-hour mode, stored hours 12 to 23 become positions 0 to 11; for example 12 becomes
        // 0 (labelled 12) and 15 becomes 3 (labelled 03).
        if (!is24Hour && this.hydrationSetting.getSh() >= 12) {
            startHour = this.hydrationSetting.getSh() - 12;
        }

        is24Hour = DateFormat.is24HourFormat(this.context);
        if (!is24Hour && this.hydrationSetting.getEh() >= 12) {
            endHour = this.hydrationSetting.getEh() - 12;
        }

        View view = ((WheelPickerLayoutBinding) this.getBinding()).wheelContainer;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.wheelContainer");
        view.setVisibility(View.VISIBLE);

        if (showingStartTime) {
            this.getBinding().hourPicker.setSelectedItemPosition(startHour, false);
            this.getBinding().minPicker.setSelectedItemPosition(startMin, false);
            // The AM/PM position comes from the stored 24-hour value: below 12 selects 0,
            // otherwise 1, so hour 12 shows as 12 at position 1.
            this.getBinding().amPmPicker.setSelectedItemPosition((this.hydrationSetting.getSh() < 12) ? 0 : 1, false);
        } else {
            this.getBinding().hourPicker.setSelectedItemPosition(endHour, false);
            this.getBinding().minPicker.setSelectedItemPosition(endMin, false);
            this.getBinding().amPmPicker.setSelectedItemPosition((this.hydrationSetting.getEh() < 12) ? 0 : 1, false);
        }
    }

    /**
     * Sends the reminder to the watch. With enable false it skips the window check. If the check
     * fails it returns before the controls are touched. When no watch is connected, or the product
     * code is neither BLE-command nor Dafit, it re-enables the controls and sends nothing.
     */
    public final void saveAlert(final boolean enable) {
        Calendar newEnglishCalendar = CommonUtils.newEnglishCalendar();

        int startHour = this.hydrationSetting.getSh();
        int endHour = this.hydrationSetting.getEh();

        boolean is24Hour = DateFormat.is24HourFormat(Reflex.companion.getApplication());
        // Adds 12 only in 12-hour mode with the AM/PM wheel at position 1; for example a stored
        // hour of 8 becomes 20.
        if ((is24Hour || this.getBinding().amPmPicker.getCurrentItemPosition() == 0) == false) {
            startHour = startHour + 12;
        }
        // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND; seconds are zeroed so
        // only hours and minutes count in the difference.
        newEnglishCalendar.set(11, startHour);
        newEnglishCalendar.set(12, this.hydrationSetting.getSm());
        newEnglishCalendar.set(13, 0);

        Calendar newEnglishCalendar2 = CommonUtils.newEnglishCalendar();

        is24Hour = DateFormat.is24HourFormat(Reflex.companion.getApplication());
        if ((is24Hour || this.getBinding().amPmPicker.getCurrentItemPosition() == 0) == false) {
            endHour = endHour + 12;
        }
        newEnglishCalendar2.set(11, endHour);
        newEnglishCalendar2.set(12, this.hydrationSetting.getEm());
        newEnglishCalendar2.set(13, 0);

        if (enable) {
            long minutesBetween = AppHelpersKt.minutesBetween(newEnglishCalendar.getTimeInMillis(), newEnglishCalendar2.getTimeInMillis());
            // Rejects a window shorter than the chosen interval, whichever end comes first,
            // because of Math.abs. Example: progress 1 means 120 minutes; 08:00 to 09:30 gives 90
            // < 120, so the error toast shows and nothing is sent.
            if (Math.abs(minutesBetween) < (((WheelPickerLayoutBinding) this.getBinding()).seekBar.getProgress() + 1) * 60) {
                ToastAndListUtils.showToast(context,R.string.hydration_time_diff_error,context,1);
                return;
            }
        }

        // setLoading(false) shows the spinner and locks the controls for the round trip; the
        // branches below that send nothing call hideLoading to undo it.
        this.setLoading(false);

        // One schedule holding the stored hours and minutes plus the raw seek bar progress; only
        // its start and end pairs are read back below.
        HydrationSettings[] hydrationSettingsArray = {new HydrationSettings(new kotlin.Pair<>(this.hydrationSetting.getSh(), this.hydrationSetting.getSm()), new kotlin.Pair<>(this.hydrationSetting.getEh(), this.hydrationSetting.getEm()), this.getBinding().seekBar.getProgress(), enable, enable)};
        ArrayList<HydrationSettings> schedules = CollectionsKt.arrayListOf(hydrationSettingsArray);

        // These writes reach the shared setting before anything is sent; ReflexPreferences gets
        // the setting only in the success branch of the callback.
        hydrationSetting.setEnable(enable);
        hydrationSetting.setInterval((((WheelPickerLayoutBinding) this.getBinding()).seekBar.getProgress() + 1) * 60);

        // Minutes sent to the watch: progress 0 to 3 gives 60, 120, 180 or 240.
        int interval = ((((WheelPickerLayoutBinding) this.getBinding()).seekBar.getProgress() + 1) * 60);
        WatchCommander.Companion w = WatchCommander.companion;
        WatchCommander watchCommander = WatchCommander.instance;

        ResultListener callback = new ResultListener<Object>() {
            @Override
            public final void onResult(Result<Object> result) {
                // Success means a Result.Status2 whose status is true; any other result shows the
                // generic error and restores the controls.
                if ((result instanceof Result.Status2) && ((Result.Status2) result).status) {
                    ReflexPreferences.INSTANCE.setHydrationReminder(hydrationSetting);
                    kotlinx.coroutines.Dispatchers dispatchers = kotlinx.coroutines.Dispatchers.INSTANCE;

                    // The follow-up runs as SaveHydrationSettingsCoroutine in a scope on the main
                    // dispatcher, which lets it update the dialog's views.
                    CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher), null, new SaveHydrationSettingsCoroutine(HydrationAlertDialog.this, null), 3);
                } else {
                    ToastAndListUtils.showToast(context, R.string.something_went_wrong_error, context, 1);
                    HydrationAlertDialog.this.hideLoading();
                }
            }
        };

        BluetoothCommManager commManager = BluetoothCommManager.instance;
        // requireNonNull throws NullPointerException with this message if the manager instance was
        // never set.
        Objects.requireNonNull(commManager, "Communication manager is not initialized.");
        // Only a connected watch is sent anything, and its product code picks the command format.
        if (commManager.isConnected()) {
            BluetoothCommManager connectedManager = BluetoothCommManager.instance;
            Objects.requireNonNull(connectedManager, "Communication manager is not initialized.");
            String deviceType = connectedManager.getProductCode();
            KeyedCommand command;
            // The reminder is sent through the manager that matches the connected watch
            if (AppUtils.isBleCommandDevice(deviceType)) {
                // BLE-command watches: the six values go into the request's lazily built
                // HydrationRemainderCommand, which is registered with BleCommandManager under its
                // key.
                HydrationRemainderRequest bleReminder = new HydrationRemainderRequest();
                command = bleReminder;
                HydrationSettings2 reminderData = new HydrationSettings2(enable, interval,
                        ((Number) schedules.get(0).start.getFirst()).intValue(),
                        ((Number) schedules.get(0).start.getSecond()).intValue(),
                        ((Number) schedules.get(0).end.getFirst()).intValue(),
                        ((Number) schedules.get(0).end.getSecond()).intValue());
                HydrationRemainderCommand packet = bleReminder.commandLazy.getValue();
                packet.data = reminderData;
                BleCommandManager bleCommandManager = BleCommandManager.instance;
                Objects.requireNonNull(bleCommandManager, "Communication manager is not initialized.");
                bleCommandManager.addRequest(packet.getKey(), packet);
                // The callback is attached before the command is submitted below.
                bleReminder.listener = callback;
            } else {
                // A product code that matches neither family sends nothing and restores the
                // controls.
                if (!AppUtils.isDafitDevice(deviceType)) {
                    this.hideLoading();
                    return;
                }
                // Dafit watches: the same six values go into a SleepScheduleCommand, queued with
                // DafitCommunicationManager under its request id.
                ObjectFlagHolder dafitReminder = new ObjectFlagHolder();
                command = dafitReminder;
                HydrationSettings2 reminderData = new HydrationSettings2(enable, interval,
                        ((Number) schedules.get(0).start.getFirst()).intValue(),
                        ((Number) schedules.get(0).start.getSecond()).intValue(),
                        ((Number) schedules.get(0).end.getFirst()).intValue(),
                        ((Number) schedules.get(0).end.getSecond()).intValue());
                SleepScheduleCommand packet = (SleepScheduleCommand) dafitReminder.source.getValue();
                packet.schedule = reminderData;
                DafitCommunicationManager dafitManager = DafitCommunicationManager.instance;
                Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
                UUID uuid = packet.requestId;
                dafitManager.enqueue(uuid, packet);
                dafitReminder.subscription = callback;
            }
            // Both branches reach this call with the wrapper that carries the callback.
            watchCommander.submit(command);
        } else {
            // Nothing is sent: the controls come back.
            this.hideLoading();
        }
    }

    /**
     * Always disables the okay, update and turn-off buttons and the seek bar. Only when called
     * with false does it also show the loading container and start the spinner; updateWheels
     * passes true to disable them without a spinner.
     */
    public final void setLoading(boolean z) {
        if (!z) {
            View view = ((WheelPickerLayoutBinding) this.getBinding()).loadingContainer;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.loadingContainer");
            view.setVisibility(View.VISIBLE);
            View view2 = ((WheelPickerLayoutBinding) this.getBinding()).loadingIcon;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "binding.loadingIcon");
            view2.setVisibility(View.VISIBLE);
            ((WheelPickerLayoutBinding) this.getBinding()).loadingIcon.startLoading();
        }
        ((WheelPickerLayoutBinding) this.getBinding()).okayButton.setEnabled(false);
        ((WheelPickerLayoutBinding) this.getBinding()).seekBar.setEnabled(false);
        ((WheelPickerLayoutBinding) this.getBinding()).turnOffButton.setEnabled(false);
        ((WheelPickerLayoutBinding) this.getBinding()).updateButton.setEnabled(false);
    }

    /**
     * Logs the visible time if a period is open, closes the sheet, and zeroes lastResumeTime so a
     * later pause logs nothing. It then notifies the listener, if one is set.
     */
    public final void dismissDialog() {
        if (this.lastResumeTime > 0L) {
            long startTime = this.lastResumeTime;
            Analytics.logScreenTime(startTime, "hydration_alert", app.sync.CommonUtils.secondsSince(startTime));
        }
        this.getBottomSheetBuilder().dismiss();
        this.lastResumeTime = 0L;
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Counterpart of setLoading: it re-enables the four controls, stops the spinner and hides it
     * along with its container.
     */
    public final void hideLoading() {
        ((WheelPickerLayoutBinding) this.getBinding()).okayButton.setEnabled(true);
        ((WheelPickerLayoutBinding) this.getBinding()).seekBar.setEnabled(true);
        ((WheelPickerLayoutBinding) this.getBinding()).turnOffButton.setEnabled(true);
        ((WheelPickerLayoutBinding) this.getBinding()).updateButton.setEnabled(true);
        ((WheelPickerLayoutBinding) this.getBinding()).loadingIcon.stopLoading();
        View view = ((WheelPickerLayoutBinding) this.getBinding()).loadingIcon;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.loadingIcon");
        view.setVisibility(View.GONE);
        View view2 = ((WheelPickerLayoutBinding) this.getBinding()).loadingContainer;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "binding.loadingContainer");
        view2.setVisibility(View.GONE);
    }

    /**
     * Redraws the sheet from hydrationSetting without touching the wheels: the interval text and
     * seek bar, the start and end times in the phone's clock format, and which buttons are shown.
     */
    public final void bindSettings() {
        int startHour = this.hydrationSetting.getSh();
        int startMin = this.hydrationSetting.getSm();
        int endHour = this.hydrationSetting.getEh();
        int endMin = this.hydrationSetting.getEm();
        // Interval in whole hours: 120 minutes gives 2, shown in the every_x_hours text and as
        // seek bar progress 1. This is the inverse of saveAlert's (progress + 1) * 60.
        int n = this.hydrationSetting.getInterval() / 60;
        boolean enable = this.hydrationSetting.getEnable();

        // Format "every_x_hours" string
        String format = this.context.getString(R.string.every_x_hours);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.string.every_x_hours)");
        String intervalLabel = String.format(format, Arrays.copyOf(new Object[]{Integer.valueOf(n)}, 1));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intervalLabel, "format(format, *args)");

        // Update interval text
        this.getBinding().endText.setText(intervalLabel);

        // Update seekBar progress
        (((WheelPickerLayoutBinding) this.getBinding()).seekBar).setProgress(n - 1);

        // Update start and end time based on 24h or 12h format
        boolean is24Hour = DateFormat.is24HourFormat(Reflex.companion.getApplication());
        // The 12-hour text starts as a zero-padded 24-hour HH:mm string, which is passed to
        // AppHelpersKt.formatTimeAmPm.
        if (is24Hour) {
            // 24-Hour format time
            this.getBinding().startHourText.setText(CommonUtils.formatTwoDigits(startHour) + ':' + CommonUtils.formatTwoDigits(startMin));
            ((WheelPickerLayoutBinding) this.getBinding()).endHourText.setText(CommonUtils.formatTwoDigits(endHour) + ':' + CommonUtils.formatTwoDigits(endMin));
        } else {
            // 12-Hour format time with AM/PM
            this.getBinding().startHourText.setText(AppHelpersKt.formatTimeAmPm(CommonUtils.formatTwoDigits(startHour) + ':' + CommonUtils.formatTwoDigits(startMin)));
            ((WheelPickerLayoutBinding) this.getBinding()).endHourText.setText(AppHelpersKt.formatTimeAmPm(CommonUtils.formatTwoDigits(endHour) + ':' + CommonUtils.formatTwoDigits(endMin)));
        }

        // Update button states
        Button okayButton = ((WheelPickerLayoutBinding) this.getBinding()).okayButton;
        // An enabled reminder shows the update and turn-off buttons; a disabled one shows only the
        // okay button, relabelled turn_on.
        if (enable) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(okayButton, "binding.okayButton");
            okayButton.setVisibility(View.GONE);

            View updateButton = ((WheelPickerLayoutBinding) this.getBinding()).updateButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(updateButton, "binding.updateButton");
            updateButton.setVisibility(View.VISIBLE);

            View turnOffButton = ((WheelPickerLayoutBinding) this.getBinding()).turnOffButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(turnOffButton, "binding.turnOffButton");
            turnOffButton.setVisibility(View.VISIBLE);
        } else {
            okayButton.setText(context.getString(R.string.turn_on));

            View okayButtonView = ((WheelPickerLayoutBinding) this.getBinding()).okayButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(okayButtonView, "binding.okayButton");
            okayButtonView.setVisibility(View.VISIBLE);

            View updateButton = ((WheelPickerLayoutBinding) this.getBinding()).updateButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(updateButton, "binding.updateButton");
            updateButton.setVisibility(View.GONE);

            View turnOffButton = ((WheelPickerLayoutBinding) this.getBinding()).turnOffButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(turnOffButton, "binding.turnOffButton");
            turnOffButton.setVisibility(View.GONE);
        }
    }
}
