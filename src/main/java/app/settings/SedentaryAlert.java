/*
 * Bottom-sheet editor for the band's sedentary reminder: a start and end time, an interval in
 * minutes and an on/off flag. The setting is read from ReflexPreferences into settings and shown
 * on an hour wheel, a separator wheel, a minute wheel, an AM/PM wheel, a seek bar and labels.
 * performOperation sends it through WatchCommander. Only a positive Status2 result stores it and
 * hands off to SedentarySaveAction, which refreshes and closes the sheet. setLoading locks the
 * controls while a request is pending and hideLoading releases them. startTime is shared with
 * SedentaryTimerListener, so close can log how long the sheet stayed open.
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
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.DismissListener;
import kotlin.collections.CollectionsKt;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;
import app.core.model.SedentaryPeriod;
import app.core.model.SedentaryReminder;
import app.dashboard.data.ReflexPreferences;
import app.databinding.PickerSettingsBinding;
import androidx.core.content.res.ResourcesCompat;
import app.logging.Analytics;
import app.sync2.AppHelpersKt;
import app.sync2.WearableDevice;
import app.util2.CommonUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;
import caldabex.reflex.Reflex;
import caldabex.reflex.SedentarySetting;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public final class SedentaryAlert extends BaseBottomSheetDialog<PickerSettingsBinding> {

    public final Context context;
    public final ViewGroup container;
    /**
     * Which time setEditable last opened the wheels on: true for the start, false for the end.
     */
    public boolean isEditing;
    /**
     * Told last in close, after the sheet is dismissed; when it is null, close notifies no one.
     */
    public DismissListener onDismissListener;
    public final SedentaryTimerListener timerListener;

    /**
     * The one working copy that every label, wheel position and seek bar value here is derived
     * from, and that SedentarySaveAction serializes.
     */
    public final SedentarySetting settings;

    /**
     * Wheel contents filled once in the constructor; the 12/24-hour choice is fixed at that point.
     */
    public final ArrayList<String> hourItems;
    public final ArrayList<String> minuteItems;
    public final ArrayList<String> separatorItems;
    public final ArrayList<String> amPmItems;
    /**
     * Product code of the stored band, or null when none is stored; it decides whether the
     * 30-minute floor applies.
     */
    public final String profileId;

    /**
     * Time the sheet was built or last resumed; zero after close or a pause, which keeps a second
     * duration from being logged.
     */
    public long startTime;

    public SedentaryAlert(Context context, ViewGroup containerView) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.container = containerView;

        SedentarySetting setting = ReflexPreferences.INSTANCE.getSedentaryReminder();
        // With nothing stored, it falls back to a disabled setting with the default times and
        // interval.
        this.settings = setting != null ? setting : new SedentarySetting();

        this.hourItems = new ArrayList<>();
        this.minuteItems = new ArrayList<>();
        this.separatorItems = new ArrayList<>();
        this.amPmItems = new ArrayList<>();

        WearableDevice currentDevice = ReflexPreferences.INSTANCE.getReflexBand();
        this.profileId = currentDevice != null ? currentDevice.productCode : null;
        this.timerListener = new SedentaryTimerListener(this);

        // Hours follow the device's 12/24-hour setting; in 12-hour mode 0 is shown as 12
        for (int i = 0; i < 60; i++) {
            if (DateFormat.is24HourFormat(Reflex.companion.getApplication())) {
                if (i <= 23) {
                    this.hourItems.add(CommonUtils.formatTwoDigits(i));
                }
            } else if (i >= 0 && i < 12) {
                // The 12-hour list therefore reads 12, 01, …, 11: position n shows hour n except
                // position 0, which setEditable also uses for a stored 12.
                if (i == 0) {
                    this.hourItems.add(CommonUtils.formatTwoDigits(12));
                } else {
                    this.hourItems.add(CommonUtils.formatTwoDigits(i));
                }
            }
            // Separators and minutes grow on every pass and reach 60 entries (00 to 59), while
            // hours stop at 24 or 12.
            this.separatorItems.add(":");
            this.minuteItems.add(CommonUtils.formatTwoDigits(i));
        }
        this.amPmItems.add("AM");
        this.amPmItems.add("PM");

        // Starts the open-time count at construction; close or a pause ends it.
        startTime = new Date().getTime();
        bottomSheetBuilder = new BottomSheetDialog(context);
        // Neither an outside touch nor cancelling closes the sheet, so it stays until close
        // dismisses it.
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        getBottomSheetBuilder().setCancelable(false);

        binding = PickerSettingsBinding.inflate(LayoutInflater.from(context), container,
                false);
        getBottomSheetBuilder().setContentView(getBinding().getRoot());

        // Each control gets its own SedentaryAlertClickListener with a distinct index from 0 to 6,
        // which tells the shared listener class which control fired.
        getBinding().okayButton.setOnClickListener(new SedentaryAlertClickListener(this, 0));

        getBinding().updateButton.setOnClickListener(new SedentaryAlertClickListener(this, 1));

        getBinding().turnOffButton.setOnClickListener(new SedentaryAlertClickListener(this, 2));

        getBinding().pickImageButton.setOnClickListener(new SedentaryAlertClickListener(this, 3));

        getBinding().startLabel.setOnClickListener(new SedentaryAlertClickListener(this, 4));

        getBinding().titleView.setOnClickListener(new SedentaryAlertClickListener(this, 5));

        getBinding().labelView.setOnClickListener(new SedentaryAlertClickListener(this, 6));

        getBinding().progressSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));

        // Some devices do not accept an interval below 30 minutes
        if (app.sync.CommonUtils.isSpecialCategory(profileId)) {
            // The floor changes the in-memory setting: a stored 20 becomes 30, and 30 is what a
            // later send carries, while preferences change only after the band accepts.
            if (settings.getInterval() <= 30) {
                settings.setInterval(30);
                getBinding().progressSeekBar.setProgress(30);
            } else {
                getBinding().progressSeekBar.setProgress(settings.getInterval());
            }
        } else {
            getBinding().progressSeekBar.setProgress(settings.getInterval());
        }
        // The max is set after the progress; updateLabels at the end of the constructor sets the
        // progress again once the 180 max is in place.
        getBinding().progressSeekBar.setMax(180);
        getBinding().secondPicker.setData(hourItems);
        getBinding().minutePicker.setData(this.separatorItems);
        getBinding().thirdPicker.setData(this.minuteItems);
        getBinding().amPmWheelPicker.setData(this.amPmItems);

        if (DateFormat.is24HourFormat(Reflex.companion.getApplication())) {
            View amPmWheelPicker = getBinding().amPmWheelPicker;
            Intrinsics.checkNotNullExpressionValue(amPmWheelPicker, "binding.amPmWheelPicker");
            amPmWheelPicker.setVisibility(View.GONE);
        }
        // The separator wheel holds only colons, so it is fixed at position 1 and takes no input.
        getBinding().minutePicker.setEnabled(false);
        getBinding().minutePicker.setFocusable(false);
        getBinding().minutePicker.setSelectedItemPosition(1, false);
        getBinding().footerRow.setEnabled(true);
        getBinding().footerRow.setFocusable(true);

        // If the font fails to load, the exception is swallowed and the wheels keep their default
        // typeface.
        try {
            Typeface load = ResourcesCompat.getFont(context, R.font.poppins_medium);
            getBinding().minutePicker.setTypeface(load);
            getBinding().secondPicker.setTypeface(load);
            getBinding().thirdPicker.setTypeface(load);
            getBinding().amPmWheelPicker.setTypeface(load);
        } catch (Exception ignored) {
        }

        // Fills the interval and time labels, picks the buttons for the on/off state and
        // re-applies the seek bar progress; hideLoading then unlocks the controls and hides the
        // spinner.
        updateLabels();
        hideLoading();
    }

    /**
     * true opens the wheels on the start time, false on the end time. In 12-hour mode a stored
     * hour of 12 or above drops by 12 and selects PM. For example, 15:30 becomes hour position 3,
     * minute 30, PM. Other controls are dimmed and locked meanwhile.
     */
    public final void setEditable(boolean z) {
        isEditing = z;
        getBinding().endLabel.setAlpha(0.5f);
        getBinding().valueView.setAlpha(0.5f);
        getBinding().subtitleView.setAlpha(0.5f);
        getBinding().intervalLabel.setAlpha(0.5f);
        getBinding().progressSeekBar.setAlpha(0.5f);
        getBinding().okayButton.setAlpha(0.5f);
        getBinding().pickImageButton.setAlpha(0.5f);

        // With true, this only disables the four action controls; the spinner stays hidden while
        // the wheels are open.
        setLoading(true);
        int startHour = (DateFormat.is24HourFormat(context) || settings.getSh() < 12) ?
                settings.getSh() :
                settings.getSh() - 12;
        int startMinute = settings.getSm();
        int endHour = (DateFormat.is24HourFormat(context) || settings.getEh() < 12) ?
                settings.getEh() :
                settings.getEh() - 12;
        int endMinute = settings.getEm();

        View wheelContainer = getBinding().wheelContainer;
        Intrinsics.checkNotNullExpressionValue(wheelContainer, "binding.wheelContainer");
        wheelContainer.setVisibility(View.VISIBLE);

        // true edits the start time, false the end time
        if (!z) {
            getBinding().secondPicker.setSelectedItemPosition(endHour, false);
            getBinding().thirdPicker.setSelectedItemPosition(endMinute, false);
            // The AM/PM wheel is positioned even in 24-hour mode, where it is hidden and
            // performOperation ignores it.
            getBinding().amPmWheelPicker.setSelectedItemPosition(settings.getEh() >= 12 ?
                    1 : 0, false);
        } else {
            getBinding().secondPicker.setSelectedItemPosition(startHour, false);
            getBinding().thirdPicker.setSelectedItemPosition(startMinute, false);
            getBinding().amPmWheelPicker.setSelectedItemPosition(settings.getSh() >= 12 ? 1 : 0,
                    false);
        }
    }

    /**
     * z is the enable flag to send. The start and end calendars exist only to measure the window.
     * When turning on, that window is checked against the seek bar; turning off skips the check.
     * The method then either sends one SedentaryPeriod or shows a toast naming the required
     * interval.
     */
    public final void performOperation(final boolean z) {
        Calendar calendar = CommonUtils.newEnglishCalendar();
        boolean is24 = DateFormat.is24HourFormat(Reflex.companion.getApplication());
        boolean z2 = true;
        // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND. In 12-hour mode with
        // PM selected, 12 is added to the stored hour, so a stored start of 3 becomes 15.
        boolean z3 = is24 || getBinding().amPmWheelPicker.getCurrentItemPosition() == 0;
        calendar.set(11, z3 ? settings.getSh() : settings.getSh() + 12);
        calendar.set(12, settings.getSm());
        calendar.set(13, 0);

        Calendar calendar2 = CommonUtils.newEnglishCalendar();
        boolean is242 = DateFormat.is24HourFormat(Reflex.companion.getApplication());
        if (!is242 && getBinding().amPmWheelPicker.getCurrentItemPosition() != 0) {
            z2 = false;
        }
        // The end hour follows the same rule and reads the same AM/PM wheel, so one wheel decides
        // both halves.
        calendar2.set(11, z2 ? settings.getEh() : settings.getEh() + 12);
        calendar2.set(12, settings.getEm());
        calendar2.set(13, 0);

        // Turning on needs a time window at least as long as the reminder interval
        if (!z || Math.abs(AppHelpersKt.minutesBetween(calendar.getTimeInMillis(),
                calendar2.getTimeInMillis())) >= getBinding().progressSeekBar.getProgress()) {
            // Shows the spinner and locks the buttons while the watch request is pending.
            // SedentarySaveAction hides it again, as does the band's refusal below.
            setLoading(false);
            // The period carries the stored hours and minutes, not the calendar hours, together
            // with the seek bar interval and the enable flag.
            ArrayList<SedentaryPeriod> arrayList = CollectionsKt.arrayListOf(
                    new SedentaryPeriod[]{
                            new SedentaryPeriod(
                                    new Pair<>(settings.getSh(), settings.getSm()),
                                    new Pair<>(settings.getEh(), settings.getEm()),
                                    getBinding().progressSeekBar.getProgress(),
                                    z,
                                    z,
                                    32
                            )
                    }
            );
            // The in-memory settings change now, but they reach preferences only on the band's
            // yes (a Status2 true result).
            settings.setEnable(z);
            settings.setInterval(getBinding().progressSeekBar.getProgress());
            if (!WatchCommander.instance.sendSedentaryReminder(
                    new SedentaryReminder(
                            arrayList,
                            getBinding().progressSeekBar.getProgress(),
                            z
                    ),
                    new ResultListener<SedentaryReminder>() {
                        @Override
                        public void onResult(Result<SedentaryReminder> result) {
                            // Only the band's yes persists. The follow-up runs on the main
                            // dispatcher because it touches views; so does giving the controls
                            // back on a refusal or any other result.
                            if (result instanceof Result.Status2 && ((Result.Status2) result).status) {
                                ReflexPreferences.INSTANCE.setSedentaryReminder(settings);
                                CommonUtils.startCoroutine(
                                        CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                                        null,
                                        new SedentarySaveAction(SedentaryAlert.this, null),
                                        3
                                );
                            } else {
                                // View.post queues hideLoading on the UI thread, whatever thread
                                // delivered the result.
                                getBinding().loadingContainer.post(SedentaryAlert.this::hideLoading);
                            }
                        }
                    }
            )) {
                // Nothing is sent (the band is not connected): the controls come back.
                hideLoading();
            }
            return;
        }

        // Reached only when turning on with a window shorter than the interval: if minutesBetween
        // gives 60 and the seek bar is at 90, the toast names 90. Nothing is sent and settings are
        // left unchanged.
        Context context2 = context;
        String string = context2.getString(R.string.sedentary_time_diff_error);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026edentary_time_diff_error)");
        String format = String.format(string, Arrays.copyOf(
                new Object[]{Integer.valueOf(getBinding().progressSeekBar.getProgress())}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        Toast.makeText(context2, format, Toast.LENGTH_LONG).show();
    }

    /** The click listener's name for performOperation: send the schedule switched on or off. */
    public final void saveSchedule(boolean enable) {
        performOperation(enable);
    }

    /**
     * Both values disable the okay, seek bar, turn-off and update controls. Only false also shows
     * the container and starts the spinner. hideLoading undoes both parts.
     */
    public final void setLoading(boolean z2) {
        if (!z2) {
            View loadingContainer = getBinding().loadingContainer;
            Intrinsics.checkNotNullExpressionValue(loadingContainer, "binding.loadingContainer");
            loadingContainer.setVisibility(View.VISIBLE);

            View loadingIcon = getBinding().loadingIcon;
            Intrinsics.checkNotNullExpressionValue(loadingIcon, "binding.loadingIcon");
            loadingIcon.setVisibility(View.VISIBLE);
            getBinding().loadingIcon.start();
        }

        getBinding().okayButton.setEnabled(false);
        getBinding().progressSeekBar.setEnabled(false);
        getBinding().turnOffButton.setEnabled(false);
        getBinding().updateButton.setEnabled(false);
    }

    /**
     * Logs the open duration only while startTime is positive, then dismisses the sheet. It zeroes
     * startTime so a later pause logs nothing more, and tells onDismissListener last, when one is
     * set.
     */
    public final void close() {
        long j = startTime;
        if (j > 0) {
            Analytics.logDuration(j, "sedentary", app.sync.CommonUtils.secondsSince(j));
        }
        getBottomSheetBuilder().dismiss();
        startTime = 0;
        DismissListener dismissListener = onDismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Re-enables the four controls that setLoading disables, then stops and hides the spinner. The
     * result is the same whether or not the spinner was shown, so a refusal, a send that never
     * goes out and a success all end here.
     */
    public final void hideLoading() {
        getBinding().okayButton.setEnabled(true);
        getBinding().progressSeekBar.setEnabled(true);
        getBinding().turnOffButton.setEnabled(true);
        getBinding().updateButton.setEnabled(true);
        getBinding().loadingIcon.stop();

        View loadingIcon = getBinding().loadingIcon;
        Intrinsics.checkNotNullExpressionValue(loadingIcon, "binding.loadingIcon");
        loadingIcon.setVisibility(View.GONE);

        View loadingContainer = getBinding().loadingContainer;
        Intrinsics.checkNotNullExpressionValue(loadingContainer, "binding.loadingContainer");
        loadingContainer.setVisibility(View.GONE);
    }

    /**
     * Redraws from settings alone, so it shows whatever performOperation last put there, whether
     * or not the band accepted it.
     */
    public final void updateLabels() {
        int sh = settings.getSh();
        int sm = settings.getSm();
        int eh = settings.getEh();
        int em = settings.getEm();
        int interval = settings.getInterval();
        boolean enable = settings.getEnable();

        TextView intervalLabelView = getBinding().intervalLabel;
        String string = context.getString(R.string.every_x_min);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.every_x_min)");
        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(interval)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        intervalLabelView.setText(format);

        // Unlike the constructor, this floor only moves the seek bar: with a stored interval of 20
        // the bar shows 30 while settings, and the label above, keep 20.
        if (app.sync.CommonUtils.isSpecialCategory(profileId) && interval <= 30) {
            getBinding().progressSeekBar.setProgress(30);
        } else {
            getBinding().progressSeekBar.setProgress(interval);
        }

        if (DateFormat.is24HourFormat(Reflex.companion.getApplication())) {
            getBinding().startLabel.setText(CommonUtils.formatTwoDigits(sh) + ":" +
                    CommonUtils.formatTwoDigits(sm));
            getBinding().titleView.setText(CommonUtils.formatTwoDigits(eh) + ":" +
                    CommonUtils.formatTwoDigits(em));
        } else {
            // In 12-hour mode the two-digit "HH:mm" text goes through formatTimeAmPm, so sh 15 and
            // sm 5 pass in as "15:05".
            getBinding().startLabel.setText(
                    AppHelpersKt.formatTimeAmPm(
                            CommonUtils.formatTwoDigits(sh) + ":" + CommonUtils.formatTwoDigits(sm))
            );
            getBinding().titleView.setText(AppHelpersKt.formatTimeAmPm(
                    CommonUtils.formatTwoDigits(eh) + ":" + CommonUtils.formatTwoDigits(em)));
        }
        Button okayButton = getBinding().okayButton;
        // An active reminder offers update and turn off; an inactive one offers only the okay
        // button, relabelled with turn_on.
        if (enable) {
            Intrinsics.checkNotNullExpressionValue(okayButton, "binding.okayButton");
            okayButton.setVisibility(View.GONE);
            View updateButton = getBinding().updateButton;
            Intrinsics.checkNotNullExpressionValue(updateButton, "binding.updateButton");
            updateButton.setVisibility(View.VISIBLE);
            View turnOffButton = getBinding().turnOffButton;
            Intrinsics.checkNotNullExpressionValue(turnOffButton, "binding.turnOffButton");
            turnOffButton.setVisibility(View.VISIBLE);
        } else {
            okayButton.setText(context.getString(R.string.turn_on));
            View okayButton2 = getBinding().okayButton;
            Intrinsics.checkNotNullExpressionValue(okayButton2, "binding.okayButton");
            okayButton2.setVisibility(View.VISIBLE);
            View updateButton2 = getBinding().updateButton;
            Intrinsics.checkNotNullExpressionValue(updateButton2, "binding.updateButton");
            updateButton2.setVisibility(View.GONE);
            View turnOffButton2 = getBinding().turnOffButton;
            Intrinsics.checkNotNullExpressionValue(turnOffButton2, "binding.turnOffButton");
            turnOffButton2.setVisibility(View.GONE);
        }
    }
}
