/*
 * Builds a non-cancelable bottom sheet for choosing the high heart rate alert threshold and sends
 * the choice to a connected band. The constructor derives a bpm range from the user's age, clamps
 * the stored or default threshold into it and fills the wheel picker with one label per bpm.
 * sendSetting disables the buttons behind a loading view and queues a command whose reply goes to
 * HighHeartRateResultCallback. That callback either starts HighHeartRateSaveTask to store the
 * value and close the sheet, or posts hideLoading to handler. startTime is shared with
 * HighHeartRateLifecycle and dismissDialog so the time on screen is logged once.
 */
package app.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import caldabex.reflex.HighHeartRateSetting;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import app.logging.Analytics;
import app.callbacks.DismissListener;
import kotlin.collections.CollectionsKt;
import app.bluetooth.comm.BluetoothCommManager;
import app.sync2.AppHelpersKt;
import app.sync2.WearableDevice;
import app.dispatch.DafitCommunicationManager;
import app.dispatch.HighHeartRateCommand;
import app.databinding.DialogHighHeartRateSettingBinding;
import app.callback.CallbackAdapter;
import app.commands.BooleanAlarmHolder;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.ui.callbacks.DispatchRunnable;
import app.sync.CommonUtils;
import app.watch.WatchCommander;

import titan.commons.HighHeartRate;

public final class HighHeartRateSettingDialog extends BaseBottomSheetDialog<DialogHighHeartRateSettingBinding> {
    public final Context context;
    public final ViewGroup container;

    /**
     * One label per bpm from the lowest to the highest selectable value; index i holds the label
     * for the lowest value plus i.
     */
    public final ArrayList<String> heartRateLabels;
    /**
     * Threshold in bpm that is sent and saved; the constructor keeps it inside the selectable
     * range.
     */
    public int heartRate;
    public int selectedIndex;
    public final Handler handler;

    /**
     * Time the sheet came to the foreground, or 0 once that time has been logged.
     */
    public long startTime;
    public final HighHeartRateLifecycle pauseResumeListener;
    public final DispatchRunnable onItemSelectedListener;

    public DismissListener dismissListener;

