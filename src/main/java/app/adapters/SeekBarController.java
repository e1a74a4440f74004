/*
 * Listens to a row's window seek bar and mirrors each value onto a progress bar. It raises 0 to 1
 * for any data size and, when there are more than 25 points, keeps the value at 25 or below. While
 * the user drags, a value at either limit posts the shared CallbackTask 250 ms later, with
 * pendingUpdate telling which end was hit. On release it logs the drag time and shrinks the window
 * so that offset plus window fits within the data size.
 */
package app.adapters;

import android.os.Handler;
import android.widget.SeekBar;

import app.util.Builders;

import app.sync.CommonUtils;

import player.core.CallbackTask;

import app.logging.Analytics;

import app.camera2.Clock;

import java.util.TreeMap;

public final class SeekBarController implements SeekBar.OnSeekBarChangeListener {
    /**
     * true after the low limit (0 or 1) was reached, false after the high limit (25 or above).
     */
    public boolean pendingUpdate;
    /**
     * Time from Clock.now when the drag began; 0 means nothing is being timed, and the stop
     * handler checks this before logging.
     */
    public long touchStartTime;
    public boolean touching;
    public final MultiSportAdapter.MultiSportViewHolder holder;
    public final TreeMap<Integer, Float> dataMap;
    public final Handler handler;
    public final CallbackTask updateRunnable;

    public SeekBarController(MultiSportAdapter.MultiSportViewHolder multiSportViewHolder, TreeMap<Integer, Float> treeMap, Handler handler) {
        this.holder = multiSportViewHolder;
        this.dataMap = treeMap;
        this.handler = handler;
        // One runnable is reused so that removeCallbacks can cancel whatever run is pending.
        this.updateRunnable = new CallbackTask(multiSportViewHolder, this, 10);
    }

    public final void scheduleUpdate(boolean pendingUpdate) {
        this.pendingUpdate = pendingUpdate;
        // Posting does not cancel an earlier post, so several runs can be queued while the user
        // holds the bar at a limit.
        this.handler.postDelayed(this.updateRunnable, 250L);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // setProgress(1) calls this listener again with 1 and fromUser false, so the window never
        // stays at 0.
        if (i == 0) {
            this.holder.binding.windowSeekBar.setProgress(1);
        }
        this.holder.binding.windowProgressBar.setProgress(i);
        // With more than 25 points, the visible window is kept between 1 and 25.
        if (this.dataMap.size() > 25) {
            switch (i) {
                case 0:
                    this.holder.binding.windowSeekBar.setProgress(1);
                    if (this.touching) {
                        scheduleUpdate(true);
                        break;
                    } else {
                        return;
                    }
                case 1:
                    if (fromUser && this.touching) {
                        scheduleUpdate(true);
                        return;
                    }
                    return;
                case 25:
                    if (fromUser && this.touching) {
                        scheduleUpdate(false);
                        return;
                    }
                    return;
                default:
                    // Values 2 to 24 lie inside the limits, so any pending update is cancelled.
                    if (i <= 25) {
                        this.handler.removeCallbacks(this.updateRunnable);
                        return;
                    }
                    // The re-entrant call with 25 has fromUser false and schedules nothing, so
                    // only this branch posts for values above the limit.
                    this.holder.binding.windowSeekBar.setProgress(25);
                    if (this.touching) {
                        scheduleUpdate(false);
                        return;
                    }
                    return;
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.touching = true;
        this.touchStartTime = Clock.now();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.touching = false;
        if (this.touchStartTime > 0) {
            Analytics.logDuration(Clock.now(), "multi_sport_spindle", CommonUtils.secondsSince(this.touchStartTime));
        }
        this.touchStartTime = 0;
        this.handler.removeCallbacks(this.updateRunnable);
        int progress = this.holder.binding.windowSeekBar.getProgress();
        // Example: with 40 points, offset 30 and window 15, 45 ≥ 40, so the window becomes 10.
        if (this.holder.binding.offsetSeekBar.getProgress() + progress >= this.dataMap.size()) {
            this.holder.binding.windowSeekBar.setProgress(this.dataMap.size() - this.holder.binding.offsetSeekBar.getProgress());
        }
        String sb = Builders.newBuilder("onStopTrackingTouch").append(this.holder.binding.windowSeekBar.getProgress()).toString();
        System.out.println((Object) sb);
    }
}
