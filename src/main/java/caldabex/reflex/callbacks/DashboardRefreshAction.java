/*
 * Wraps the dashboard activity's setupBottomNav as a no-argument Kotlin function that returns
 * Unit, so it can be passed wherever a Function0 is expected.
 */
package caldabex.reflex.callbacks;

import caldabex.reflex.activity.DashboardActivity;

public final class DashboardRefreshAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DashboardActivity $activity;

    public DashboardRefreshAction(DashboardActivity dashboardActivity) {
        super(0);
        this.$activity = dashboardActivity;
    }

    @Override
    public final Object invoke() {
        this.$activity.setupBottomNav();
        return kotlin.Unit.INSTANCE;
    }
}
