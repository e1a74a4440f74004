/*
 * Listens to the day and month wheels of the last-period date fragment. Kind 0 serves the day
 * wheel and any other value the month wheel; each change reschedules that fragment's day or month
 * runnable on its handler.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;
import caldabex.reflex.fragment.MyCycleLastPeriodDateFragment;
import caldabex.reflex.widget.WheelPicker;

public final class CycleWheelScrollListener implements WheelPicker.OnWheelChangeListener {

    public final int kind;
    public final MyCycleLastPeriodDateFragment fragment;

    public CycleWheelScrollListener(MyCycleLastPeriodDateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Debounces wheel changes so the selection is applied once scrolling settles.
    @Override
    public final void onItemSelected(int position) {
        switch (this.kind) {
            case 0:
                final MyCycleLastPeriodDateFragment myCycleLastPeriodDateFragment = this.fragment;
                final int defaultState = MyCycleLastPeriodDateFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(myCycleLastPeriodDateFragment, "this$0");
                // Removing before posting leaves at most one pending run, and each new selection
                // within 300 ms pushes it back. A fling that reports ten positions therefore
                // applies only the last one. The position argument is not passed on, so the
                // runnable must read the wheel itself.
                myCycleLastPeriodDateFragment.handler.removeCallbacks(myCycleLastPeriodDateFragment.onDayClickListener);
                myCycleLastPeriodDateFragment.handler.postDelayed(myCycleLastPeriodDateFragment.onDayClickListener, 300L);
                return;
            default:
                final MyCycleLastPeriodDateFragment monthFragment = this.fragment;
                final int monthDefaultState = MyCycleLastPeriodDateFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(monthFragment, "this$0");
                monthFragment.handler.removeCallbacks(monthFragment.onMonthClickListener);
                monthFragment.handler.postDelayed(monthFragment.onMonthClickListener, 300L);
        }
    }
}
