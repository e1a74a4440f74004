/*
 * Runnable that syncs the step goal into the StepGoalFragment's views according to mode. Mode 0
 * writes the goal into inputView and hides the wheel. Any other mode moves the wheel's selection
 * to match the goal.
 */
package app.callbacks;

import android.view.View;

import caldabex.reflex.fragment.StepGoalFragment;

import app.databinding.SleepGoalViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class StepGoalUpdater implements Runnable {
    public final int mode;
    public final StepGoalFragment fragment;

    public StepGoalUpdater(StepGoalFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: StepGoalFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getBinding().inputView.setText((CharSequence)String.valueOf(fragment.getStepsGoal()));
                View wheel = ((SleepGoalViewBinding)fragment.getBinding()).wheel;
                Intrinsics.checkNotNullExpressionValue(wheel, "binding.wheel");
                // 8 is View.GONE, so the wheel takes up no layout space.
                wheel.setVisibility(8);
                break;
            default: StepGoalFragment fragment_2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment_2, "this$0");
                // The formula maps 3000 to position 0 and each further 1000 to the next position.
                // For example, a goal of 5000 selects 5 - 3 = 2, and goals below 3000 give a
                // negative position.
                fragment_2.getBinding().wheel.setSelectedItemPosition((int) (fragment_2.getStepsGoal() / 1000) - 3);
        }
    }
}
