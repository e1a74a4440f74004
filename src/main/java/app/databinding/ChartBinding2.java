package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;

/**
 * Holds a CombinedChart and three seek bars.
 */
public abstract class ChartBinding2 extends ViewDataBinding {

    public static final int NONE = 0;

    public final CombinedChart chart;

    public final SeekBar seekBarOne;

    public final SeekBar seekBarThree;

    public final SeekBar seekBarTwo;

    /**
     * The three SeekBars share a type, so the position of each parameter is the only thing that
     * decides which field it fills.
     */
    public ChartBinding2(Object obj, View view, CombinedChart chart, SeekBar seekBarOne, SeekBar seekBarTwo, SeekBar seekBarThree) {
        super(obj, view, 0);
        this.chart = chart;
        this.seekBarOne = seekBarOne;
        this.seekBarTwo = seekBarTwo;
        this.seekBarThree = seekBarThree;
    }
}
