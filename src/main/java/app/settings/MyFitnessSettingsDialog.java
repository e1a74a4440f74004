/*
 * Shows a bottom sheet listing the fitness settings rows that the connected band offers. The
 * constructor reads the band's product code and the feature visibility reported by
 * BluetoothCommManager. From these it builds SummarySettingsDisplayModel rows for step goal and
 * unit system, plus sedentary alert for some models, and hands them to SummarySettingsAdapter with
 * a CategorySection. resumedAt tracks viewing time: lifecycleTracker.pause and dismissSettings log
 * it under "my_fitness_settings" and zero it. dismissCallback restarts the timer only when none is
 * running.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.SummarySettingsAdapter;
import app.bluetooth.comm.BluetoothCommManager;
import app.callbacks.DeviceFeature;
import app.callbacks.DismissListener;
import app.callbacks.Pausable;
import app.callbacks.SummarySettingsDisplayModel;
import app.camera2.Clock;
import app.core.model.DeviceModel;
import app.dashboard.data.ReflexPreferences;
import app.databinding.RecyclerBinding3;
import app.logging.Analytics;
import app.sync.CommonUtils;
import app.sync2.WearableDevice;
import kotlin.collections.CollectionsKt;

import titan.core.bluetooth.NewSettings;
import androidx.databinding.DataBindingUtil;

/**
 * Bottom sheet listing fitness settings rows. Unlike the other sheets it can be cancelled by
 * touching outside or by back, and those paths also run dismissSettings().
 */
