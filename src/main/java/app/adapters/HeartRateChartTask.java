/*
 * Deferred task, run through invoke, that draws one metric's readings into a MultiSportAdapter
 * row's LineChart. The TreeMap in the pair maps x positions to values. It is split into separate
 * cubic line data sets at -1 markers, and values of zero or less are dropped. The left-axis labels
 * depend on the metric type, the line paint gets a vertical gradient of heart-rate zone colors,
 * and a CallbackTask is posted 100 ms later. An empty map instead clears the chart and shows a
 * themed no-data message.
 */
package app.adapters;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.github.mikephil.charting.charts.LineChart;
import com.titan.smartworld.R;

import app.util.Builders;

import app.sync2.AppHelpersKt;

import app.media.HeartRateZone;
import app.media.HeartRateZones;

import player.core.CallbackTask;

import app.chart.ChartStyler;

import caldabex.reflex.fragment.MultiSportListFragment;

import app.callbacks.ChartAxisFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import androidx.core.content.res.ResourcesCompat;
import kotlin.collections.ArraysKt;

public final class HeartRateChartTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * First is the metric type, second the values keyed by x; being a TreeMap, its keys are
     * visited in ascending order.
     */
    public final kotlin.Pair<MultiSportListFragment.MetricType, TreeMap<Integer, Float>> $dataSet;
    public final MultiSportAdapter.MultiSportViewHolder $holder;
    public final MultiSportAdapter this$0;

    public HeartRateChartTask(MultiSportAdapter.MultiSportViewHolder multiSportViewHolder, kotlin.Pair<? extends MultiSportListFragment.MetricType, ? extends TreeMap<Integer, Float>> pair, MultiSportAdapter multiSportAdapter) {
        super(0);
        this.$holder = multiSportViewHolder;
        this.$dataSet = (kotlin.Pair<MultiSportListFragment.MetricType, TreeMap<Integer, Float>>) (kotlin.Pair) pair;
        this.this$0 = multiSportAdapter;
    }

    @Override
    public final Object invoke() {
        LineChart lineChart = this.$holder.binding.lineChart;
        ChartStyler.configureLineChart(lineChart);
        ArrayList arrayList = new ArrayList();
        if (!((Map) this.$dataSet.getSecond()).isEmpty()) {
            // arrayList2 collects finished segments as immutable copies; arrayList3 is the segment
            // being built.
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            Iterator it = ((Map) this.$dataSet.getSecond()).entrySet().iterator();
            // Split the readings into separate segments wherever a -1 gap marker appears.
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // For {0:70, 1:72, 2:-1, 3:0, 4:80} this gives segments [(0,70),(1,72)] and
                // [(4,80)]: the -1 closes the first, and 3:0 is skipped without closing anything.
                if (((Number) entry.getValue()).floatValue() == -1.0f) {
                    // A marker at the start, or two in a row, adds nothing, so no empty data set
                    // is created.
                    if (arrayList3.size() > 0) {
                        // A copy is stored because arrayList3 is cleared and reused for the next
                        // segment.
                        arrayList2.add(CollectionsKt.toList(arrayList3));
                        arrayList3.clear();
                    }
                } else if (((Number) entry.getValue()).floatValue() > 0.0f) {
                    arrayList3.add(new com.github.mikephil.charting.data.Entry(((Number) entry.getKey()).intValue(), ((Number) entry.getValue()).floatValue()));
                }
                arrayList.add(entry.getValue());
            }
            // Closes the trailing segment when the map does not end with a marker.
            if (arrayList3.size() > 0) {
                arrayList2.add(CollectionsKt.toList(arrayList3));
            }
            LineChart lineChart2 = this.$holder.binding.lineChart;
            MultiSportAdapter multiSportAdapter = this.this$0;
            kotlin.Pair<MultiSportListFragment.MetricType, TreeMap<Integer, Float>> pair = this.$dataSet;
            MultiSportListFragment.MetricType metricType = pair.getFirst();
            Objects.requireNonNull(multiSportAdapter);
            // Heart rate gets formatter kind 4 and pace kind 3; the default branch only reads the
            // default formatter, so other metrics keep the current left-axis formatter.
            switch (metricType) {
                case HEART_RATE:
                    lineChart2.getAxisLeft().setValueFormatter(new ChartAxisFormatter(4));
                    break;
                case PACE:
                    lineChart2.getAxisLeft().setValueFormatter(new ChartAxisFormatter(3));
                    break;
                default:
                    lineChart2.getDefaultValueFormatter();
                    break;
            }
            // The floor is 20 and the ceiling is the adapter's maxHeartRate for every metric type,
            // pace included.
            lineChart2.getAxisLeft().setAxisMinimum(20.0f);
            lineChart2.getAxisLeft().setAxisMaximum(multiSportAdapter.maxHeartRate);
            lineChart2.getAxisLeft().setGranularityEnabled(true);
            lineChart2.getXAxis().setGranularityEnabled(true);
            lineChart2.getXAxis().setAxisMinimum(0.0f);
            // The x range comes from the whole map's size, markers included: with 5 keys the axis
            // spans 0 to 4.
            lineChart2.getXAxis().setAxisMaximum(((float) pair.getSecond().size()) - 1);
            com.github.mikephil.charting.renderer.DataRenderer renderer = lineChart2.getRenderer();
            // With no renderer there is no paint, and the gradient step is skipped.
            Paint paint = renderer != null ? renderer.getPaintRender() : null;
            if (paint != null) {
                float height = (float) lineChart2.getHeight();
                // 201 slots, one per whole heart rate from 20 through 220; i is the slot index, so
                // slot 0 is 20 bpm and slot 200 is 220 bpm.
                int[] iArr = new int[201];
                Context context = multiSportAdapter.context;
                int i = 0;
                // One gradient color per heart rate from 20 to 220 bpm, by zone.
                for (int i2 = 20; i2 < 221; i2++) {
                    // Kotlin's lazy holder builds the zone helper on first access only; later
                    // lookups reuse it.
                    HeartRateZone zone = ((HeartRateZones) multiSportAdapter.heartRateUtilLazy.getValue()).zoneFor(i2);
                    switch (zone) {
                        case NORMAL:
                            iArr[i] = AppHelpersKt.resolveThemeAttribute(context, R.attr.normalColor);
                            break;
                        case WARMUP:
                            iArr[i] = AppHelpersKt.resolveThemeAttribute(context, R.attr.warmUpColor);
                            break;
                        case FAT_BURNING:
                            iArr[i] = AppHelpersKt.resolveThemeAttribute(context, R.attr.fatBurningColor);
                            break;
                        case AEROBIC:
                            iArr[i] = AppHelpersKt.resolveThemeAttribute(context, R.attr.aerobicColor);
                            break;
                        case ANAEROBIC:
                            iArr[i] = AppHelpersKt.resolveThemeAttribute(context, R.attr.anaerobicColor);
                            break;
                        case EXTREME:
                            iArr[i] = AppHelpersKt.resolveThemeAttribute(context, R.attr.extremeColor);
                            break;
                        default:
                            iArr[i] = AppHelpersKt.resolveThemeAttribute(context, R.attr.normalColor);
                            break;
                    }
                    i++;
                }
                // Reversed so index 0 holds 220 bpm's color: the gradient starts at y 0, the top
                // of the view, so the highest rate's color sits at the top and 20 bpm's at the
                // bottom.
                int[] gradientColors = ArraysKt.reversedArray(iArr);
                Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                // With no positions given, the 201 colors are spread evenly from y 0 to the
                // chart's current height; REPEAT tiles them beyond that.
                paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, gradientColors, (float[]) null, tileMode));
            }
            ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> arrayList5 = new ArrayList<>();
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                List list = (List) it2.next();
                String obj = Builders.newBuilder("e").append(list.size()).toString();
                System.out.println((Object) obj);
                // Each segment becomes its own data set, so the chart leaves a break where a
                // marker was instead of joining across the gap.
                com.github.mikephil.charting.data.LineDataSet lineDataSet = new com.github.mikephil.charting.data.LineDataSet(list, "line");
                lineDataSet.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER);
                lineDataSet.setDrawFilled(false);
                lineDataSet.setDrawCircles(false);
                lineDataSet.setCubicIntensity(0.1f);
                lineDataSet.setLineWidth(2.0f);
                lineDataSet.setDrawHorizontalHighlightIndicator(false);
                arrayList5.add(lineDataSet);
            }
            lineChart2.setData(new com.github.mikephil.charting.data.LineData(arrayList5));
            ((com.github.mikephil.charting.data.LineData) lineChart2.getData()).setDrawValues(false);
            // notifyDataSetChanged makes the chart recompute from the new data; invalidate then
            // requests a redraw.
            lineChart2.notifyDataSetChanged();
            lineChart2.invalidate();
            MultiSportAdapter.MultiSportViewHolder holder = this.$holder;
            // Runs on the chart's thread no sooner than 100 ms later. It gets the holder and
            // arrayList3, which still holds the points gathered after the last -1 marker.
            holder.binding.lineChart.postDelayed(new CallbackTask(holder, arrayList3, 9), 100L);
        } else {
            LineChart lineChart3 = this.$holder.binding.lineChart;
            // Clearing the data makes LineChart draw the no-data text configured below.
            lineChart3.setData(null);
            lineChart3.setNoDataText(lineChart3.getContext().getString(R.string.no_data_found));
            lineChart3.setNoDataTextTypeface(ResourcesCompat.getFont(lineChart3.getContext(), R.font.poppins_medium));
            Context context = lineChart3.getContext();
            lineChart3.setNoDataTextColor(AppHelpersKt.resolveThemeAttribute(context, R.attr.colorOnSecondary));
            lineChart3.notifyDataSetChanged();
            lineChart3.invalidate();
        }
        return kotlin.Unit.INSTANCE;
    }
}