    public HighHeartRateSettingDialog(Context context, ViewGroup container) {
        try {
            this.context = context;
            this.container = container;
            heartRateLabels = new ArrayList<>();
            Date birthday = app.util2.CommonUtils.isoDateFormat().parse(
                SecurePrefs.INSTANCE.getUserInfo().getDateOfBirth());
            final int age;
            if (birthday != null) {
                age = AppHelpersKt.calculateAge(birthday.getTime());
            } else {
                age = 30;
            }

            // default heart rate
            HighHeartRateSetting highHeartRateSettings =
                ReflexPreferences.INSTANCE.getHighHeartRateSettings();
            // With no stored setting the default is 85% of 220 minus age, truncated: age 30 gives
            // (220 - 30) * 0.85 = 161.5, so 161 bpm.
            heartRate = highHeartRateSettings != null ? highHeartRateSettings.getBpm() :
                (int) ((220 - age) * 0.85f);
            handler = new Handler(Looper.getMainLooper());
            // Selectable range runs from 60% to 100% of the age-based maximum heart rate
            int lowHeartRate = (int) ((220 - age) * 0.6);
            int highHeartRate = (int) ((220 - age) * 1f);

            // Clamping keeps selectedIndex a valid picker index: at age 30 a stored 200 bpm
            // becomes 190, and a stored 100 becomes 114.
            if (heartRate > highHeartRate) {
                heartRate = highHeartRate;
            } else if (heartRate < lowHeartRate) {
                heartRate = lowHeartRate;
            }

            // Offset of the threshold in the label list: age 30 with 161 bpm gives 161 - 114 = 47,
            // out of 77 labels (114 to 190 inclusive).
            selectedIndex = heartRate - lowHeartRate;
            for (int i = lowHeartRate; i <= highHeartRate; i++) {
                heartRateLabels.add(i + " bpm");
            }

            // Outside taps and the back key are ignored, so the sheet closes only through its own
            // buttons.
            bottomSheetBuilder = new BottomSheetDialog(this.context);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
            binding = DialogHighHeartRateSettingBinding.inflate(
                LayoutInflater.from(this.context),
                this.container,
                false
            );
            getDialog().setContentView(getBinding().getRoot());

            getBinding().wheelPicker.setData(CollectionsKt.toList(heartRateLabels));
            HighHeartRateSetting currentSettings = ReflexPreferences.INSTANCE.getHighHeartRateSettings();
            // When the stored alert is already enabled, the sheet shows cancel and okay in place
            // of save.
            final boolean isDndEnabled = currentSettings != null && currentSettings.getEnable();
            if (isDndEnabled) {
                getBinding().saveButton.setVisibility(View.GONE);
                getBinding().cancelButton.setVisibility(View.VISIBLE);
                getBinding().okayButton.setVisibility(View.VISIBLE);
            } else {
                getBinding().saveButton.setVisibility(View.VISIBLE);
                getBinding().cancelButton.setVisibility(View.GONE);
                getBinding().okayButton.setVisibility(View.GONE);
            }
            getBinding().messageView.setText(heartRate + " bpm");
            // The controls share the HeartRateClickListener class and are told apart by the number
            // passed along with this dialog.
            getBinding().closeButton.setOnClickListener(new HeartRateClickListener(this, 0));
            getBinding().messageView.setOnClickListener(new HeartRateClickListener(this, 1));
            getBinding().wheelPicker.setOnItemSelectedListener(new CallbackAdapter(this, 25));
            getBinding().titleView.setOnClickListener(new HeartRateClickListener(this, 2));
            getBinding().saveButton.setOnClickListener(new HeartRateClickListener(this, 3));
            getBinding().cancelButton.setOnClickListener(new HeartRateClickListener(this, 4));
            getBinding().okayButton.setOnClickListener(new HeartRateClickListener(this, 5));
            hideLoading();
            pauseResumeListener = new HighHeartRateLifecycle(this);
            onItemSelectedListener = new DispatchRunnable(this, 6);
        } catch (Throwable thrown) {
            // Rethrows a date parse failure without declaring it
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends the current heartRate with the given on or off flag. It shows the loading view first.
     * It queues a command only when the stored band's product code passes
     * CommonUtils.isAnyCategory, the manager reports a connection and the connected product code
     * passes the same check. Otherwise it returns with nothing queued. WatchCommander.instance and
     * BluetoothCommManager.instance must be set, or requireNonNull throws.
     */
    public void sendSetting(boolean enabled) {
        showLoading(false);
        WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
        if (CommonUtils.isAnyCategory(band != null ? band.productCode : null)) {
            WatchCommander watchCommander = WatchCommander.instance;
            HighHeartRate payload = new HighHeartRate(enabled, heartRate);
            HighHeartRateResultCallback callback = new HighHeartRateResultCallback(enabled, this);
            Objects.requireNonNull(watchCommander);
            BluetoothCommManager manager = BluetoothCommManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            if (manager.isConnected()) {
                BluetoothCommManager connectedManager = BluetoothCommManager.instance;
                Objects.requireNonNull(connectedManager, "Communication manager is not initialized.");
                if (CommonUtils.isAnyCategory(connectedManager.getProductCode())) {
                    BooleanAlarmHolder operation = new BooleanAlarmHolder();
                    // The holder's source value is used as the HighHeartRateCommand to fill, and
                    // the payload is attached before the command is queued under its requestId.
                    HighHeartRateCommand command = (HighHeartRateCommand) operation.source.getValue();
                    command.highHeartRate = payload;
                    DafitCommunicationManager dafitManager = DafitCommunicationManager.instance;
                    Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
                    UUID uuid = command.requestId;
                    dafitManager.enqueue(uuid, command);
                    operation.subscription = callback;
                    watchCommander.enqueue(operation);
                }
            }
        }
    }

    /**
     * Always disables save, cancel and okay. Only a false argument also shows the loading
     * container and starts the icon, so sendSetting's false call is the one that shows the
     * spinner.
     */
    public void showLoading(boolean showSpinner) {
        if (!showSpinner) {
            getBinding().loadingContainer.setVisibility(View.VISIBLE);
            getBinding().loadingIcon.setVisibility(View.VISIBLE);
            getBinding().loadingIcon.start();
        }
        getBinding().saveButton.setEnabled(false);
        getBinding().cancelButton.setEnabled(false);
        getBinding().okayButton.setEnabled(false);
    }

    /**
     * Logs the seconds since startTime under "high_hr" unless already logged, dismisses the sheet
     * and zeroes startTime so a later pause logs nothing, then notifies dismissListener if one is
     * set.
     */
    public void dismissDialog() {
        if (startTime > 0) {
            Analytics.log(startTime, "high_hr",
                CommonUtils.secondsSince(startTime));
        }
        getDialog().dismiss();
        startTime = 0;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Undoes showLoading(false): it stops and hides the icon and container and enables every
     * button again.
     */
    public void hideLoading() {
        getBinding().loadingIcon.stop();
        getBinding().loadingIcon.setVisibility(View.GONE);
        getBinding().loadingContainer.setVisibility(View.GONE);
        getBinding().saveButton.setEnabled(true);
        getBinding().cancelButton.setEnabled(true);
        getBinding().okayButton.setEnabled(true);
    }

    /**
     * Throws any Throwable without a throws clause. The cast to T is erased, so the original
     * exception propagates unchanged, and the return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
