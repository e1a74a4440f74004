/*
 * Stores the horizontal position of the daily optimizer item in the dashboard's top navigation in
 * the activity's retryCount field, and returns Unit.
 */
package caldabex.reflex.callbacks;

import android.view.View;

import caldabex.reflex.activity.DashboardActivity;

public final class DashboardOptimizerOffsetAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DashboardActivity $activity;

    public DashboardOptimizerOffsetAction(DashboardActivity dashboardActivity) {
        super(0);
        this.$activity = dashboardActivity;
    }

    @Override
    public final Object invoke() {
        DashboardActivity dashboardActivity = this.$activity;
        View findViewById = dashboardActivity.getBinding().topNavigation.findItemView(DashboardSection.DAILY_OPTIMIZER.getId());
        // The int cast truncates toward zero, so an x of 183.7 is stored as 183. When the item
        // view is missing, 0 is stored.
        dashboardActivity.retryCount = findViewById != null ? (int) findViewById.getX() : 0;
        return kotlin.Unit.INSTANCE;
    }
}
