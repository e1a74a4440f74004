package caldabex.reflex.callbacks;

import caldabex.reflex.activity.DashboardActivity;

public final class DashboardRefreshAction extends bn.j_2 implements an.a_2 {
    public final DashboardActivity $activity;

    public DashboardRefreshAction(DashboardActivity dashboardActivity) {
        super(0);
        this.$activity = dashboardActivity;
    }

    @Override
    public final Object d() {
        // Invoked as a no-argument action. It only delegates to the activity and returns Unit.
        DashboardActivity.populateNavigationModels(this.$activity);
        return qm.n_2.a;
    }
}
