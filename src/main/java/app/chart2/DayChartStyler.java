/*
 * Draws one day of per-minute readings as broken line segments on a CombinedChart. The caller sets
 * date and values before calling renderDayChart. That method first styles the axes, fonts and
 * no-data text. It then walks 1440 minutes from date and builds a minute-to-value map in which
 * long gaps are marked -1. Next it splits that map into Entry lists at those marks and gives each
 * list to the chart as its own cubic line. Each positive point is also recorded in entries, which
 * this class never clears.
 */
package app.chart2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.TypedValue;

import app.callbacks.ChartAxisFormatter;
import app.media.HeartRateZones;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;


import com.github.mikephil.charting.charts.CombinedChart;
import com.titan.smartworld.R;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.collections.MapsKt;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;
import androidx.core.content.res.ResourcesCompat;

public final class DayChartStyler {
    /**
     * Used only to resolve the line colour from the theme; every other styling step uses the
     * chart's own context.
     */
    public Context appContext;
    public CombinedChart chart;
    /**
     * Start of the plotted day. When it is null, renderDayChart still styles the chart but
     * attaches data with no lines.
     */
    public Date date;
    /**
     * Readings keyed by epoch milliseconds. Only keys that fall exactly on a whole-minute step
     * from date are read, and each value is truncated to an int.
     */
    public Map<Long, Float> values;
    /**
     * Maps a minute index (1 to 1440) to its positive value for every plotted point. A later
     * render overwrites the same minute keys.
     */
    public final LinkedHashMap<Integer, Integer> entries;
    /**
     * Builds a HeartRateZones through ChartCacheFactory the first time it is read.
     */
    public final Lazy lazyCache;


