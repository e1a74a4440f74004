/*
 * Runs one of two updates on a MultisportGoalFragment's wheel picker, chosen by kind. Kind 0
 * writes the selected goal into the first label and hides the wheel. Any other kind scrolls the
 * wheel to the row that matches the selected goal.
 */
package app.callbacks;

import android.view.View;

import caldabex.reflex.fragment.MultisportGoalFragment;

import app.databinding.WheelPickerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class GoalWheelRunnable implements Runnable {

    public final MultisportGoalFragment fragment;
    /**
     * 0 picks the label-and-hide update, and any other value picks the wheel scroll.
     */
    public final int kind;
    public GoalWheelRunnable(MultisportGoalFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MultisportGoalFragment multisportGoalFragment = fragment;
                Intrinsics.checkNotNullParameter(multisportGoalFragment, "this$0");
                multisportGoalFragment.getBinding().firstLabel.setText(String.valueOf(multisportGoalFragment.getSelectedGoal()));
                View view = ((WheelPickerBinding) multisportGoalFragment.getBinding()).wheel;
                Intrinsics.checkNotNullExpressionValue(view, "binding.wheel");
                view.setVisibility(View.GONE);
                return;
            default:
                MultisportGoalFragment multisportGoalFragment2 = fragment;
                Intrinsics.checkNotNullParameter(multisportGoalFragment2, "this$0");
                // Rows start at goal 20 and step by 10, so goal 50 maps to row (50 - 20) / 10 = 3.
                // Integer division drops the remainder, so 55 also maps to row 3.
                multisportGoalFragment2.getBinding().wheel.setSelectedItemPosition((multisportGoalFragment2.getSelectedGoal() - 20) / 10 );
                return;
        }
    }

}
