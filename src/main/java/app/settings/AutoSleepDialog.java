/*
 * Bottom sheet for choosing an auto-sleep window (a start and an end time) and for turning it on,
 * updating it or turning it off on the watch. The constructor loads the stored AutoSleepSetting,
 * or a new one, fills the wheel lists, inflates the layout and wires its controls. It then draws
 * the labels through updateTimeLabels and enables the buttons through hideLoading. The setting
 * object is the shared state: showTimeSelection sets the wheels from it, saveSettings sends it
 * through WatchCommander and stores it on a true status, and updateTimeLabels redraws from it.
 * pausedAt measures time on screen, which is logged to Analytics on pause or close.
 */
package app.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.titan.smartworld.R;

import app.callbacks.DismissListener;
import app.callbacks.Pausable;
import app.camera2.Clock;
import app.core.model.SleepSettings;
import app.dashboard.data.ReflexPreferences;
import app.databinding.WheelPickerBinding3;
import app.logging.Analytics;
import app.sync2.AccessRequestHandler;
import app.sync2.AppHelpersKt;
import app.sync2.ToastAndListUtils;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;
import caldabex.reflex.AutoSleepSetting;
import caldabex.reflex.Reflex;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import androidx.databinding.DataBindingUtil;

public final class AutoSleepDialog extends BaseBottomSheetDialog<WheelPickerBinding3> {
    /**
     * Start and end hours and minutes read by every method here; saveSettings changes its enable
     * flag before sending and stores it in ReflexPreferences only when the watch reports a true
     * status.
     */
    public final AutoSleepSetting setting;
    /**
     * Wheel contents built once in the constructor: minutes and separators get 60 entries each,
     * hours 24 or 12 depending on the clock format, amPmValues two.
     */
    public final ArrayList<String> hours;
    public final ArrayList<String> minutes;
    public final ArrayList<String> separators;
    public final ArrayList<String> amPmValues;
    /**
     * Millisecond timestamp that on-screen time is measured from; 0 means nothing to log, so pause
     * and dismissDialog log only when it is positive and then reset it.
     */
    public long pausedAt;
    public final Pausable lifecycle;
    public final Context context;
    public final ViewGroup container;
    public DismissListener dismissListener;
    public boolean startSelected;

