/*
 * Feeds LiveData updates into a HeartRateFragment's dashboard, with kind fixed at construction to
 * choose what arrives. For kind 0 a HeartRateGraphModel fills the max, min and average labels, six
 * zone percentage labels and six weighted zone bars, then draws the chart for the model's scope: a
 * segmented line for DAY, the fragment's own renderers for WEEK and MONTH. Any other kind takes a
 * Boolean that shows or dismisses a processing dialog kept in the fragment's chartHelper. Both
 * paths read and write fragment fields directly (dataMap, timeScope, chartHelper), so their values
 * carry over from one update to the next.
 */
package app.callbacks;

import kotlin.math.MathKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.titan.smartworld.R;

import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;
import app.media.HeartRatePercentages;
import app.media.HeartRateZones;
import app.settings.MultiTypeDialog;
import caldabex.reflex.sync.HeartRateGraphModel;
import caldabex.reflex.fragment.HeartRateFragment;
import app.model.TimeScale;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.ChartDashboardBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One class serves two streams; kind decides how onChanged casts its argument, so a kind 0
 * observer must receive HeartRateGraphModel values and any other kind Boolean values, or the cast
 * throws ClassCastException.
 */
public final class HeartRateObserver implements Observer<Object> {
    public final int kind;
    public final HeartRateFragment fragment;

