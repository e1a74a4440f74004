/*
 * Resets a multi-sport row's seek bars and refreshes its progress chart when run, with a unit
 * suffix chosen by kind: 0 gives " steps", 1 gives "m" and any other value " Cal". The adapter's
 * updateSeekBarThumb receives the holder, the model, the TreeMap held in the pair, false and that
 * suffix. The progress chart is redrawn afterwards.
 */
package app.adapters;

import api.request.MultiSport;

import java.util.TreeMap;

public final class ChartUpdateRunnable implements Runnable {
    public final int kind;
    public final MultiSportAdapter.MultiSportViewHolder holder;
    public final MultiSportAdapter adapter;
    public final MultiSport model;
    /**
     * Only the pair's second value is used, and it must be a TreeMap, or the cast in run throws
     * ClassCastException.
     */
    public final kotlin.Pair map;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MultiSportAdapter.MultiSportViewHolder multiSportViewHolder = this.holder;
                MultiSportAdapter multiSportAdapter = this.adapter;
                MultiSport model = this.model;
                kotlin.Pair map = this.map;
                // The indicator always goes to 1, whatever it showed before.
                multiSportViewHolder.binding.indicatorSeekBar.setProgress(1);
                // The range bar is reset to 0 only when its maximum is positive; with a maximum of
                // 0, its progress is left as it is.
                if (multiSportViewHolder.binding.rangeSeekBar.getMax() > 0) {
                    multiSportViewHolder.binding.rangeSeekBar.setProgress(0);
                }
                multiSportAdapter.updateSeekBarThumb(multiSportViewHolder, model, (TreeMap) map.getSecond(), false, " steps");
                multiSportViewHolder.binding.progressChart.invalidate();
                return;
            case 1:
                MultiSportAdapter.MultiSportViewHolder multiSportViewHolder2 = this.holder;
                MultiSportAdapter multiSportAdapter2 = this.adapter;
                MultiSport model2 = this.model;
                kotlin.Pair map2 = this.map;
                multiSportViewHolder2.binding.indicatorSeekBar.setProgress(1);
                if (multiSportViewHolder2.binding.rangeSeekBar.getMax() > 0) {
                    multiSportViewHolder2.binding.rangeSeekBar.setProgress(0);
                }
                // These are the same steps as kind 0, with the "m" suffix.
                multiSportAdapter2.updateSeekBarThumb(multiSportViewHolder2, model2, (TreeMap) map2.getSecond(), false, "m");
                multiSportViewHolder2.binding.progressChart.invalidate();
                return;
            default:
                MultiSportAdapter.MultiSportViewHolder multiSportViewHolder3 = this.holder;
                MultiSportAdapter multiSportAdapter3 = this.adapter;
                MultiSport model3 = this.model;
                kotlin.Pair map3 = this.map;
                multiSportViewHolder3.binding.indicatorSeekBar.setProgress(1);
                if (multiSportViewHolder3.binding.rangeSeekBar.getMax() > 0) {
                    multiSportViewHolder3.binding.rangeSeekBar.setProgress(0);
                }
                multiSportAdapter3.updateSeekBarThumb(multiSportViewHolder3, model3, (TreeMap) map3.getSecond(), false, " Cal");
                multiSportViewHolder3.binding.progressChart.invalidate();
                return;
        }
    }

    public ChartUpdateRunnable(MultiSportAdapter.MultiSportViewHolder multiSportViewHolder, MultiSportAdapter multiSportAdapter, MultiSport multiSport, kotlin.Pair pair, int i) {
        this.kind = i;
        this.holder = multiSportViewHolder;
        this.adapter = multiSportAdapter;
        this.model = multiSport;
        this.map = pair;
    }
}
