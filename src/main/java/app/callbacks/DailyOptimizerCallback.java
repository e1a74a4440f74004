/*
 * Completion callback that makes the daily optimizer fragment retrieve its points again, passing
 * false, once the awaited operation reports it is done.
 */
package app.callbacks;

import app.datasave.Callback;
import caldabex.reflex.fragment.DailyOptimizerFragment;

public final class DailyOptimizerCallback implements Callback {
    public final DailyOptimizerFragment fragment;

    public DailyOptimizerCallback(DailyOptimizerFragment dailyOptimizerFragment) {
        this.fragment = dailyOptimizerFragment;
    }

    @Override
    public final void onComplete() {
        this.fragment.retrievePoints(false);
    }
}
