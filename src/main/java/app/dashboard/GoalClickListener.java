/*
 * One click listener class serving three goal buttons, chosen by kind: 0 picks sleep, 1 picks
 * steps, and any other value picks multisport. Each click first logs an analytics event with the
 * current time and a zero value, then sets the matching goal on the view.
 */
package app.dashboard;

import android.view.View;

import caldabex.reflex.view.DailyOptimizerGoalView;

import java.util.Date;

import app.logging.Analytics;
import api.request.DataType2;

public final class GoalClickListener implements View.OnClickListener {
    public final DailyOptimizerGoalView goalView;
    /**
     * Fixed at construction; any value other than 0 or 1, such as 2 or -1, falls to the multisport
     * case.
     */
    public final int kind;

    public GoalClickListener(DailyOptimizerGoalView goalView, int i) {
        this.kind = i;
        this.goalView = goalView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DailyOptimizerGoalView dailyOptimizerGoalView = this.goalView;
                Analytics.logEvent(new Date().getTime(), "dashboard_sleep", 0L);
                dailyOptimizerGoalView.setGoal(DataType2.SLEEP);
                return;
            case 1:
                DailyOptimizerGoalView dailyOptimizerGoalView2 = this.goalView;
                Analytics.logEvent(new Date().getTime(), "dashboard_steps", 0L);
                dailyOptimizerGoalView2.setGoal(DataType2.STEPS);
                return;
            default:
                DailyOptimizerGoalView dailyOptimizerGoalView3 = this.goalView;
                Analytics.logEvent(new Date().getTime(), "dashboard_multisport", 0L);
                dailyOptimizerGoalView3.setGoal(DataType2.MULTI_SPORT);
                return;
        }
    }
}
