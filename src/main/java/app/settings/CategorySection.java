package app.settings;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DeviceFeature;
import app.callbacks.IntCallback2;
import caldabex.reflex.activity.DashboardSummaryActivity;

/**
 * Opens the row picked in the my-fitness settings sheet: the step goal screen (the summary screen
 * under its "step goal" key), the unit system dialog or the sedentary reminder dialog. A dialog
 * closes the sheet first, takes over its pause and resume and hands its dismissal back to it.
 * Other ids do nothing.
 */
public final class CategorySection implements IntCallback2 {
    public final RecyclerView recyclerView;
    public final MyFitnessSettingsDialog owner;

    public CategorySection(RecyclerView recyclerView, MyFitnessSettingsDialog owner) {
        this.recyclerView = recyclerView;
        this.owner = owner;
    }

    @Override
    public final void onResult(int id) {
        Context context = recyclerView.getContext();
        if (id == DeviceFeature.STEPS_GOALS.getId()) {
            Intent intent = new Intent(context, DashboardSummaryActivity.class);
            intent.putExtra("key", "step goal");
            context.startActivity(intent);
        } else if (id == DeviceFeature.UNIT_SYSTEM.getId()) {
            owner.getBottomSheetBuilder().dismiss();
            // Only one unit dialog is kept open.
            if (owner.selectedItem != null) {
                owner.selectedItem.dismissAndRecord();
            }
            UnitSystemDialog dialog = new UnitSystemDialog(context, owner.getBinding().container);
            owner.selectedItem = dialog;
            owner.lifecycleListener = dialog.lifecycleObserver;
            dialog.dismissListener = owner.dismissCallback;
            dialog.showDialog();
        } else if (id == DeviceFeature.SEDENTARY_ALERT.getId()) {
            owner.getBottomSheetBuilder().dismiss();
            if (owner.settingsCallback != null) {
                owner.settingsCallback.close();
            }
            SedentaryAlert alert = new SedentaryAlert(context, owner.getBinding().container);
            owner.settingsCallback = alert;
            owner.lifecycleListener = alert.timerListener;
            alert.onDismissListener = owner.dismissCallback;
            alert.getBottomSheetBuilder().show();
        }
    }
}
