/*
 * Shows a bottom sheet for turning automatic heart-rate measurement on or off, or changing its
 * interval, and pushes the choice to the band. The constructor loads the saved setting, inflates
 * the layout and wires the four buttons to BandConnectionClickListener with codes 0 to 3. It then
 * sets up the interval seek bar and paints the current state through refreshUi. setAlertEnabled
 * locks the controls, sends the command through WatchCommander and, on success, saves through
 * HeartRateSaveCallback or SaveHeartRateJob. startTime is shared with HeartRateLifecycle and
 * dismissAndSave for screen-time logging, and 0 means no timing span is open.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ble.Notifications;
import app.ble.RSSettings;
import app.ble.SettingCommand;
import app.ble.SettingConfig;
import app.callbacks.DismissListener;
import app.camera2.Clock;
import app.core.model.DeviceModel;
import app.dashboard.data.ReflexPreferences;
import app.databinding.WatchfaceDetailBinding;
import app.logging.Analytics;
import app.sync.CommonUtils;
import app.sync2.WearableDevice;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import caldabex.reflex.AutoHeartRateSetting;
import caldabex.reflex.Reflex;

import java.util.Objects;

public final class AutoHeartRateDialog
extends BaseBottomSheetDialog<WatchfaceDetailBinding> {
    /**
     * Used for string lookups, and read by SaveHeartRateJob for its request and toast.
     */
    public final Context context;
    /**
     * Mutated in place once the band accepts a change, then written back to ReflexPreferences.
     * When nothing is saved yet it starts as a default-constructed setting.
     */
    public final AutoHeartRateSetting alertSetting;
    /**
     * Holds this dialog so pause and resume can stop and restart the screen-time timing kept in
     * startTime.
     */
    public final HeartRateLifecycle lifecycle;
    /**
     * Clock.now() when timing starts, 0 when stopped. Both loggers check for a value above 0 and
     * then reset it to 0, so one span is never logged twice.
     */
    public long startTime;
    /**
     * Optional; when set, it is told after the sheet is dismissed.
     */
    public DismissListener dismissListener;

    public AutoHeartRateDialog(Context context2, ViewGroup viewGroup) {
        super();
        this.context = context2;
        ReflexPreferences preferences = ReflexPreferences.INSTANCE;
        AutoHeartRateSetting saved = preferences.getAutoHrDetect();
        // Falls back to a fresh setting so alertSetting is never null, even before the first save.
        this.alertSetting = saved == null ? new AutoHeartRateSetting() : saved;
        this.lifecycle = new HeartRateLifecycle(this);
        this.startTime = Clock.now();
        this.bottomSheetBuilder = new BottomSheetDialog(context2);
        // With both outside taps and cancel turned off, the sheet closes only from code such as
        // dismissAndSave.
        this.getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        this.getBottomSheetBuilder().setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context2);
        // Not attached to the parent here; setContentView on the next line attaches the root to
        // the sheet.
        this.binding = WatchfaceDetailBinding.inflate(inflater, viewGroup, false);
        this.getBottomSheetBuilder().setContentView(this.getBinding().getRoot());
        ((WatchfaceDetailBinding)this.getBinding()).okayButton.setOnClickListener(new BandConnectionClickListener(this, 0));
        ((WatchfaceDetailBinding)this.getBinding()).closeButton.setOnClickListener(new BandConnectionClickListener(this, 1));
        ((WatchfaceDetailBinding)this.getBinding()).updateButton.setOnClickListener(new BandConnectionClickListener(this, 2));
        ((WatchfaceDetailBinding)this.getBinding()).turnOffButton.setOnClickListener(new BandConnectionClickListener(this, 3));
        // A missing band passes a null product code to isSpecialCategory.
        WearableDevice band = preferences.getReflexBand();
        // These bands have no adjustable interval, so the interval controls are hidden
        if (CommonUtils.isSpecialCategory(band != null ? band.productCode : null)) {
            ((WatchfaceDetailBinding)this.getBinding()).seekBar.setVisibility(8);
            ((WatchfaceDetailBinding)this.getBinding()).intervalTv.setVisibility(8);
            ((WatchfaceDetailBinding)this.getBinding()).frequency.setVisibility(8);
            ((WatchfaceDetailBinding)this.getBinding()).messageTv.setText(context2.getText(R.string.auto_hr_message));
        }
        ((WatchfaceDetailBinding)this.getBinding()).seekBar.incrementProgressBy(5);
        ((WatchfaceDetailBinding)this.getBinding()).seekBar.setOnSeekBarChangeListener(new IntervalSeekListener(this));
        ((WatchfaceDetailBinding)this.getBinding()).seekBar.setProgress(0);
        ((WatchfaceDetailBinding)this.getBinding()).seekBar.setMax(30);
        // Runs after the seek bar range is set, so the progress of 0 set above is replaced by the
        // saved frequency, or by 5 when nothing is saved.
        this.refreshUi();
    }

    /**
     * Logs the open timing span if there is one, then dismisses. startTime is zeroed before the
     * listener runs, so a later pause logs nothing more. Nothing is written to preferences here;
     * saving happens before this is called.
     */
    public final void dismissAndSave() {
        long start = this.startTime;
        if (start > 0L) {
            Analytics.logScreenTime(start, "auto_hr", CommonUtils.secondsSince(start));
        }
        this.getBottomSheetBuilder().dismiss();
        this.startTime = 0L;
        DismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Undoes the lock that setAlertEnabled puts on the controls. It touches views, which is why
     * the second branch of setAlertEnabled posts it to loadingContainer.
     */
    public static final void hideLoading(AutoHeartRateDialog autoHeartRateDialog) {
        ((WatchfaceDetailBinding)autoHeartRateDialog.getBinding()).okayButton.setEnabled(true);
        ((WatchfaceDetailBinding)autoHeartRateDialog.getBinding()).loadingIcon.stopLoading();
        ((WatchfaceDetailBinding)autoHeartRateDialog.getBinding()).loadingIcon.setVisibility(8);
        ((WatchfaceDetailBinding)autoHeartRateDialog.getBinding()).loadingContainer.setVisibility(8);
        ((WatchfaceDetailBinding)autoHeartRateDialog.getBinding()).seekBar.setEnabled(true);
        ((WatchfaceDetailBinding)autoHeartRateDialog.getBinding()).turnOffButton.setEnabled(true);
        ((WatchfaceDetailBinding)autoHeartRateDialog.getBinding()).updateButton.setEnabled(true);
    }

    /**
     * Disables every control and shows the spinner before sending, so a second command cannot be
     * started while one is pending. The interval sent is the seek bar's progress at call time.
     */
    public final void setAlertEnabled(boolean enable) {
        ((WatchfaceDetailBinding)this.getBinding()).okayButton.setEnabled(false);
        ((WatchfaceDetailBinding)this.getBinding()).loadingIcon.setVisibility(0);
        ((WatchfaceDetailBinding)this.getBinding()).loadingContainer.setVisibility(0);
        ((WatchfaceDetailBinding)this.getBinding()).loadingIcon.startLoading();
        ((WatchfaceDetailBinding)this.getBinding()).seekBar.setEnabled(false);
        ((WatchfaceDetailBinding)this.getBinding()).turnOffButton.setEnabled(false);
        ((WatchfaceDetailBinding)this.getBinding()).updateButton.setEnabled(false);
        // The product code decides between a two-step send and a single command. A missing band
        // yields null, which never equals the code, so it takes the single-command branch.
        ReflexPreferences preferences = ReflexPreferences.INSTANCE;
        WearableDevice band = preferences.getReflexBand();
        if (Objects.equals(band != null ? band.productCode : null, DeviceModel.REFLEX_SLAY.getCode())) {
            // Reflex Slay bands get the full system settings first, then the auto heart rate command
            RSSettings settings = new RSSettings(SettingCommand.SET_ALL_ITEMS,
                    new SettingConfig(preferences.isUnitsPreference(), DateFormat.is24HourFormat(Reflex.Companion.getInstance()), preferences.isLiftToView(), enable, preferences.isCelsius()),
                    new Notifications());
            WatchCommander.instance.sendSystemSettings(settings, new ResultListener<RSSettings>(){

                @Override
                public final void onResult(Result<RSSettings> result) {
                    // Only the band's yes (Result.Status2 true) leads on to the next step. A refusal
                    // or any other result gives the controls back.
                    if (result instanceof Result.Status2 && ((Result.Status2) result).status) {
                        // The setting is changed and saved only after the band confirms the system
                        // settings.
                        AutoHeartRateDialog.this.alertSetting.setEnable(enable);
                        ReflexPreferences.INSTANCE.setAutoHrDetect(AutoHeartRateDialog.this.alertSetting);
                        AutoHeartRateDialog autoHeartRateDialog = AutoHeartRateDialog.this;
                        // The second command's outcome is handled by HeartRateSaveCallback, which
                        // takes over from here.
                        WatchCommander.instance.sendSmartAlarm(((WatchfaceDetailBinding)autoHeartRateDialog.getBinding()).seekBar.getProgress(), enable, new HeartRateSaveCallback(autoHeartRateDialog));
                    } else {
                        AutoHeartRateDialog.hideLoading(AutoHeartRateDialog.this);
                    }
                }
            });
        } else {
            // Other bands get one command carrying the seek bar interval and the enable flag.
            WatchCommander.instance.sendSmartAlarm(((WatchfaceDetailBinding)this.getBinding()).seekBar.getProgress(), enable, new ResultListener<Boolean>(){

                @Override
                public final void onResult(Result<Boolean> result) {
                    if (result instanceof Result.Status2 && ((Result.Status2) result).status) {
                        // On success the save runs as SaveHeartRateJob in a scope on the main
                        // dispatcher, because the job reads the seek bar and updates views.
                        app.util2.CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher), null, new SaveHeartRateJob(AutoHeartRateDialog.this, enable, null), 3);
                    } else {
                        // A refusal or any other result gives the controls back, on the main thread too.
                        ((WatchfaceDetailBinding)AutoHeartRateDialog.this.getBinding()).loadingContainer.post(() -> AutoHeartRateDialog.hideLoading(AutoHeartRateDialog.this));
                    }
                }
            });
        }
    }

    /**
     * Repaints from the stored setting in ReflexPreferences, not from alertSetting. So it shows
     * the state only after a save has written it back.
     */
    public final void refreshUi() {
        ReflexPreferences preferences = ReflexPreferences.INSTANCE;
        AutoHeartRateSetting setting = preferences.getAutoHrDetect();
        if (setting != null) {
            TextView view = ((WatchfaceDetailBinding)this.getBinding()).frequency;
            // every_x_min is formatted with one argument, the stored frequency in minutes.
            String string = this.context.getString(R.string.every_x_min);
            Object[] objectArray = new Object[1];
            AutoHeartRateSetting current = preferences.getAutoHrDetect();
            objectArray[0] = current != null ? Integer.valueOf(current.getFrequency()) : null;
            view.setText(String.format(string, objectArray));
            // Enabled: the turn-on button is hidden and turn-off is shown. Update is shown only
            // when the band is not a special category, the same test that hides the interval
            // controls in the constructor.
            if (setting.getEnable()) {
                ((WatchfaceDetailBinding)this.getBinding()).okayButton.setVisibility(8);
                WearableDevice band = preferences.getReflexBand();
                ((WatchfaceDetailBinding)this.getBinding()).updateButton.setVisibility(!CommonUtils.isSpecialCategory(band != null ? band.productCode : null) ? 0 : 8);
                ((WatchfaceDetailBinding)this.getBinding()).turnOffButton.setVisibility(0);
            } else {
                ((WatchfaceDetailBinding)this.getBinding()).okayButton.setText(this.context.getString(R.string.turn_on));
                ((WatchfaceDetailBinding)this.getBinding()).okayButton.setVisibility(0);
                ((WatchfaceDetailBinding)this.getBinding()).updateButton.setVisibility(8);
                ((WatchfaceDetailBinding)this.getBinding()).turnOffButton.setVisibility(8);
            }
            ((WatchfaceDetailBinding)this.getBinding()).seekBar.setProgress(setting.getFrequency());
        } else {
            // With no stored setting, the text and the seek bar both show 5. Button visibility is
            // left as the layout and earlier calls set it.
            TextView view = ((WatchfaceDetailBinding)this.getBinding()).frequency;
            String string = this.context.getString(R.string.every_x_min);
            Object[] objectArray = new Object[]{5};
            view.setText(String.format(string, objectArray));
            ((WatchfaceDetailBinding)this.getBinding()).okayButton.setText(this.context.getString(R.string.turn_on));
            ((WatchfaceDetailBinding)this.getBinding()).seekBar.setProgress(5);
        }
    }
}