public final class MyFitnessSettingsDialog
extends BaseBottomSheetDialog<RecyclerBinding3> {
    public final Context context;
    /**
     * Pause logs and zeroes resumedAt; resume restarts it from now.
     */
    public final Pausable lifecycleTracker;
    public long resumedAt;
    /**
     * Closed and then cleared by dismissSettings when this sheet goes away.
     */
    public SedentaryAlert settingsCallback;
    public Pausable lifecycleListener;
    public UnitSystemDialog selectedItem;
    public DismissListener dismissListener;
    /**
     * Assigned at the end of the constructor; its onDismiss never overwrites an interval that is
     * already running.
     */
    public final DismissListener dismissCallback;

    public MyFitnessSettingsDialog(Context context, ViewGroup viewGroup) {
        this.context = context;
        ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
        WearableDevice wearableDevice = reflexPreferences.getReflexBand();
        String productCode = wearableDevice != null ? wearableDevice.productCode : null;
        // A missing band yields "", so the model checks below receive a non-null string.
        if (productCode == null) {
            productCode = "";
        }
        this.lifecycleTracker = new Pausable(){

            @Override
            public final void pause() {
                long startedAt = MyFitnessSettingsDialog.this.resumedAt;
                // Logs only when an interval is open, then zeroes the field so that interval is
                // logged only once.
                if (startedAt > 0L) {
                    Analytics.logDuration(startedAt, "my_fitness_settings", CommonUtils.secondsSince(startedAt));
                }
                MyFitnessSettingsDialog.this.resumedAt = 0L;
            }

            @Override
            public final void resume() {
                // Starts a new interval from now, replacing any value already held.
                MyFitnessSettingsDialog.this.resumedAt = Clock.now();
            }
        };
        // Timing starts at construction, before the sheet is shown.
        this.resumedAt = Clock.now();
        this.bottomSheetBuilder = new BottomSheetDialog(context);
        // Unlike the other sheets, this one can be cancelled. The cancel listener routes to
        // dismissSettings, so back or an outside touch also logs time and notifies listeners.
        this.getBottomSheetBuilder().setCanceledOnTouchOutside(true);
        this.getBottomSheetBuilder().setCancelable(true);
        this.getBottomSheetBuilder().setOnCancelListener(new DialogInterface.OnCancelListener(){

            @Override
            public void onCancel(DialogInterface dialog) {
                MyFitnessSettingsDialog.this.dismissSettings();
            }
        });
        LayoutInflater layoutInflater = LayoutInflater.from((Context)context);
        // binding must be assigned before getBinding is used below.
        this.binding = (RecyclerBinding3) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_my_fitness_settings, viewGroup, false, null);
        this.getBottomSheetBuilder().setContentView(this.getBinding().getRoot());
        ((RecyclerBinding3)this.getBinding()).emptyLabel.setText((CharSequence)context.getString(R.string.my_fitness_settings));
        RecyclerView recyclerView = ((RecyclerBinding3)this.getBinding()).list;
        RecyclerView recyclerView2 = recyclerView;
        Context context2 = recyclerView2.getContext();
        // Orientation 1 is vertical, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context2, 1, false));
        recyclerView.setHasFixedSize(true);
        ArrayList<SummarySettingsDisplayModel> arrayList = new ArrayList<SummarySettingsDisplayModel>();
        BluetoothCommManager bluetoothCommManager = BluetoothCommManager.instance;
        // Throws a NullPointerException with this message if the manager singleton does not exist.
        Objects.requireNonNull(bluetoothCommManager, "Communication manager is not initialized.");
        NewSettings settings = bluetoothCommManager.getSettings();
        DeviceModel.Companion companion = DeviceModel.Companion;
        // Which settings rows are offered depends on the band model and the features it reports
        if (companion.isReflexBasic(productCode) && settings.getGoal().getShow() && settings.getMyBand().getShow()) {
            String stepGoal = context.getString(R.string.step_goal);
            Intrinsics.checkNotNullExpressionValue(stepGoal, "context.getString(R.string.step_goal)");
            String unitSystem = context.getString(R.string.unit_system);
            Intrinsics.checkNotNullExpressionValue((Object)unitSystem, (String)"context.getString(R.string.unit_system)");
            arrayList.addAll(CollectionsKt.listOf(new SummarySettingsDisplayModel(stepGoal, DeviceFeature.STEPS_GOALS.getId()), new SummarySettingsDisplayModel(unitSystem, DeviceFeature.UNIT_SYSTEM.getId())));
        }
        // For the other listed models, the health-data feature must also be shown, and a third
        // row, sedentary alert, is added. For example, a Reflex 3 band with all three features
        // shown gets step goal, unit system and sedentary.
        if ((companion.isReflex3(productCode) || companion.isReflexSlay(productCode) || CommonUtils.isSpecialCategory(productCode) || companion.isAnyCategory(productCode)) && settings.getGoal().getShow() && settings.getMyBand().getShow() && settings.getHealthData().getShow()) {
            String stepGoal = context.getString(R.string.step_goal);
            Intrinsics.checkNotNullExpressionValue(stepGoal, "context.getString(R.string.step_goal)");
            String unitSystem = context.getString(R.string.unit_system);
            Intrinsics.checkNotNullExpressionValue((Object)unitSystem, (String)"context.getString(R.string.unit_system)");
            String sedentary = context.getString(R.string.sedentary);
            Intrinsics.checkNotNullExpressionValue(sedentary, "context.getString(R.string.sedentary)");
            arrayList.addAll(CollectionsKt.listOf(new SummarySettingsDisplayModel(stepGoal, DeviceFeature.STEPS_GOALS.getId()), new SummarySettingsDisplayModel(unitSystem, DeviceFeature.UNIT_SYSTEM.getId()), new SummarySettingsDisplayModel(sedentary, DeviceFeature.SEDENTARY_ALERT.getId())));
        }
        // Receives the RecyclerView and this dialog, and handles the adapter's row events.
        CategorySection categorySection = new CategorySection(recyclerView2, this);
        recyclerView.setAdapter(new SummarySettingsAdapter(arrayList, categorySection));
        this.dismissCallback = new DismissListener(){

            @Override
            public final void onDismiss() {
                Objects.requireNonNull(MyFitnessSettingsDialog.this);
                MyFitnessSettingsDialog myFitnessSettingsDialog = MyFitnessSettingsDialog.this;
                // Only a stopped timer (0) is restarted, so an open interval keeps its original
                // start time.
                if (myFitnessSettingsDialog.resumedAt == 0L) {
                    myFitnessSettingsDialog.resumedAt = Clock.now();
                }
            }
        };
    }

    /**
     * Logs the open interval, closes the sheet, zeroes resumedAt and notifies dismissListener. It
     * then closes the sedentary alert if one is open and clears the reference, so a second call
     * does not close it again.
     */
    public final void dismissSettings() {
        long startedAt = this.resumedAt;
        if (startedAt > 0L) {
            Analytics.logDuration(startedAt, "my_fitness_settings", CommonUtils.secondsSince(startedAt));
        }
        this.getBottomSheetBuilder().dismiss();
        this.resumedAt = 0L;
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        SedentaryAlert sedentaryAlert = this.settingsCallback;
        if (sedentaryAlert != null) {
            sedentaryAlert.close();
        }
        this.settingsCallback = null;
    }
}
