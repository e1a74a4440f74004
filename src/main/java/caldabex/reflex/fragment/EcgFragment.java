/*
 * Draws a single flat series on a line chart above a time ruler. onCreateView inflates the ECG
 * layout into the binding. onViewReady then styles the chart and builds ten points one hour apart,
 * starting at the current count of hours since the Unix epoch. It sets the left axis to 20–220 and
 * the x window around those points, then reveals the chart and ruler and hides the loading view.
 * The seek bar callbacks and setupViews are empty, so the chart is set up once per view creation
 * and is not redrawn from user input.
 */
package caldabex.reflex.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import base.BaseFragment;

import app.callbacks.ChartAxisFormatter;
import app.callbacks.EcgChartSetup;

import app.chart.ChartStyler;

import kotlin.collections.CollectionsKt;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import app.databinding.LineChartBinding;

import caldabex.reflex.widget.TimeRulerView;

import app.sync2.AppHelpersKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model.RulerType;
import androidx.databinding.DataBindingUtil;

public final class EcgFragment extends BaseFragment<LineChartBinding> implements SeekBar.OnSeekBarChangeListener {
    public LinkedHashMap _$_findViewCache;
    public final int axisMaximum;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        LineChartBinding inflated = DataBindingUtil.inflate(inflater, com.titan.smartworld.R.layout.fragment_ecg,
                group, false, null);
        setBinding(inflated);
        return getBinding().getRoot();
    }

    @Override
    public final void onViewReady(View view) {
        View root = getBinding().getRoot();
        AppHelpersKt.runWhenShown(root, new EcgChartSetup(this));
        LineChart chart = getBinding().lineChart;
        ChartStyler.configureLineChart(chart);
        ArrayList<List<Entry>> list = new ArrayList<>();
        new ArrayList<>();
        // Whole hours since the epoch, truncated by TimeUnit; both the point x values and the
        // final x window are measured from this value.
        long toHours = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis());
        // Placeholder entries: one per hour for the next ten hours
        ArrayList<Entry> entries = new ArrayList<>();
        // Ten points: x runs from toHours up to, but not including, toHours + 10.
        float end = 10 + toHours;
        for (float x = toHours; x < end; x += 1.0F) {
            // Math.random() is multiplied by zero, so every y comes out as exactly 50, a flat line
            // inside the 20–220 left axis.
            float y = (float) (Math.random() * 0.0F) + 50.0F;
            entries.add(new Entry(x, y));
        }
        // Always true here because the loop adds ten points, so the list ends up holding one
        // Kotlin toList copy of entries.
        if (entries.size() > 0) {
            list.add(CollectionsKt.toList(entries));
        }
        LineChart chart1 = getBinding().lineChart;
        chart1.getAxisLeft().setAxisMinimum(20.0F);
        // The upper bound comes from the axisMaximum field, set to 220 in the constructor.
        chart1.getAxisLeft().setAxisMaximum(axisMaximum);
        chart1.getXAxis().setAxisMinimum(0.0F);
        // These x bounds are overwritten further down, after the data is set, by a window built
        // from toHours.
        chart1.getXAxis().setAxisMaximum(11520.0F);
        chart1.getAxisLeft().setValueFormatter(new ChartAxisFormatter(4));
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        for (List<Entry> values : list) {
            LineDataSet lineDataSet = new LineDataSet(values, "");
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setDrawFilled(false);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setCubicIntensity(0.1F);
            lineDataSet.setLineWidth(1.0F);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            dataSets.add(lineDataSet);
        }
        // The chart's data is built from this single set made straight from entries, with values,
        // circles and circle holes turned off and a holo-blue line.
        LineDataSet dataSet = new LineDataSet(entries, "DataSet 1");
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(ColorTemplate.getHoloBlue());
        int circleColor = ColorTemplate.getHoloBlue();
        dataSet.setCircleColor(circleColor);
        dataSet.setLineWidth(1.5F);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setFillAlpha(65);
        dataSet.setFillColor(ColorTemplate.getHoloBlue());
        dataSet.setHighLightColor(Color.rgb(244, 117, 117));
        dataSet.setDrawCircleHole(false);
        getBinding().lineChart.getRenderer();
        getBinding().lineChart.getHeight();
        // Setting the data, then notifying and invalidating, makes the chart recompute its bounds
        // from the new set and redraw.
        getBinding().lineChart.setData(new LineData(dataSet));
        getBinding().lineChart.getData().setDrawValues(false);
        getBinding().lineChart.notifyDataSetChanged();
        getBinding().lineChart.invalidate();
        // 0 is View.VISIBLE; the chart and ruler containers are revealed together once the data is
        // in place.
        getBinding().chartLayout.setVisibility(0);
        getBinding().rulerLayout.setVisibility(0);
        LineChart chart2 = getBinding().lineChart;
        XAxis xAxis = chart2.getXAxis();
        float start = 0;
        // The x axis is laid out in 15-unit slots from toHours. With start 0 it spans toHours - 15
        // to toHours + 345 (23 × 15), one slot before the first hour.
        xAxis.setAxisMinimum(toHours + start * 15.0F - 15.0F);
        // Example: toHours = 1000 gives a window from 985 to 1345, so the ten points at 1000–1009
        // sit near the left edge.
        chart2.getXAxis().setAxisMaximum(toHours + 23 * 15.0F);
        chart2.invalidate();
        TimeRulerView rulerView = getBinding().rulerView;
        RulerType rulerType = RulerType.BASIC_TIME_RULER;
        // The ruler gets the same start value of 0 and a span of 24, using the basic time ruler
        // type.
        rulerView.setRange(start, 24, rulerType);
        rulerView.invalidate();
        // 4 is View.INVISIBLE, which hides the loading view but keeps its space in the layout.
        getBinding().loadingView.setVisibility(4);
    }

    public EcgFragment() {
        super();
        _$_findViewCache = new LinkedHashMap<>();
        new LinkedHashMap<>();
        // Left-axis maximum read in onViewReady; the left-axis minimum there is fixed at 20.
        axisMaximum = 220;
    }

    /**
     * Static accessor that exposes the fragment's binding to code outside the class, with no extra
     * logic.
     */
    public static final LineChartBinding bindingOf(EcgFragment fragment) {
        return fragment.getBinding();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view cache is emptied together with the view, so it starts empty for the next one.
        _$_findViewCache.clear();
    }

    /**
     * The seek bar callbacks are empty, so seek bar events leave the chart unchanged.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    @Override
    public final void setupViews() {}
}
