/*
 * Resets a multi-sport row's sport chart to a range of 0 to 25 with the MS_SPORTS type and redraws
 * it when run. Every kind value leads to the same two calls.
 */
package app.adapters;

import app.model.SportType;

public final class ChartRefreshRunnable implements Runnable {
    public final int kind;
    /**
     * The chart is reached through the holder at run time, so if the holder has been rebound to
     * another row by then, that row's chart gets the range.
     */
    public final MultiSportAdapter.MultiSportViewHolder holder;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MultiSportAdapter.MultiSportViewHolder multiSportViewHolder = this.holder;
                multiSportViewHolder.binding.sportChart.setRange(0.0f, 25.0f, SportType.MS_SPORTS);
                // invalidate asks the chart to redraw so the new range shows.
                multiSportViewHolder.binding.sportChart.invalidate();
                return;
            case 1:
                MultiSportAdapter.MultiSportViewHolder multiSportViewHolder2 = this.holder;
                multiSportViewHolder2.binding.sportChart.setRange(0.0f, 25.0f, SportType.MS_SPORTS);
                multiSportViewHolder2.binding.sportChart.invalidate();
                return;
            default:
                MultiSportAdapter.MultiSportViewHolder multiSportViewHolder3 = this.holder;
                multiSportViewHolder3.binding.sportChart.setRange(0.0f, 25.0f, SportType.MS_SPORTS);
                multiSportViewHolder3.binding.sportChart.invalidate();
                return;
        }
    }

    public ChartRefreshRunnable(MultiSportAdapter.MultiSportViewHolder multiSportViewHolder, int i) {
        this.kind = i;
        this.holder = multiSportViewHolder;
    }
}
