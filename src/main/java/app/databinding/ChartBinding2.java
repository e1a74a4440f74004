/*
 * Holds a combined chart and three seek bars for the cycle bar graph layout, and inflates that
 * layout through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.titan.smartworld.R;

public abstract class ChartBinding2 extends ViewDataBinding {

    public static final int NONE = 0;

    public final CombinedChart chart;

    public final SeekBar seekBarOne;

    public final SeekBar seekBarThree;

    public final SeekBar seekBarTwo;

    public ChartBinding2(Object obj, View view, CombinedChart chart, SeekBar seekBarOne, SeekBar seekBarTwo, SeekBar seekBarThree) {
        // The 0 tells ViewDataBinding that this binding tracks no observable fields.
        super(obj, view, 0);
        this.chart = chart;
        this.seekBarOne = seekBarOne;
        this.seekBarTwo = seekBarTwo;
        this.seekBarThree = seekBarThree;
    }

    // The cycle bar graph (fragment_mycycle_bar_graph) reads its three bars by their roles: the
    // highlight bar that carries the period label, the month window and the scroll bar.
    public SeekBar getMainSeekBar() {
        return seekBarOne;
    }

    /**
     * The month bar is the third seek bar, not the second; the getters follow roles, not the order
     * of the constructor's parameters.
     */
    public SeekBar getMonthSeekBar() {
        return seekBarThree;
    }

    public SeekBar getScrollSeekBar() {
        return seekBarTwo;
    }

    public static ChartBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns the binding class registered for this layout; if that class is
        // not a ChartBinding2, the cast at this return throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mycycle_bar_graph, parent, attachToParent);
    }
}
