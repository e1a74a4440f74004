/*
 * Abstract holder for a PieChart, four TextViews, a Spindle and an ImageView, which a subclass
 * passes in through its constructor. Each argument is stored in the final field of the same name.
 * The 0 passed to ViewDataBinding means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

import caldabex.reflex.widget.Spindle;

public abstract class PieChartBinding extends ViewDataBinding {
    @NonNull
    public final PieChart pieChart;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final Spindle spindle;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    public static final int includeId = 0;

    public PieChartBinding(@NonNull Object c, @NonNull View root, PieChart pieChart,
                           TextView titleText, TextView valueText, TextView unitText, Spindle spindle,
                           ImageView iconImage, TextView labelText) {
        super(c, root, 0);
        // The fields are final, so these assignments are the only place the views are set; they
        // cannot be swapped after construction.
        this.pieChart = pieChart;
        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.spindle = spindle;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }
}
