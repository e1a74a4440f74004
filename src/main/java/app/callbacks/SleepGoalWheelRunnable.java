/*
 * Runnable for the sleep-goal picker: kind 0 shows the goal and hides the wheel, and other kinds
 * point the wheel at the stored goal.
 */
package app.callbacks;

import android.view.View;

import app.databinding.PickerBinding;
import caldabex.reflex.fragment.SleepGoalFragment;

/**
 * Runnable acting on the goal wheel of {@link SleepGoalFragment}.
 */
public final class SleepGoalWheelRunnable implements Runnable {

    public final int kind;
    public final SleepGoalFragment fragment;

    public SleepGoalWheelRunnable(SleepGoalFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The goal is held in minutes, and integer division shows whole hours, so 450
                // gives 7.
                fragment.getBinding().titleView.setText(String.valueOf(fragment.getSleepGoal() / 60));
                ((PickerBinding) fragment.getBinding()).wheel.setVisibility(View.GONE);
                return;
            default:
                // wheel entries start at 6 hours
                fragment.getBinding().wheel.setSelectedItemPosition(fragment.getSleepGoal() / 60 - 6);
                return;
        }
    }
}