    /**
     * mChart is not checked here, but renderDayChart throws on entry if it is null.
     */
    public DayChartStyler(Context context, CombinedChart mChart) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.chart = mChart;
        this.appContext = context;
        this.entries = new LinkedHashMap<Integer, Integer>();
        this.lazyCache = kotlin.LazyKt.lazy(ChartCacheFactory.INSTANCE);
    }

    /**
     * Each call rebuilds the chart's data from scratch and replaces whatever data the chart held
     * before.
     */
    public final void renderDayChart() {
        CombinedChart chart = this.chart;
        Intrinsics.checkNotNullParameter(chart, "<this>");
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this converts 3dp to pixels (for example 6 px
        // at density 2.0). The result is used as both the dash length and the gap of the grid
        // lines.
        float lineWidth = TypedValue.applyDimension(
            1,
            3.0F,
            chart.getContext().getResources().getDisplayMetrics()
        );
        chart.getDescription().setEnabled(false);
        chart.setDragEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setAutoScaleMinMaxEnabled(true);
        chart.getLegend().setEnabled(false);
        YAxis lineAxis = chart.getAxisLeft();
        lineAxis.setLabelCount(6);
        lineAxis.setTypeface(ResourcesCompat.getFont(
            chart.getContext(),
            R.font.poppins_medium
        ));
        Context chartContext = chart.getContext();
        Intrinsics.checkNotNullExpressionValue(chartContext, "context");
        lineAxis.setTextColor(AppHelpersKt.resolveThemeAttribute(
            chartContext,
            R.attr.colorOnSecondary
        ));
        lineAxis.setTextSize(12.0F);
        lineAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        lineAxis.enableGridDashedLine(lineWidth, lineWidth, 0f);
        // Colour 0 is fully transparent ARGB, which hides the axis line while the labels stay
        // styled.
        lineAxis.setAxisLineColor(0);
        XAxis timeAxis = chart.getXAxis();
        timeAxis.setAxisLineColor(0);
        timeAxis.setEnabled(true);
        timeAxis.setDrawGridLines(false);
        timeAxis.enableGridDashedLine(lineWidth, lineWidth, 0f);
        YAxis rightAxis = chart.getAxisRight();
        if (rightAxis != null) {
            rightAxis.setEnabled(false);
            rightAxis.enableGridDashedLine(lineWidth, lineWidth, 0f);
        }
        chart.setNoDataText(chart.getContext().getString(R.string.no_data_found));
        chart.setNoDataTextTypeface(
            ResourcesCompat.getFont(chart.getContext(),
                    R.font.poppins_medium
            )
        );
        Context context = chart.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        chart.setNoDataTextColor(AppHelpersKt.resolveThemeAttribute(context, R.attr.colorOnSecondary));
        // Minute-to-value map that drives the plotting loop. It stays empty when values or date is
        // null.
        LinkedHashMap areaEntryItems = new LinkedHashMap();
        Map<Long, Float> cumulativeAreaDataList = values;
        if (cumulativeAreaDataList != null) {
            Date date = this.date;
            if (date != null) {
                // Collects only the positive readings found during the walk.
                List areaList = new ArrayList();
                LinkedHashMap mergedDataMap = new LinkedHashMap();
                // An empty values map skips the walk, which leaves mergedDataMap empty so no
                // points are plotted.
                if (!cumulativeAreaDataList.isEmpty()) {
                    Calendar cal1 = CommonUtils.toCalendar(date);
                    // Counts consecutive minutes without a positive reading and is reset by each
                    // positive one.
                    int inactiveMinuteCount = 0;
                    // One slot per minute of the day; gaps longer than an hour are marked with -1
                    for (int i = 1; i < 1441; ++i) {
                        // A missing key, or a value below 1 after int truncation (such as 0.9),
                        // counts as no reading.
                        Float value = cumulativeAreaDataList.get(cal1.getTimeInMillis());
                        int dataValue = value != null ? (int) value.floatValue() : 0;
                        if (dataValue > 0) {
                            inactiveMinuteCount = 0;
                            mergedDataMap.put(i, dataValue);
                            areaList.add(dataValue);
                        } else {
                            // Example: the first 60 empty minutes after a reading store 0 and
                            // later ones store -1. Readings at minutes 10 and 100 therefore give 0
                            // for minutes 11 to 70 and -1 for 71 to 99. Minutes before the first
                            // reading are counted too, so minute 61 onward is -1 until data
                            // starts.
                            mergedDataMap.put(i, inactiveMinuteCount < 60 ? 0 : -1);
                            ++inactiveMinuteCount;
                        }
                        // Field 12 is Calendar.MINUTE, so each step moves the lookup key forward
                        // by one minute.
                        cal1.add(12, 1);
                    }
                }
                for (Map.Entry item : (Set<Map.Entry>) mergedDataMap.entrySet()) {
                    Integer areaFlag = (Integer) areaEntryItems.get(item.getKey());
                    if (areaFlag == null) {
                        continue;
                    }
                    ((Number) item.getValue()).intValue();
                    areaFlag.intValue();
                }
                // The freshly walked minutes replace the contents of the plotting map.
                areaEntryItems.clear();
                areaEntryItems.putAll(mergedDataMap);
                Float averageDataPoint = CollectionsKt.maxOrNull(cumulativeAreaDataList.values());
                if (averageDataPoint != null) {
                    averageDataPoint.floatValue();
                }
                CollectionsKt.averageOfInt(areaList);
            }
        }
        ArrayList areaEntries = new ArrayList();
        if (areaEntryItems.size() >= 0) {
            // Sorting by the Integer minute key makes the segments run left to right in numeric
            // order.
            Iterator mergedEntrySetItr = ((TreeMap) MapsKt.toSortedMap(areaEntryItems)).entrySet().iterator();
            // Holds the segment being built; it is null before the first minute and right after a
            // segment closes.
            List<com.github.mikephil.charting.data.Entry> area = null;
            while (true) {
                if (!mergedEntrySetItr.hasNext()) {
                    // After the last minute, any unfinished segment is added so the final stretch
                    // of data is not lost.
                    if ((area != null ? area.size() : 0) > 0 && area != null) {
                        List downSampledData = CollectionsKt.toList(area);
                        areaEntries.add(downSampledData);
                    }
                    // Fixes the value axis at 20 to 220 and the minute axis at 1 to 1440 (60 ×
                    // 24), matching the minute indices built below.
                    chart.getAxisLeft().setAxisMinimum((float)20);
                    chart.getAxisLeft().setAxisMaximum(220);
                    chart.getXAxis().setAxisMinimum((float)(1));
                    chart.getXAxis().setAxisMaximum((float)((60 * 24)));
                    chart.getAxisLeft().setValueFormatter(new ChartAxisFormatter(4));
                    chart.getAxisLeft().setEnabled(false);
                    chart.getXAxis().setGranularityEnabled(false);
                    chart.getAxisLeft().setGranularityEnabled(false);
                    // Zero offsets let the lines fill the whole view with no margin for labels.
                    chart.setViewPortOffsets((float) 0, (float) 0, (float) 0, (float) 0);

                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    Iterator areaItr = areaEntries.iterator();
                    // Each segment becomes its own LineDataSet, so the drawn line breaks at long
                    // gaps instead of bridging them.
                    while (areaItr.hasNext()) {

                        List areaData = (List) areaItr.next();
                        LineDataSet dataSet = new LineDataSet(areaData, "");
                        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        dataSet.setDrawFilled(false);
                        dataSet.setDrawCircles(false);
                        dataSet.setCubicIntensity(0.1F);
                        dataSet.setLineWidth(2.0F);
                        // The colour comes from a theme attribute resolved through appContext
                        // rather than through the chart's context.
                        dataSet.setColor(AppHelpersKt.resolveThemeAttribute(appContext, R.attr.anaerobicColor));
                        dataSet.setDrawHorizontalHighlightIndicator(false);
                        dataSets.add(dataSet);
                    }
                    chart.getRenderer();
                    chart.getHeight();
                    CombinedData combinedData = new CombinedData();
                    LineData lineChartData = new LineData(dataSets);
                    combinedData.setData(lineChartData);
                    // Setting null first discards the previous data before the new CombinedData is
                    // attached.
                    chart.setData(null);
                    chart.setData(combinedData);
                    chart.setDrawGridBackground(false);
                    ((CombinedData)chart.getData()).setDrawValues(false);
                    chart.notifyDataSetChanged();
                    return;
                }

                Map.Entry mergedEntry = (Map.Entry)mergedEntrySetItr.next();
                // A list is created on the first minute after a closed segment. Empty lists are
                // never added, because both the close and the final flush require at least one
                // point.
                if (area == null) {
                    area = new ArrayList<>();
                }

                Object flag = mergedEntry.getValue();
                // Value -1 marks a long gap. Value 0 neither adds a point nor closes the segment,
                // so the line bridges silences of up to 60 minutes.
                if (flag == null || ((Number)flag).intValue() != -1) {
                    Object itemValue = mergedEntry.getValue();
                    Intrinsics.checkNotNullExpressionValue(itemValue, "item.value");
                    if (((Number)itemValue).intValue() > 0) {
                        // x is the minute index from 1 to 1440 and y is the integer reading.
                        area.add(new com.github.mikephil.charting.data.Entry(((Number)mergedEntry.getKey()).intValue(), ((Number)mergedEntry.getValue()).intValue()));
                        Object key = mergedEntry.getKey();
                        Intrinsics.checkNotNullExpressionValue(key, "item.key");
                        Object entryValue = mergedEntry.getValue();
                        Intrinsics.checkNotNullExpressionValue(entryValue, "item.value");
                        entries.put((Integer) key, (Integer) entryValue);
                        ((Number)mergedEntry.getKey()).intValue();
                    }

                } else if (area.size() > 0) {
                    // A gap closes the current segment; the next point starts a new one
                    List segment = CollectionsKt.toList(area);
                    areaEntries.add(segment);
                    // Resetting to null lets the next minute start a fresh list.
                    area = null;
                }
            }
        }
    }

    /**
     * Zero-argument function passed to Kotlin's lazy; each call creates a new HeartRateZones, and
     * lazy calls it at most once per DayChartStyler.
     */
    public static final class ChartCacheFactory extends kotlin.jvm.internal.Lambda
    implements kotlin.jvm.functions.Function0 {
        public static final ChartCacheFactory INSTANCE =
            new ChartCacheFactory();

        public ChartCacheFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new HeartRateZones();
        }
    }
}
