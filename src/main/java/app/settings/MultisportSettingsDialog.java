/*
 * Cancelable bottom sheet that lists multisport settings rows in a RecyclerView. The two rows,
 * multisport goal and unit system, appear only when the stored band's options report multisport
 * and the device settings show both the goal and myBand sections; otherwise the list is empty. The
 * adapter also receives a SleepWeekJob built with this dialog and the list view. Session time is
 * logged on pause or dismiss while a session runs and restarts on resume, and dismissal notifies
 * an optional DismissListener.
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
import java.util.Objects;

import app.adapters.SummarySettingsAdapter;
import app.bluetooth.comm.BluetoothCommManager;
import app.callbacks.DeviceFeature;
import app.callbacks.DismissListener;
import app.callbacks.Pausable;
import app.callbacks.SummarySettingsDisplayModel;
import app.camera2.Clock;
import app.dashboard.data.ReflexPreferences;
import app.databinding.ListBinding2;
import app.logging.Analytics;
import app.sync.CommonUtils;
import app.sync2.WearableDevice;
import titan.core.bluetooth.NewSettings;
import kotlin.collections.CollectionsKt;

public final class MultisportSettingsDialog extends BaseBottomSheetDialog<ListBinding2> {
    /**
     * Optional; called after the sheet is dismissed and the session is logged.
     */
    public DismissListener dismissListener;
    public Refreshable refreshable;
    /**
     * Nonzero only while a timed session runs; set at construction and on resume, zeroed on pause
     * and dismiss.
     */
    public long sessionStart;
    public final Pausable lifecycleListener;

    public MultisportSettingsDialog(Context context, ViewGroup viewGroup) {

        super();
        ReflexPreferences preferences = ReflexPreferences.INSTANCE;
        preferences.getReflexBand();
        // Logs the time spent on the dialog while the host is paused and restarts the timer on resume
        this.lifecycleListener = new Pausable() {
            @Override
            public final void pause() {
                long start = MultisportSettingsDialog.this.sessionStart;
                if (start > 0L) {
                    Analytics.logEvent(start, "multisport_settings", CommonUtils.secondsSince(start));
                }
                MultisportSettingsDialog.this.sessionStart = 0L;
            }

            @Override
            public final void resume() {
                MultisportSettingsDialog.this.sessionStart = Clock.now();
            }
        };
        this.sessionStart = Clock.now();
        this.bottomSheetBuilder = new BottomSheetDialog(context);

        // Unlike the band layout and battery sheets, this one can be closed by back press or an
        // outside touch.
        getBottomSheetBuilder().setCanceledOnTouchOutside(true);
        getBottomSheetBuilder().setCancelable(true);
        super.binding = ListBinding2.inflate(LayoutInflater.from(context), viewGroup, false);

        getBottomSheetBuilder().setContentView(getBinding().getRoot());
        getBinding().emptyStateView.setText(context.getString(R.string.multisport_settings));
        RecyclerView alarmList = getBinding().listView;
        alarmList.setLayoutManager(new LinearLayoutManager(alarmList.getContext()));
        alarmList.setHasFixedSize(true);
        ArrayList alarms = new ArrayList();
        BluetoothCommManager manager = BluetoothCommManager.instance;
        // Throws NullPointerException with this message when the manager singleton is unset,
        // before any rows are built.
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        NewSettings settings = manager.getSettings();
        BluetoothCommManager bm = BluetoothCommManager.instance;
        Objects.requireNonNull(bm, "Communication manager is not initialized.");
        WearableDevice model = preferences.getReflexBand();
        // A missing band, product code or address falls back to an empty string, so getOptions2
        // always gets non-null arguments: the product code, then the band's address.
        String modelCode = "";
        String productCode;
        if (model == null || (productCode = model.productCode) == null) {
            productCode = "";
        }
        WearableDevice band = preferences.getReflexBand();
        if (band != null) {
            String code = band.macAddress;
            if (code != null) {
                modelCode = code;
            }
        }
        // All three checks must hold; for example, a band without multisport leaves alarms empty
        // even when both show flags are true, so the adapter gets an empty list.
        if (bm.getOptions2(productCode, modelCode).getMultiSport() && settings.getGoal().getShow() && settings.getMyBand().getShow()) {
            SummarySettingsDisplayModel[] items = new SummarySettingsDisplayModel[]{
                new SummarySettingsDisplayModel(context.getString(R.string.multisport_goal), DeviceFeature.MULTISPORT_GOALS.getId()),
                new SummarySettingsDisplayModel(context.getString(R.string.unit_system), DeviceFeature.UNIT_SYSTEM.getId())
            };
            alarms.addAll(CollectionsKt.listOf(items));
        }

        SleepWeekJob listener = new SleepWeekJob(this, alarmList);
        // The adapter receives the list as built here; nothing in this class adds rows later.
        alarmList.setAdapter(new SummarySettingsAdapter(alarms, listener));
    }

    public final void dismiss() {
        long start = this.sessionStart;
        // Logs only while a session runs, then zeroes sessionStart so a following pause logs
        // nothing.
        if (start > 0L) {
            Analytics.logEvent(start, "multisport_settings", CommonUtils.secondsSince(start));
        }

        getBottomSheetBuilder().dismiss();
        this.sessionStart = 0L;
        DismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }

    }
}
