/*
 * Builds a cancelable bottom sheet that lists temperature options for the paired band and times
 * how long it stays open. The constructor reads the band's product code and the communication
 * manager's settings, and adds the auto temperature and unit system entries only when both allow
 * it; otherwise the list is empty. Selections go to TemperatureOptionListener through
 * SummarySettingsAdapter. startTime is shared by the pause listener and dismissAndReport, and each
 * one logs the elapsed seconds and then zeroes it, so the time is logged once.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.adapters.SummarySettingsAdapter;
import app.logging.Analytics;
import kotlin.collections.ArraysKt;
import app.callbacks.DeviceFeature;
import app.callbacks.DismissListener;
import app.callbacks.Pausable;
import app.callbacks.SummarySettingsDisplayModel;
import app.bluetooth.comm.BluetoothCommManager;
import app.sync2.WearableDevice;
import app.databinding.DialogTemperatureSettingsBinding;
import app.dashboard.data.ReflexPreferences;
import app.camera2.Clock;
import app.sync.CommonUtils;

import titan.core.bluetooth.NewSettings;

/**
 * Bottom sheet dialog that lists the temperature settings of the band.
 */
public final class TemperatureSettingsDialog extends BaseBottomSheetDialog<DialogTemperatureSettingsBinding> {
    public DialogCallback confirmListener;
    /**
     * Notified after the sheet is dismissed through dismissAndReport, when set.
     */
    public DismissListener dismissListener;
    /**
     * resume restarts the timer; pause logs the seconds under "temperature_settings" if the timer
     * is running, then stops it.
     */
    public final Pausable lifecycleListener;
    /**
     * Start time from Clock.now(), or 0 once the time has been logged.
     */
    public long startTime;

    /**
     * Creates the dialog and fills its list of settings.
     *
     * @param context   used to inflate the views and to read strings
     * @param container parent used when inflating the layout
     */
    public TemperatureSettingsDialog(Context context, ViewGroup container) {
        // A missing band or product code becomes an empty string, so isSpecialCategory below never
        // gets null.
        String productCode;
        WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
        if (band == null || band.productCode == null) {
            productCode = "";
        } else {
            productCode = band.productCode;
        }
        ReflexPreferences.INSTANCE.getReflexBand();
        lifecycleListener = new Pausable() {
            @Override
            public void resume() {
                startTime = Clock.now();
            }

            @Override
            public void pause() {
                if (startTime > 0) {
                    Analytics.log(startTime, "temperature_settings",
                            CommonUtils.secondsSince(startTime));
                }
                startTime = 0;
            }
        };
        // The timer starts at construction, so a dismiss before any resume is still logged.
        startTime = Clock.now();
        bottomSheetBuilder = new BottomSheetDialog(context);
        // Unlike the high heart rate sheet, this one closes on outside taps and on the back key.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        binding = DialogTemperatureSettingsBinding.inflate(
            LayoutInflater.from(context), container, false /* attachToRoot */);
        getDialog().setContentView(getBinding().getRoot());
        getBinding().emptyView.setText(context.getString(R.string.temperature_settings));
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        ArrayList<SummarySettingsDisplayModel> settingsList = new ArrayList<>();
        // The manager must exist, or requireNonNull throws with this message and construction
        // fails.
        BluetoothCommManager manager = BluetoothCommManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        NewSettings settings = manager.getSettings();
        // Both entries appear only for a special-category product whose settings have the band
        // shown, and each pairs a label with a DeviceFeature id.
        if (CommonUtils.isSpecialCategory(productCode)
            && settings.getMyBand().getShow()) {
            settingsList.addAll(java.util.Arrays.asList(
                new SummarySettingsDisplayModel(
                    context.getString(R.string.auto_temperature),
                    DeviceFeature.AUTO_TEMPERATURE.getId()
                ),
                new SummarySettingsDisplayModel(
                    context.getString(R.string.temperature_unit_system),
                    DeviceFeature.TEMPERATURE_UNIT_SYSTEM.getId()
                )
            ));
        }
        TemperatureOptionListener listener = new TemperatureOptionListener(this);
        recyclerView.setAdapter(new SummarySettingsAdapter(settingsList, listener));
    }

    /** Closes the sheet as dismissAndReport does, under the name the temperature screen's click listener calls. */
    public void dismissAlert() {
        dismissAndReport();
    }

    /**
     * Dismisses the dialog and notifies the dismiss listener.
     */
    public void dismissAndReport() {
        // Logs under "Temp_settings" only if the timer is still running, then zeroes it after
        // dismissing so a later pause or a second call logs nothing.
        if (startTime > 0) {
            Analytics.log(startTime, "Temp_settings",
                CommonUtils.secondsSince(startTime));
        }
        getDialog().dismiss();
        startTime = 0;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