    public HeartRateObserver(HeartRateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                HeartRateFragment heartRateFragment = this.fragment;
                HeartRateGraphModel heartRateGraphModel = (HeartRateGraphModel) obj;
                int i = HeartRateFragment.UNUSED_INDEX;
                Intrinsics.checkNotNullParameter(heartRateFragment, "this$0");
                // A null model changes nothing on screen and leaves timeScope as it was.
                if (heartRateGraphModel != null) {
                    // dataMap is emptied on every model and refilled only in the DAY branch, so
                    // after a WEEK or MONTH model it stays empty.
                    heartRateFragment.dataMap.clear();
                    heartRateFragment.getBinding().setMaxRate(String.valueOf(heartRateGraphModel.maxRate));
                    heartRateFragment.getBinding().setMinRate(String.valueOf(heartRateGraphModel.minRate));
                    heartRateFragment.getBinding().setAvgRate(String.valueOf(heartRateGraphModel.avgRate));
                    HeartRateZones heartRateZones = heartRateFragment.getHeartRateZones();
                    Collection<Integer> values = heartRateGraphModel.entries.values();
                    Intrinsics.checkNotNullExpressionValue(values, "model.combo.values");
                    // The percentages are computed from a fresh list of the raw readings; total,
                    // the sum of the six shares, later becomes the divisor for the bar weights.
                    HeartRatePercentages zones = heartRateZones.zonePercentages(CollectionsKt.toList(values));
                    float total = zones.normal + zones.warmUp + zones.fatBurning + zones.aerobic + zones.anaerobic + zones.extreme;
                    HeartRateZones heartRateZones2 = heartRateFragment.getHeartRateZones();
                    Collection<Integer> values2 = heartRateGraphModel.entries.values();
                    Intrinsics.checkNotNullExpressionValue(values2, "model.combo.values");
                    // The array is used only to find the largest share; the labels and bar weights
                    // read the named fields of zones.
                    float[] zonePercentageArray = heartRateZones2.zonePercentageArray(CollectionsKt.toList(values2));
                    Float maxPercentage;
                    // An empty array leaves maxPercentage null, which sends control to the final
                    // else branch where every zone is simply rounded up.
                    if (zonePercentageArray.length == 0) {
                        maxPercentage = null;
                    } else {
                        float max = zonePercentageArray[0];
                        for (int index = 1; index < zonePercentageArray.length; index++) {
                            max = Math.max(max, zonePercentageArray[index]);
                        }
                        maxPercentage = max;
                    }
                    // maxIndex ends at the first position holding the largest share, so on a tie
                    // the lower index wins; that index picks which label shows the remainder.
                    if (maxPercentage != null) {
                        int length = zonePercentageArray.length;
                        int maxIndex = 0;
                        while (true) {
                            if (maxIndex >= length) {
                                maxIndex = -1;
                                break;
                            } else if (zonePercentageArray[maxIndex] == maxPercentage.floatValue()) {
                                break;
                            } else {
                                maxIndex++;
                            }
                        }
                        // The zone with the largest share takes up the rounding, so the shown values add up to 100%
                        if (maxIndex == 0) {
                            // Labels pair with zones in a fixed order: footerView normal, unitView
                            // warm-up, titleView fat burning, summaryView aerobic, hintView
                            // anaerobic, extremeView extreme. Each PercentText.bind call receives
                            // one of these views with its rounded-up percentage, and the next view
                            // is read from the binding it returns.
                            TextView footerView;
                            String text;
                            // With no average the normal label reads "0%" instead of a remainder,
                            // while the other five labels still show their rounded-up shares.
                            if (!heartRateGraphModel.hasNoAverage()) {
                                footerView = ((ChartDashboardBinding) heartRateFragment.getBinding()).footerView;
                                // Example: warm-up 10.2, fat burning 20.1, aerobic 5.5, anaerobic
                                // 0 and extreme 0 round up to 11, 21, 6, 0 and 0, so the normal
                                // label shows 100 - 38 = 62%.
                                text = MathKt.roundToInt((float) Math.ceil(100 - ((float) Math.ceil(zones.warmUp) + (float) Math.ceil(zones.fatBurning) + (float) Math.ceil(zones.aerobic) + (float) Math.ceil(zones.anaerobic) + (float) Math.ceil(zones.extreme)))) + "%";
                            } else {
                                footerView = ((ChartDashboardBinding) heartRateFragment.getBinding()).footerView;
                                text = "0%";
                            }
                            footerView.setText(text);
                            TextView unitView = ((ChartDashboardBinding) heartRateFragment.getBinding()).unitView;
                            TextView titleView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.warmUp), new StringBuilder(), '%', unitView, heartRateFragment)).titleView;
                            TextView summaryView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.fatBurning), new StringBuilder(), '%', titleView, heartRateFragment)).summaryView;
                            TextView hintView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.aerobic), new StringBuilder(), '%', summaryView, heartRateFragment)).hintView;
                            TextView extremeView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.anaerobic), new StringBuilder(), '%', hintView, heartRateFragment)).extremeView;
                            extremeView.setText(new StringBuilder().append(MathKt.roundToInt((float) Math.ceil(zones.extreme))).append('%').toString());
                        } else if (maxIndex == 1) {
                            TextView footerView = ((ChartDashboardBinding) heartRateFragment.getBinding()).footerView;
                            TextView unitView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.normal), new StringBuilder(), '%', footerView, heartRateFragment)).unitView;
                            // Warm-up takes the remainder here, so unitView shows 100 minus the
                            // rounded-up values of the five other zones.
                            TextView titleView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(100 - ((float) Math.ceil(zones.normal) + (float) Math.ceil(zones.fatBurning) + (float) Math.ceil(zones.aerobic) + (float) Math.ceil(zones.anaerobic) + (float) Math.ceil(zones.extreme))), new StringBuilder(), '%', unitView, heartRateFragment)).titleView;
                            TextView summaryView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.fatBurning), new StringBuilder(), '%', titleView, heartRateFragment)).summaryView;
                            TextView hintView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.aerobic), new StringBuilder(), '%', summaryView, heartRateFragment)).hintView;
                            TextView extremeView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.anaerobic), new StringBuilder(), '%', hintView, heartRateFragment)).extremeView;
                            extremeView.setText(new StringBuilder().append(MathKt.roundToInt((float) Math.ceil(zones.extreme))).append('%').toString());
                        } else if (maxIndex == 2) {
                            TextView footerView = ((ChartDashboardBinding) heartRateFragment.getBinding()).footerView;
                            TextView unitView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.normal), new StringBuilder(), '%', footerView, heartRateFragment)).unitView;
                            TextView titleView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.warmUp), new StringBuilder(), '%', unitView, heartRateFragment)).titleView;
                            // Fat burning takes the remainder in titleView, computed from the
                            // other five zones rounded up.
                            TextView summaryView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(100 - ((float) Math.ceil(zones.normal) + (float) Math.ceil(zones.warmUp) + (float) Math.ceil(zones.aerobic) + (float) Math.ceil(zones.anaerobic) + (float) Math.ceil(zones.extreme))), new StringBuilder(), '%', titleView, heartRateFragment)).summaryView;
                            TextView hintView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.aerobic), new StringBuilder(), '%', summaryView, heartRateFragment)).hintView;
                            TextView extremeView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.anaerobic), new StringBuilder(), '%', hintView, heartRateFragment)).extremeView;
                            extremeView.setText(new StringBuilder().append(MathKt.roundToInt((float) Math.ceil(zones.extreme))).append('%').toString());
                        } else if (maxIndex == 3) {
                            TextView footerView = ((ChartDashboardBinding) heartRateFragment.getBinding()).footerView;
                            TextView unitView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.normal), new StringBuilder(), '%', footerView, heartRateFragment)).unitView;
                            TextView titleView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.warmUp), new StringBuilder(), '%', unitView, heartRateFragment)).titleView;
                            TextView summaryView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.fatBurning), new StringBuilder(), '%', titleView, heartRateFragment)).summaryView;
                            // Aerobic takes the remainder, shown in summaryView; anaerobic and
                            // extreme below keep their own rounded-up shares.
                            TextView hintView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(100 - ((float) Math.ceil(zones.normal) + (float) Math.ceil(zones.warmUp) + (float) Math.ceil(zones.fatBurning) + (float) Math.ceil(zones.anaerobic) + (float) Math.ceil(zones.extreme))), new StringBuilder(), '%', summaryView, heartRateFragment)).hintView;
                            TextView extremeView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.anaerobic), new StringBuilder(), '%', hintView, heartRateFragment)).extremeView;
                            extremeView.setText(new StringBuilder().append(MathKt.roundToInt((float) Math.ceil(zones.extreme))).append('%').toString());
                        } else if (maxIndex == 4) {
                            TextView footerView = ((ChartDashboardBinding) heartRateFragment.getBinding()).footerView;
                            TextView unitView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.normal), new StringBuilder(), '%', footerView, heartRateFragment)).unitView;
                            TextView titleView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.warmUp), new StringBuilder(), '%', unitView, heartRateFragment)).titleView;
                            TextView summaryView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.fatBurning), new StringBuilder(), '%', titleView, heartRateFragment)).summaryView;
                            TextView hintView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.aerobic), new StringBuilder(), '%', summaryView, heartRateFragment)).hintView;
                            // Anaerobic takes the remainder, shown in hintView; extremeView then
                            // still shows its own rounded-up share.
                            TextView extremeView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(100 - ((float) Math.ceil(zones.normal) + (float) Math.ceil(zones.warmUp) + (float) Math.ceil(zones.fatBurning) + (float) Math.ceil(zones.aerobic) + (float) Math.ceil(zones.extreme))), new StringBuilder(), '%', hintView, heartRateFragment)).extremeView;
                            extremeView.setText(new StringBuilder().append(MathKt.roundToInt((float) Math.ceil(zones.extreme))).append('%').toString());
                        } else if (maxIndex == 5) {
                            TextView footerView = ((ChartDashboardBinding) heartRateFragment.getBinding()).footerView;
                            TextView unitView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.normal), new StringBuilder(), '%', footerView, heartRateFragment)).unitView;
                            TextView titleView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.warmUp), new StringBuilder(), '%', unitView, heartRateFragment)).titleView;
                            TextView summaryView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.fatBurning), new StringBuilder(), '%', titleView, heartRateFragment)).summaryView;
                            TextView hintView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.aerobic), new StringBuilder(), '%', summaryView, heartRateFragment)).hintView;
                            TextView extremeView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.anaerobic), new StringBuilder(), '%', hintView, heartRateFragment)).extremeView;
                            // Extreme takes the remainder here; the difference is stored first and
                            // rounded up once more before it is shown.
                            float extremePercent = 100 - ((float) Math.ceil(zones.normal) + (float) Math.ceil(zones.warmUp) + (float) Math.ceil(zones.fatBurning) + (float) Math.ceil(zones.aerobic) + (float) Math.ceil(zones.anaerobic));
                            extremeView.setText(new StringBuilder().append(MathKt.roundToInt((float) Math.ceil(extremePercent))).append('%').toString());
                        }
                    } else {
                        // Reached only when the share array is empty; every label shows its own
                        // share rounded up, so the six values need not add up to 100.
                        TextView footerView = ((ChartDashboardBinding) heartRateFragment.getBinding()).footerView;
                        TextView unitView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.normal), new StringBuilder(), '%', footerView, heartRateFragment)).unitView;
                        TextView titleView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.warmUp), new StringBuilder(), '%', unitView, heartRateFragment)).titleView;
                        TextView summaryView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.fatBurning), new StringBuilder(), '%', titleView, heartRateFragment)).summaryView;
                        TextView hintView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.aerobic), new StringBuilder(), '%', summaryView, heartRateFragment)).hintView;
                        TextView extremeView = ((ChartDashboardBinding) PercentText.bind((float) Math.ceil(zones.anaerobic), new StringBuilder(), '%', hintView, heartRateFragment)).extremeView;
                        extremeView.setText(new StringBuilder().append(MathKt.roundToInt((float) Math.ceil(zones.extreme))).append('%').toString());
                    }
                    View view = ((ChartDashboardBinding) heartRateFragment.getBinding()).spacerView;
                    // Each bar gets full width (-1 is MATCH_PARENT), zero height and a weight
                    // equal to its share of total, so the parent LinearLayout splits the space in
                    // proportion; shares 30, 50 and 20 with total 100 give weights 0.3, 0.5 and
                    // 0.2.
                    view.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, zones.normal / total));
                    View view2 = ((ChartDashboardBinding) heartRateFragment.getBinding()).separatorView;
                    view2.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, zones.warmUp / total));
                    View view3 = ((ChartDashboardBinding) heartRateFragment.getBinding()).headerView;
                    view3.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, zones.fatBurning / total));
                    View view4 = ((ChartDashboardBinding) heartRateFragment.getBinding()).dividerView;
                    view4.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, zones.aerobic / total));
                    View view5 = ((ChartDashboardBinding) heartRateFragment.getBinding()).bottomDivider;
                    view5.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, zones.anaerobic / total));
                    View view6 = ((ChartDashboardBinding) heartRateFragment.getBinding()).overlayView;
                    view6.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, zones.extreme / total));
                    TimeScale timeScale = heartRateGraphModel.scope;
                    // Scopes other than DAY, WEEK and MONTH only update the labels and bars above
                    // and draw no chart.
                    switch (timeScale) {
                        case DAY: {
                            int lastMinute;
                            if (!heartRateGraphModel.hasNoAverage()) {
                                ArrayList arrayList = new ArrayList();
                                List list = null;
                                lastMinute = 0;
                                // Keys are plotted as x on an axis of 1 to 1440 and values as y;
                                // toSortedMap orders the entries by key so every segment runs left
                                // to right.
                                for (Object item : ((TreeMap) MapsKt.toSortedMap(heartRateGraphModel.entries)).entrySet()) {
                                    Map.Entry next = (Map.Entry) item;
                                    // The current segment is created lazily, so a run of -1 values
                                    // never produces an empty segment.
                                    if (list == null) {
                                        list = new ArrayList();
                                    }
                                    Integer num = (Integer) next.getValue();
                                    // Only -1 splits the line; zero and other non-positive values
                                    // are dropped without a break, so the points on either side
                                    // join up.
                                    if (num == null || num.intValue() != -1) {
                                        Object value = next.getValue();
                                        Intrinsics.checkNotNullExpressionValue(value, "item.value");
                                        if (((Number) value).intValue() > 0) {
                                            list.add(new Entry((float) ((Number) next.getKey()).intValue(), (float) ((Number) next.getValue()).intValue()));
                                            Map map = heartRateFragment.dataMap;
                                            Object key = next.getKey();
                                            Intrinsics.checkNotNullExpressionValue(key, "item.key");
                                            Object value2 = next.getValue();
                                            Intrinsics.checkNotNullExpressionValue(value2, "item.value");
                                            map.put(key, value2);
                                            // lastMinute ends as the key of the last positive
                                            // reading minus one, for example 599 for a last
                                            // reading at key 600; it later places the seek bars
                                            // when the model is not ready.
                                            lastMinute = ((Number) next.getKey()).intValue() - 1;
                                        }
                                    } else if (list.size() > 0) {
                                        // A -1 value breaks the line, so the points so far form one segment
                                        arrayList.add(CollectionsKt.toList(list));
                                        list = null;
                                    }
                                }
                                // Readings after the last -1 form a final segment that the loop
                                // itself never closes, so it is added here if it holds any points.
                                if ((list == null ? 0 : list.size()) > 0 && list != null) {
                                    arrayList.add(CollectionsKt.toList(list));
                                }
                                LineChart lineChart = ((ChartDashboardBinding) heartRateFragment.getBinding()).lineChart;
                                // The y axis spans 20 up to the fragment's maximum heart rate and
                                // the x axis the full 1 to 1440 range, whatever span the data
                                // covers.
                                lineChart.getAxisLeft().setAxisMinimum(20.0f);
                                lineChart.getAxisLeft().setAxisMaximum(heartRateFragment.getMaxHeartRate());
                                lineChart.getXAxis().setAxisMinimum(1.0f);
                                lineChart.getXAxis().setAxisMaximum(1440.0f);
                                lineChart.getAxisLeft().setValueFormatter(new ChartAxisFormatter(4));
                                ArrayList<ILineDataSet> arrayList2 = new ArrayList<>();
                                Iterator it = arrayList.iterator();
                                while (it.hasNext()) {
                                    // Each segment becomes its own LineDataSet, so the chart
                                    // leaves a gap where a -1 split the readings instead of
                                    // bridging it with a curve.
                                    LineDataSet lineDataSet = new LineDataSet((List) it.next(), "");
                                    lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                    lineDataSet.setDrawFilled(false);
                                    lineDataSet.setDrawCircles(false);
                                    lineDataSet.setCubicIntensity(0.1f);
                                    lineDataSet.setLineWidth(2.0f);
                                    lineDataSet.setDrawHorizontalHighlightIndicator(false);
                                    arrayList2.add(lineDataSet);
                                }
                                DataRenderer renderer = ((ChartDashboardBinding) heartRateFragment.getBinding()).lineChart.getRenderer();
                                Paint paint = renderer == null ? null : renderer.getPaintRender();
                                float height = (float) ((ChartDashboardBinding) heartRateFragment.getBinding()).lineChart.getHeight();
                                // A vertical gradient from the chart's top to its current height,
                                // built from the fragment's zone colors, is set on the renderer's
                                // paint so the line's color follows its height; without a renderer
                                // no gradient is applied.
                                LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, height, heartRateFragment.buildZoneColors(), (float[]) null, Shader.TileMode.REPEAT);
                                if (paint != null) {
                                    paint.setShader(linearGradient);
                                }
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).lineChart.setData(new LineData(arrayList2));
                                LineData lineData = (LineData) ((ChartDashboardBinding) heartRateFragment.getBinding()).lineChart.getData();
                                // Value labels are turned off on the attached LineData, and
                                // notifyDataSetChanged then makes the chart recompute from the new
                                // sets.
                                lineData.setDrawValues(false);
                                heartRateFragment.getBinding().lineChart.notifyDataSetChanged();
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).volumeSeekBar.setMax(360);
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).scrollSeekBar.setMax(360);
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).volumeSeekBar.setVisibility(0);
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).scrollSeekBar.setVisibility(0);
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).rangeSeekBar.setVisibility(0);
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).statusView.setVisibility(0);
                            } else {
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).volumeSeekBar.setVisibility(4);
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).scrollSeekBar.setVisibility(4);
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).rangeSeekBar.setVisibility(4);
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).statusView.setVisibility(4);
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).lineChart.setData((LineData) null);
                                // With no average the seek bars and status are made invisible (4
                                // keeps their space), the chart data is removed, updateDayRange(0)
                                // resets the range and lastMinute falls back to 0.
                                heartRateFragment.getBinding().lineChart.notifyDataSetChanged();
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).lineChart.invalidate();
                                heartRateFragment.updateDayRange(0);
                                lastMinute = 0;
                            }
                            // Seek bar positions are recomputed only while the model is not ready;
                            // a ready model keeps the current positions.
                            if (!heartRateGraphModel.ready) {
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).rangeSeekBar.setProgress(0);
                                // For today the current minute of the day replaces lastMinute, so
                                // the window follows the present time rather than the last
                                // reading.
                                if (CommonUtils.isToday(heartRateGraphModel.date)) {
                                    lastMinute = CommonUtils.dateMinutesOfDay(new Date());
                                }
                                // Late in the day: lastMinute 1200 puts the range bar at 73 and
                                // the scroll bar at 1200 - 1080 = 120.
                                if (lastMinute > 1080) {
                                    ((ChartDashboardBinding) heartRateFragment.getBinding()).rangeSeekBar.setProgress(73);
                                    ((ChartDashboardBinding) heartRateFragment.getBinding()).scrollSeekBar.setProgress(lastMinute - 1080);
                                } else if (lastMinute > 330) {
                                    // Mid-day: lastMinute 600 gives progress 600 / 15 - 21 = 19
                                    // and scroll 600 - 18 * 15 = 330; integer division drops any
                                    // remainder below 15.
                                    int progress = (lastMinute / 15) - 21;
                                    ((ChartDashboardBinding) heartRateFragment.getBinding()).rangeSeekBar.setProgress(progress);
                                    ((ChartDashboardBinding) heartRateFragment.getBinding()).scrollSeekBar.setProgress(lastMinute - ((progress - 1) * 15));
                                } else {
                                    // Early in the day: lastMinute 100 resets the range to 0 and
                                    // puts the scroll bar at 115.
                                    heartRateFragment.updateDayRange(0);
                                    ((ChartDashboardBinding) heartRateFragment.getBinding()).rangeSeekBar.setProgress(0);
                                    ((ChartDashboardBinding) heartRateFragment.getBinding()).scrollSeekBar.setProgress(lastMinute + 15);
                                }
                            }
                            ((ChartDashboardBinding) heartRateFragment.getBinding()).valueView.setText(AppHelpersKt.formatRelativeDay(heartRateGraphModel.date));
                            break;
                        }
                        // WEEK drawing is left to renderWeekChart; this branch only adjusts the
                        // seek bars and the date label.
                        case WEEK:
                            heartRateFragment.renderWeekChart(heartRateGraphModel);
                            // The seek bars are reset to max 32 and progress 4 only on a switch
                            // into WEEK or for a model that is not ready; comparing timeScope
                            // works because it still holds the previous scope until the end of
                            // this method.
                            if (heartRateFragment.timeScope != TimeScale.WEEK || !heartRateGraphModel.ready) {
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).scrollSeekBar.setProgress(0);
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).volumeSeekBar.setMax(32);
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).scrollSeekBar.setMax(32);
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).scrollSeekBar.setProgress(4);
                            }
                            ((ChartDashboardBinding) heartRateFragment.getBinding()).valueView.setText(AppHelpersKt.formatWeekDateRange(heartRateGraphModel.date));
                            break;
                        // The same reset as WEEK but with a maximum of 24, again only on entering
                        // MONTH or for a model that is not ready.
                        case MONTH:
                            heartRateFragment.renderMonthChart(heartRateGraphModel);
                            if (heartRateFragment.timeScope != TimeScale.MONTH || !heartRateGraphModel.ready) {
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).scrollSeekBar.setProgress(0);
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).volumeSeekBar.setMax(24);
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).scrollSeekBar.setMax(24);
                                ((ChartDashboardBinding) heartRateFragment.getBinding()).scrollSeekBar.setProgress(4);
                            }
                            ((ChartDashboardBinding) heartRateFragment.getBinding()).valueView.setText(AppHelpersKt.formatMonthName(heartRateGraphModel.date));
                            break;
                        default:
                            break;
                    }
                    // Stored last so that the WEEK and MONTH checks above compare against the
                    // previous model's scope.
                    heartRateFragment.timeScope = heartRateGraphModel.scope;
                }
                return;
            }
            // Loading flag: true shows a processing dialog, false dismisses it and null is
            // ignored.
            default: {
                HeartRateFragment heartRateFragment2 = this.fragment;
                Boolean bool = (Boolean) obj;
                int i6 = HeartRateFragment.UNUSED_INDEX;
                Intrinsics.checkNotNullParameter(heartRateFragment2, "this$0");
                if (bool != null) {
                    boolean booleanValue = bool.booleanValue();
                    MultiTypeDialog multiTypeDialog = heartRateFragment2.chartHelper;
                    // A true value while the dialog is already showing does nothing, so repeated
                    // true updates do not open a second dialog; a false value always reaches the
                    // dismiss path.
                    if (!(multiTypeDialog != null && multiTypeDialog.isDialogShowing()) || !booleanValue) {
                        if (booleanValue) {
                            Context context = heartRateFragment2.getContext();
                            if (context != null) {
                                LinearLayout linearLayout = ((ChartDashboardBinding) heartRateFragment2.getBinding()).legendRow;
                                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.container");
                                // A new dialog over legendRow with type 2 is built on every true
                                // update that passes the check; without a context chartHelper
                                // becomes null and nothing is shown.
                                multiTypeDialog = new MultiTypeDialog(context, linearLayout, 2);
                            } else {
                                multiTypeDialog = null;
                            }
                            heartRateFragment2.chartHelper = multiTypeDialog;
                            if (multiTypeDialog != null) {
                                multiTypeDialog.setTitle(null);
                            }
                            Context context2 = heartRateFragment2.getContext();
                            if (context2 != null) {
                                // The processing message is set only when a context exists; the
                                // title stays null.
                                String string = context2.getString(R.string.processing);
                                if (string != null) {
                                    MultiTypeDialog multiTypeDialog2 = heartRateFragment2.chartHelper;
                                    if (multiTypeDialog2 != null) {
                                        multiTypeDialog2.setMessage(string);
                                    }
                                }
                            }
                            MultiTypeDialog multiTypeDialog3 = heartRateFragment2.chartHelper;
                            if (multiTypeDialog3 != null) {
                                multiTypeDialog3.showDialog();
                                return;
                            }
                            return;
                        }
                        // The dialog held in chartHelper is dismissed but the reference is kept,
                        // and the next true update that passes the check replaces it with a new
                        // one.
                        MultiTypeDialog multiTypeDialog4 = heartRateFragment2.chartHelper;
                        if (multiTypeDialog4 != null) {
                            multiTypeDialog4.dismissDialog();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
