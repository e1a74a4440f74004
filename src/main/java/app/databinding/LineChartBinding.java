/*
 * Abstract holder for a LineChart, a TimeRulerView and three SeekBars, filled by a subclass
 * constructor. The constructor stores each argument and copies the chart and ruler into the
 * non-final lineChart and rulerView fields. chartLayout, rulerLayout and loadingView are not set
 * here, so they stay null unless something assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import caldabex.reflex.widget.TimeRulerView;

public abstract class LineChartBinding extends ViewDataBinding {
    @NonNull
    public final LineChart chart;
    @NonNull
    public final SeekBar startBar;
    @NonNull
    public final TimeRulerView timeRuler;
    @NonNull
    public final SeekBar zoomBar;
    @NonNull
    public final SeekBar volumeBar;
    public static final int includeId = 0;
    /** The ECG screen's names: the chart and ruler above, the chart's and ruler's layouts and the loading view. */
    public LineChart lineChart;
    public TimeRulerView rulerView;
    public View chartLayout;
    public View rulerLayout;
    public View loadingView;

    public LineChartBinding(@NonNull Object c, @NonNull View root, LineChart chart,
                            SeekBar startBar, TimeRulerView timeRuler, SeekBar zoomBar, SeekBar volumeBar) {
        // The 0 registers no observable fields with ViewDataBinding.
        super(c, root, 0);
        this.chart = chart;
        this.startBar = startBar;
        this.timeRuler = timeRuler;
        this.zoomBar = zoomBar;
        this.volumeBar = volumeBar;
        // These start as the same objects as chart and timeRuler, but because they are non-final
        // they can later point elsewhere while the final fields cannot.
        this.lineChart = chart;
        this.rulerView = timeRuler;
    }
}
