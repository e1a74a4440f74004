package app.settings;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DeviceFeature;
import app.callbacks.IntCallback2;
import caldabex.reflex.activity.DashboardSummaryActivity;

/**
 * Opens the row picked in the multisport settings sheet, which closes first: the multisport goal
 * screen (the summary screen under its "multisport goal" key), or the unit system dialog through
 * the sheet's refreshable (the list screen builds and shows it). Other ids do nothing.
 */
public final class SleepWeekJob implements IntCallback2 {
    public final MultisportSettingsDialog owner;
    public final RecyclerView recyclerView;

    public SleepWeekJob(MultisportSettingsDialog owner, RecyclerView recyclerView) {
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onResult(int id) {
        if (id == DeviceFeature.MULTISPORT_GOALS.getId()) {
            owner.dismiss();
            Context context = recyclerView.getContext();
            Intent intent = new Intent(context, DashboardSummaryActivity.class);
            intent.putExtra("key", "multisport goal");
            context.startActivity(intent);
        } else if (id == DeviceFeature.UNIT_SYSTEM.getId()) {
            owner.dismiss();
            Refreshable refreshable = owner.refreshable;
            if (refreshable != null) {
                refreshable.refresh();
            }
        }
    }
}