    public AutoSleepDialog(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.container = viewGroup;
        // Falls back to a new AutoSleepSetting with its own defaults, so later code never reads a
        // null setting.
        AutoSleepSetting autoSleep = ReflexPreferences.INSTANCE.getAutoSleep();
        if (autoSleep == null) {
            autoSleep = new AutoSleepSetting();
        }
        this.setting = autoSleep;
        this.hours = new ArrayList<>();
        this.minutes = new ArrayList<>();
        this.separators = new ArrayList<>();
        this.amPmValues = new ArrayList<>();
        this.startSelected = true;
        // resume stamps the current clock time; pause logs the seconds since that stamp under
        // auto_sleep and clears it, so a second pause without a resume logs nothing.
        this.lifecycle = new Pausable() {
            @Override
            public final void pause() {
                long pausedAt = AutoSleepDialog.this.pausedAt;
                if (pausedAt > 0) {
                    Analytics.logScreenTime(pausedAt, "auto_sleep", app.sync.CommonUtils.secondsSince(pausedAt));
                }

                AutoSleepDialog.this.pausedAt = 0;
            }

            @Override
            public final void resume() {
                AutoSleepDialog.this.pausedAt = Clock.now();
            }
        };

        boolean z;
        // One loop fills every list: minutes 00 to 59 and 60 colons, while hours keep only indices
        // 0 to 23 in 24-hour mode or 0 to 11 in 12-hour mode. In 12-hour mode index 0 becomes
        // "12", giving 12, 01 ... 11, so a stored hour h sits at index h % 12; in 24-hour mode 00
        // ... 23 puts h at index h.
        for (int i = 0; i < 60; i++) {
            if (DateFormat.is24HourFormat(Reflex.companion.getAppContext())) {
                if (i <= 23) {
                    this.hours.add(CommonUtils.formatTwoDigits(i));
                }
            } else {
                if (i >= 0 && i < 12) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    if (i == 0) {
                        this.hours.add(CommonUtils.formatTwoDigits(12));
                    } else {
                        this.hours.add(CommonUtils.formatTwoDigits(i));
                    }
                }
            }
            this.separators.add(":");
            this.minutes.add(CommonUtils.formatTwoDigits(i));
        }
        this.amPmValues.add("am");
        this.amPmValues.add("pm");
        // Screen time counts from construction, before any resume call.
        this.pausedAt = new Date().getTime();
        this.bottomSheetBuilder = new BottomSheetDialog(this.context);
        // Outside taps and the back key no longer close the sheet; it closes only when code
        // dismisses it.
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        this.getBottomSheetBuilder().setCancelable(false);
        LayoutInflater inflate = LayoutInflater.from(this.context);
        // Not attached to container, which only supplies layout parameters; the root becomes the
        // sheet content below.
        WheelPickerBinding3 binding = (WheelPickerBinding3) DataBindingUtil.inflate(inflate, R.layout.dialog_auto_sleep, this.container, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…ntext), viewGroup, false)");
        setBinding(binding);
        getBottomSheetBuilder().setContentView(getBinding().getRoot());
        // Each control gets a SleepTimeClickListener with its own index, 0 to 6, which selects the
        // action the listener runs on this dialog.
        getBinding().okayButton.setOnClickListener(new SleepTimeClickListener(this, 0));
        getBinding().updateButton.setOnClickListener(new SleepTimeClickListener(this, 1));
        getBinding().turnOffButton.setOnClickListener(new SleepTimeClickListener(this, 2));
        getBinding().closeButton.setOnClickListener(new SleepTimeClickListener(this, 3));
        getBinding().labelSecond.setOnClickListener(new SleepTimeClickListener(this, 4));
        getBinding().titleText.setOnClickListener(new SleepTimeClickListener(this, 5));
        getBinding().labelFirst.setOnClickListener(new SleepTimeClickListener(this, 6));
        // By binding name, minutePicker shows the colon column, ampmPicker the minutes 00 to 59
        // and amPmWheelPicker am and pm; showTimeSelection relies on this pairing when it moves
        // ampmPicker to the stored minute.
        getBinding().hoursPicker.setData(this.hours);
        getBinding().minutePicker.setData(this.separators);
        getBinding().ampmPicker.setData(this.minutes);
        getBinding().amPmWheelPicker.setData(this.amPmValues);
        if (DateFormat.is24HourFormat(Reflex.companion.getAppContext())) {
            View view = getBinding().amPmWheelPicker;
            Intrinsics.checkNotNullExpressionValue(view, "binding.amPmWheelPicker");
            view.setVisibility(View.GONE);
        }
        // The colon wheel cannot be scrolled or focused and stays at position 1, which holds ":"
        // like every other entry.
        getBinding().minutePicker.setEnabled(false);
        getBinding().minutePicker.setFocusable(false);
        getBinding().minutePicker.setSelectedItemPosition(1, false);
        getBinding().actionRow.setEnabled(true);
        getBinding().actionRow.setFocusable(true);
        // If the font cannot be loaded, the exception is swallowed and the pickers keep their
        // current typeface.
        try {
            Typeface typeface = ResourcesCompat.getFont(this.context, R.font.poppins_medium);

            getBinding().minutePicker.setTypeface(typeface);
            getBinding().hoursPicker.setTypeface(typeface);
            getBinding().ampmPicker.setTypeface(typeface);
            getBinding().amPmWheelPicker.setTypeface(typeface);
        } catch (Exception e) {

        }
        this.updateTimeLabels();
        this.hideLoading();
    }

    /**
     * Opens the wheels for the start time when position is true and for the end time otherwise.
     * In 24-hour mode 22:30 selects hour index 22 and minute index 30; in 12-hour mode it selects
     * hour index 10, minute index 30 and pm.
     * The other controls are dimmed and the action buttons stay disabled until hideLoading runs.
     */
    public final void showTimeSelection(boolean position) {
        this.startSelected = position;
        getBinding().labelThird.setAlpha(0.5f);
        getBinding().subtitleText.setAlpha(0.5f);
        getBinding().okayButton.setAlpha(0.5f);
        getBinding().closeButton.setAlpha(0.5f);
        this.setBusy(true);
        View view = getBinding().wheelContainer;
        Intrinsics.checkNotNullExpressionValue(view, "binding.wheelContainer");
        view.setVisibility(View.VISIBLE);
        boolean is24 = DateFormat.is24HourFormat(Reflex.companion.getAppContext());
        if (position) {
            getBinding().hoursPicker.setSelectedItemPosition(is24 ? this.setting.getSh() : this.setting.getSh() % 12, false);
            // hour / 12 gives 0 for am and 1 for pm, the two indices of amPmValues.
            getBinding().amPmWheelPicker.setSelectedItemPosition(this.setting.getSh() / 12, false);
            getBinding().ampmPicker.setSelectedItemPosition(this.setting.getSm(), false);
        } else {
            getBinding().hoursPicker.setSelectedItemPosition(is24 ? this.setting.getEh() : this.setting.getEh() % 12, false);
            getBinding().amPmWheelPicker.setSelectedItemPosition(this.setting.getEh() / 12, false);
            getBinding().ampmPicker.setSelectedItemPosition(this.setting.getEm(), false);
        }
    }

    /**
     * Sends the current start and end times with z as the on/off flag. Turning on with equal
     * times, e.g. 22:30 to 22:30, shows a toast and returns before any state changes; turning off
     * skips that check. Otherwise the loading views appear and the buttons stay disabled until a
     * result arrives.
     */
    public final void saveSettings(boolean z) {
        Integer zero = Integer.valueOf(0);

        if ((z && this.setting.getSh() == this.setting.getEh()) && this.setting.getSm() == this.setting.getEm()) {

            Context this2 = this.context;
            ToastAndListUtils.showToast(this2, R.string.start_and_time_should_not_be_same, this2, 1);
            return;
        }
        this.setBusy(false);
        View view = getBinding().loadingIcon;
        Intrinsics.checkNotNullExpressionValue(view, "binding.loadingIcon");
        view.setVisibility(View.VISIBLE);
        getBinding().loadingIcon.startLoading();
        // Only the in-memory flag changes here; ReflexPreferences receives the setting after a
        // true status below.
        this.setting.setEnable(z);
        // Start and end travel as (hour, minute) pairs, e.g. 22:30 to 06:45 gives (22, 30) and (6,
        // 45); every other argument is fixed apart from z.
        SleepSettings timeSettings = new SleepSettings(new Pair<>(this.setting.getSh(), this.setting.getSm()), new Pair<>(this.setting.getEh(), this.setting.getEm()), new Pair<>(zero, zero), new Pair<>(zero, zero), 5, z, true);
        WatchCommander.Companion companion = WatchCommander.companion;
        WatchCommander.instance.setAutoSleep(timeSettings, new ResultListener<SleepSettings>() {

            @Override
            public final void onResult(Result<SleepSettings> result) {
                // Only Status2 is handled. A true status stores the setting, passes it to an
                // AccessRequestHandler as JSON under "sleep", calls requestDndAccess and redraws
                // the labels. With either status the loading ends and the sheet closes; other
                // result types change nothing.
                if (result instanceof Result.Status2) {
                    if (((Result.Status2) result).status) {
                        ReflexPreferences.INSTANCE.setAutoSleep(AutoSleepDialog.this.setting);
                        Context context = AutoSleepDialog.this.context;
                        final AutoSleepDialog owner = AutoSleepDialog.this;

                        JsonObject backupObj = new JsonObject();
                        backupObj.add("sleep", new Gson().toJsonTree(owner.setting));
                        AccessRequestHandler handler = new AccessRequestHandler(context, backupObj);
                        handler.requestDndAccess();
                        AutoSleepDialog.this.updateTimeLabels();
                    }
                    AutoSleepDialog.this.hideLoading();
                    AutoSleepDialog.this.dismissDialog();
                }

            }
        });
    }

    /**
     * With false, the loading container and spinner are shown and animated; with true nothing is
     * shown. Both cases disable okay, update and turn-off until hideLoading runs.
     */
    public final void setBusy(boolean status) {
        if (!status) {
            View view = getBinding().loadingContainer;
            Intrinsics.checkNotNullExpressionValue(view, "binding.loadingContainer");
            view.setVisibility(View.VISIBLE);
            View view1 = this.getBinding().loadingIcon;
            Intrinsics.checkNotNullExpressionValue(view1, "binding.loadingIcon");
            view1.setVisibility(View.VISIBLE);
            getBinding().loadingIcon.startLoading();
        }

        this.getBinding().okayButton.setEnabled(false);
        this.getBinding().turnOffButton.setEnabled(false);
        this.getBinding().updateButton.setEnabled(false);
    }

    /**
     * Logs screen time when pausedAt is positive, closes the sheet and zeroes pausedAt so a later
     * pause logs nothing more, then notifies dismissListener if one is set.
     */
    public final void dismissDialog() {
        long pausedAt = this.pausedAt;
        if (pausedAt > 0) {
            Analytics.logScreenTime(pausedAt, "auto_sleep", app.sync.CommonUtils.secondsSince(pausedAt));
        }
        getBottomSheetBuilder().dismiss();
        this.pausedAt = 0;
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Undoes setBusy: stops and hides the spinner, hides its container and re-enables the three
     * action buttons.
     */
    public final void hideLoading() {
        getBinding().loadingIcon.stopLoading();
        View view = getBinding().loadingIcon;
        Intrinsics.checkNotNullExpressionValue(view, "binding.loadingIcon");
        view.setVisibility(View.GONE);
        View view1 = getBinding().loadingContainer;
        Intrinsics.checkNotNullExpressionValue(view1, "binding.loadingContainer");
        view1.setVisibility(View.GONE);
        getBinding().okayButton.setEnabled(true);
        getBinding().turnOffButton.setEnabled(true);
        getBinding().updateButton.setEnabled(true);
    }

    /**
     * labelSecond shows the start time and titleText the end time. In 12-hour mode a zero-padded
     * string such as "22:30" goes through formatTimeAmPm. An enabled setting shows update and
     * turn-off and hides okay; a disabled one relabels okay with turn_on, shows it and hides the
     * other two.
     */
    public final void updateTimeLabels() {
        if (DateFormat.is24HourFormat(Reflex.companion.getAppContext())) {
            getBinding().labelSecond.setText(CommonUtils.formatTwoDigits(setting.getSh()) + ":" + CommonUtils.formatTwoDigits(setting.getSm()));
            getBinding().titleText.setText(CommonUtils.formatTwoDigits(setting.getEh()) + ":" + CommonUtils.formatTwoDigits(setting.getEm()));
        } else {
            getBinding().labelSecond.setText(AppHelpersKt.formatTimeAmPm(CommonUtils.formatTwoDigits(setting.getSh()) + ":" + CommonUtils.formatTwoDigits(setting.getSm())));
            getBinding().titleText.setText(AppHelpersKt.formatTimeAmPm(CommonUtils.formatTwoDigits(setting.getEh()) + ":" + CommonUtils.formatTwoDigits(setting.getEm())));
        }
        if (setting.getEnable()) {
            View view = getBinding().okayButton;
            Intrinsics.checkNotNullExpressionValue(view, "binding.okayButton");
            view.setVisibility(View.GONE);
            View view1 = getBinding().updateButton;
            Intrinsics.checkNotNullExpressionValue(view1, "binding.updateButton");
            view1.setVisibility(View.VISIBLE);
            View view2 = getBinding().turnOffButton;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.turnOffButton");
            view2.setVisibility(View.VISIBLE);
            return;
        }
        getBinding().okayButton.setText(context.getString(R.string.turn_on));
        View view = getBinding().okayButton;
        Intrinsics.checkNotNullExpressionValue(view, "binding.okayButton");
        view.setVisibility(View.VISIBLE);
        View view1 = getBinding().updateButton;
        Intrinsics.checkNotNullExpressionValue(view1, "binding.updateButton");
        view1.setVisibility(View.GONE);
        View view2 = getBinding().turnOffButton;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.turnOffButton");
        view2.setVisibility(View.GONE);
    }
}
