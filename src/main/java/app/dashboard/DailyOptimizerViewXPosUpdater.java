/*
 * A no-argument Kotlin function object that, when invoked, sets the view's x position to the
 * spindle's width and returns Unit.
 */
package app.dashboard;

import caldabex.reflex.view.DailyOptimizerView;

import app.databinding.ChartBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DailyOptimizerViewXPosUpdater extends Lambda implements Function0 {
    public final DailyOptimizerView view;

    public DailyOptimizerViewXPosUpdater(DailyOptimizerView dailyOptimizerView) {
        super(0);
        this.view = dailyOptimizerView;
    }

    @Override
    public final Object invoke() {
        DailyOptimizerView dailyOptimizerView = view;
        ChartBinding spindleDailyOptimizerBinding = dailyOptimizerView.binding;
        // getWidth returns 0 until the spindle has been laid out, so this gives a real width only
        // when invoked after layout.
        dailyOptimizerView.setXPos(spindleDailyOptimizerBinding.spindle.getWidth());
        return Unit.INSTANCE;
    }
}
