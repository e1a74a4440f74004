/*
 * Binds a multi-sport summary layout: it looks up the layout's views once, stores the values the
 * screen shows, and turns them into text, visibility and bar weights. Each setter saves its value,
 * sets one bit in dirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits under this object's lock and refreshes only the views whose own bit, or the shared
 * full-refresh bit 2^25 (33554432), is set. The five long or integer values shown as tile text
 * display "--" when zero, negative or null; otherwise they show a full-size value followed by a
 * unit at 30% size. The base class's title, time, date, value, min and max variables are forwarded
 * to this layout's own fields.
 */
package app.databinding;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dashboard.data.ReflexPreferences;
import app.settings.MiscUtils;
import app.sync2.AppHelpersKt;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.titan.smartworld.R;

import caldabex.reflex.fragment.MultiSportListFragment;
import caldabex.reflex.widget.MultiSportTimeScale;
import caldabex.reflex.widget.swipe_view.SwipeLayout;

import java.util.Arrays;

import kotlin.Pair;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class MultiSportSummaryBinding2 extends HealthDetailBinding {
    /**
     * Maps ids of layout views that have no binding expression to their slot in the 70-entry array
     * that mapBindings fills. Slots 25 to 69 are listed here; slots below 25 are not.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Holds one bit per variable (see the setters) plus bit 2^25 for a full refresh. It starts as
     * all ones, and the constructor's invalidateAll call replaces that with just 2^25; every later
     * write happens inside synchronized(this).
     */
    public long dirtyFlags = -1L;
    /**
     * The six summary tiles are fed as follows: durationText from recordId, distanceText from
     * endTime, caloriesText from startTime, heartRateText from level, avgPaceText from avgPace and
     * paceText from duration.
     */
    public final TextView durationText;
    public final TextView distanceText;
    public final TextView caloriesText;
    public final TextView heartRateText;
    public final TextView avgPaceText;
    public final TextView paceText;
    // The six heart-rate zone rows: a bar whose weight and a text that the zone's values set.
    public final View scoreBar, goalBar, progressBar, minBar, maxBar, averageBar;
    /**
     * Zone texts come straight from note, category, subtitle, label, unit and valueText. The bars
     * get weights from score, goal, progress, minValue, maxValue and average, in the order the
     * bars are declared above.
     */
    public final TextView noteTextView, categoryTextView, subtitleTextView, labelTextView, unitTextView, valueTextView;
    /**
     * These receive timeText and dateText unchanged.
     */
    public final TextView timeTextView, dateTextView;
    /**
     * The visibility of both seek bars follows the visible variable.
     */
    public final SeekBar barChartSeekBar, lineChartSeekBar;
    /**
     * These variables exist only in this layout. The base class's title, time, date and value
     * setters route into them.
     */
    public String avgPace, timeText, dateText, valueText;
    /**
     * These are the weights for minBar and maxBar; a null value binds as 0.
     */
    public Float maxValue, minValue;

    static {
        // The table is built once when the class loads and is only read afterwards, by
        // mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.clExpanded, 25);
        sparseIntArray.put(R.id.tvLastActivityName, 26);
        sparseIntArray.put(R.id.clTiles, 27);
        sparseIntArray.put(R.id.flow, 28);
        sparseIntArray.put(R.id.msStepsLayout, 29);
        sparseIntArray.put(R.id.ms_steps_guideline, 30);
        sparseIntArray.put(R.id.msDistanceLayout, 31);
        sparseIntArray.put(R.id.ms_distance_guideline, 32);
        sparseIntArray.put(R.id.msCaloriesLayout, 33);
        sparseIntArray.put(R.id.ms_calories_guideline, 34);
        sparseIntArray.put(R.id.msHRLayout, 35);
        sparseIntArray.put(R.id.ms_heart_rate_guideline, 36);
        sparseIntArray.put(R.id.msPaceLayout, 37);
        sparseIntArray.put(R.id.ms_pace_guideline, 38);
        sparseIntArray.put(R.id.msDurationLayout, 39);
        sparseIntArray.put(R.id.ms_duration_guideline, 40);
        sparseIntArray.put(R.id.frame, 41);
        sparseIntArray.put(R.id.avgPaceLegend, 42);
        sparseIntArray.put(R.id.chart, 43);
        sparseIntArray.put(R.id.multiSportTimeRulerView, 44);
        sparseIntArray.put(R.id.scrollSeekBar, 45);
        sparseIntArray.put(R.id.guide_line_v_15, 46);
        sparseIntArray.put(R.id.guide_line_v_07, 47);
        sparseIntArray.put(R.id.guide_line_v_92, 48);
        sparseIntArray.put(R.id.hr_percentage_layout, 49);
        sparseIntArray.put(R.id.summary_guide_line_v_15, 50);
        sparseIntArray.put(R.id.normal_percent_layout, 51);
        sparseIntArray.put(R.id.warm_up_percent_layout, 52);
        sparseIntArray.put(R.id.fat_burning_percent_layout, 53);
        sparseIntArray.put(R.id.aerobic_percent_layout, 54);
        sparseIntArray.put(R.id.anerobic_percent_layout, 55);
        sparseIntArray.put(R.id.extreme_percent_layout, 56);
        sparseIntArray.put(R.id.legend_view, 57);
        sparseIntArray.put(R.id.normal_text, 58);
        sparseIntArray.put(R.id.warm_up_text, 59);
        sparseIntArray.put(R.id.fat_burning_text, 60);
        sparseIntArray.put(R.id.aerobic_text, 61);
        sparseIntArray.put(R.id.anaerobic_heart_bun, 62);
        sparseIntArray.put(R.id.extreme_text, 63);
        sparseIntArray.put(R.id.clSummaryView, 64);
        sparseIntArray.put(R.id.lnSummaryContent, 65);
        sparseIntArray.put(R.id.tvActivityTime, 66);
        sparseIntArray.put(R.id.tvActivityName, 67);
        sparseIntArray.put(R.id.tvActivityInfo, 68);
        sparseIntArray.put(R.id.divider, 69);
    }

    /**
     * mapBindings walks the inflated view and fills 70 slots, matching tagged views and the ids in
     * viewsWithIds, before the private constructor casts them.
     */
    public MultiSportSummaryBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 70, null, viewsWithIds));
    }

    /**
     * Each cast must match the view type in the layout; a slot holding a different type throws
     * ClassCastException here. The base constructor gets the shared views, and this class keeps
     * typed references of its own to several of the same slots.
     */
    private MultiSportSummaryBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (View) bindings[19], (TextView) bindings[20], (View) bindings[21], (TextView) bindings[22], (BarChart) bindings[10], (SeekBar) bindings[11], (ExpandableLayout) bindings[25], (SwipeLayout) bindings[64], (View) bindings[23], (TextView) bindings[24], (View) bindings[17], (TextView) bindings[18], (ConstraintLayout) bindings[49], (ConstraintLayout) bindings[57], (LineChart) bindings[9], (ConstraintLayout) bindings[33], (ConstraintLayout) bindings[31], (ConstraintLayout) bindings[39], (ConstraintLayout) bindings[35], (ConstraintLayout) bindings[37], (ConstraintLayout) bindings[29], (MultiSportTimeScale) bindings[44], (View) bindings[13], (TextView) bindings[14], (ConstraintLayout) bindings[0], (SeekBar) bindings[45], (SeekBar) bindings[12], (TextView) bindings[68], (TextView) bindings[67], (TextView) bindings[66], (TextView) bindings[26], (TextView) bindings[8], (TextView) bindings[7], (View) bindings[15], (TextView) bindings[16]);
        View view2 = (View) bindings[19];
        LinearLayout linearLayout = (LinearLayout) bindings[54];
        TextView textView = (TextView) bindings[61];
        TextView textView2 = (TextView) bindings[20];
        TextView textView3 = (TextView) bindings[62];
        View view3 = (View) bindings[21];
        LinearLayout linearLayout2 = (LinearLayout) bindings[55];
        TextView textView4 = (TextView) bindings[22];
        LinearLayout linearLayout3 = (LinearLayout) bindings[42];
        BarChart barChart = (BarChart) bindings[10];
        SeekBar seekBar = (SeekBar) bindings[11];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[43];
        ExpandableLayout expandableLayout = (ExpandableLayout) bindings[25];
        SwipeLayout swipeLayout = (SwipeLayout) bindings[64];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[27];
        View view4 = (View) bindings[69];
        View view5 = (View) bindings[23];
        LinearLayout linearLayout4 = (LinearLayout) bindings[56];
        TextView textView5 = (TextView) bindings[63];
        TextView textView6 = (TextView) bindings[24];
        View view6 = (View) bindings[17];
        TextView textView7 = (TextView) bindings[18];
        LinearLayout linearLayout5 = (LinearLayout) bindings[53];
        TextView textView8 = (TextView) bindings[60];
        Flow flow = (Flow) bindings[28];
        ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[41];
        Guideline guideline = (Guideline) bindings[47];
        Guideline guideline2 = (Guideline) bindings[46];
        Guideline guideline3 = (Guideline) bindings[48];
        ConstraintLayout constraintLayout4 = (ConstraintLayout) bindings[49];
        ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[57];
        LineChart lineChart = (LineChart) bindings[9];
        LinearLayout linearLayout6 = (LinearLayout) bindings[65];
        Guideline guideline4 = (Guideline) bindings[34];
        ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[33];
        Guideline guideline5 = (Guideline) bindings[32];
        ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[31];
        Guideline guideline6 = (Guideline) bindings[40];
        ConstraintLayout constraintLayout8 = (ConstraintLayout) bindings[39];
        ConstraintLayout constraintLayout9 = (ConstraintLayout) bindings[35];
        Guideline guideline7 = (Guideline) bindings[36];
        Guideline guideline8 = (Guideline) bindings[38];
        ConstraintLayout constraintLayout10 = (ConstraintLayout) bindings[37];
        Guideline guideline9 = (Guideline) bindings[30];
        ConstraintLayout constraintLayout11 = (ConstraintLayout) bindings[29];
        MultiSportTimeScale multiSportTimeScale = (MultiSportTimeScale) bindings[44];
        View view7 = (View) bindings[13];
        LinearLayout linearLayout7 = (LinearLayout) bindings[51];
        TextView textView9 = (TextView) bindings[58];
        TextView textView10 = (TextView) bindings[14];
        ConstraintLayout constraintLayout12 = (ConstraintLayout) bindings[0];
        SeekBar seekBar2 = (SeekBar) bindings[45];
        SeekBar seekBar3 = (SeekBar) bindings[12];
        Guideline guideline10 = (Guideline) bindings[50];
        TextView textView11 = (TextView) bindings[68];
        TextView textView12 = (TextView) bindings[67];
        TextView textView13 = (TextView) bindings[66];
        TextView textView14 = (TextView) bindings[26];
        TextView textView15 = (TextView) bindings[8];
        TextView textView16 = (TextView) bindings[7];
        View view8 = (View) bindings[15];
        LinearLayout linearLayout8 = (LinearLayout) bindings[52];
        TextView textView17 = (TextView) bindings[59];
        // These fields point at view objects already passed to the base constructor. For example,
        // slot 13 is both a base argument and scoreBar.
        scoreBar = (View) bindings[13];
        noteTextView = (TextView) bindings[14];
        goalBar = (View) bindings[15];
        categoryTextView = (TextView) bindings[16];
        progressBar = (View) bindings[17];
        subtitleTextView = (TextView) bindings[18];
        minBar = (View) bindings[19];
        labelTextView = (TextView) bindings[20];
        maxBar = (View) bindings[21];
        unitTextView = (TextView) bindings[22];
        averageBar = (View) bindings[23];
        valueTextView = (TextView) bindings[24];
        timeTextView = (TextView) bindings[7];
        dateTextView = (TextView) bindings[8];
        barChartSeekBar = (SeekBar) bindings[11];
        lineChartSeekBar = (SeekBar) bindings[12];
        // Bound views start with a null plain tag. The keyed tag set on the root at the end is
        // separate and is not touched by these calls.
        scoreBar.setTag((Object) null);
        noteTextView.setTag((Object) null);
        goalBar.setTag((Object) null);
        categoryTextView.setTag((Object) null);
        barChart.setTag((Object) null);
        barChartSeekBar.setTag((Object) null);
        progressBar.setTag((Object) null);
        subtitleTextView.setTag((Object) null);
        minBar.setTag((Object) null);
        labelTextView.setTag((Object) null);
        lineChart.setTag((Object) null);
        // The six tile text views are known only to this class, so they are taken from slots 1 to
        // 6 here rather than passed to the base constructor.
        TextView textView18 = (TextView) bindings[1];
        this.durationText = textView18;
        textView18.setTag((Object) null);
        TextView textView19 = (TextView) bindings[2];
        this.distanceText = textView19;
        textView19.setTag((Object) null);
        TextView textView20 = (TextView) bindings[3];
        this.caloriesText = textView20;
        textView20.setTag((Object) null);
        TextView textView21 = (TextView) bindings[4];
        this.heartRateText = textView21;
        textView21.setTag((Object) null);
        TextView textView22 = (TextView) bindings[5];
        this.avgPaceText = textView22;
        textView22.setTag((Object) null);
        TextView textView23 = (TextView) bindings[6];
        this.paceText = textView23;
        textView23.setTag((Object) null);
        maxBar.setTag((Object) null);
        unitTextView.setTag((Object) null);
        emptyContainer.setTag((Object) null);
        lineChartSeekBar.setTag((Object) null);
        timeTextView.setTag((Object) null);
        dateTextView.setTag((Object) null);
        averageBar.setTag((Object) null);
        valueTextView.setTag((Object) null);
        // Stores this binding on the root view under the R.id.dataBinding key so the binding can
        // be found from the view.
        view.setTag(R.id.dataBinding, this);
        // Replaces the initial all-ones flags with the full-refresh bit and schedules the first
        // executeBindings pass. Every view is therefore filled even if no setter is ever called.
        invalidateAll();
    }

    /**
     * Copies and zeroes the flags inside the lock. A setter that runs during the pass sets its bit
     * on the fresh zero and schedules another pass, so its change is not lost. Every mask below is
     * 2^25 plus one variable's bit; for example, 33554434 = 2^25 + 2 is average. A full refresh
     * therefore updates all views, while a single setter updates only the views that depend on it.
     */
    @Override
    public final void executeBindings() {
        long j2;
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long j7 = j2;
        // Each variable is read into a local once, after the flags are taken. A value changed
        // later in this pass is picked up by the pass its setter schedules.
        String str = this.subtitle;
        Float f13 = this.average;
        String str2 = this.avgPace;
        String str3 = this.note;
        Boolean bool = this.enabled;
        Float f14 = this.score;
        Boolean bool2 = this.visible;
        Long l2 = this.recordId;
        String str4 = this.timeText;
        Float f15 = this.maxValue;
        String str5 = this.dateText;
        String str6 = this.valueText;
        Long l3 = this.duration;
        Float f16 = this.goal;
        Float f17 = this.minValue;
        Float f18 = this.progress;
        String str7 = this.unit;
        Long l4 = this.startTime;
        Boolean bool3 = this.selected;
        Long l5 = this.endTime;
        String str8 = this.category;
        String str9 = this.label;
        Integer num2 = this.level;
        float f;
        // safeUnbox turns null into 0, or false for Booleans, so a missing value binds as zero.
        if ((j7 & 33554434) != 0) {
            f = ViewDataBinding.safeUnbox(f13);
        } else {
            f = 0.0f;
        }
        int i;
        // enabled decides the line chart's visibility: true gives View.VISIBLE (0), while false or
        // null gives View.GONE (8).
        if ((j7 & 33554448) != 0) {
            boolean o = ViewDataBinding.safeUnbox(bool);
            if ((j7 & 33554448) != 0) {
                if (o) {
                    j7 |= 134217728;
                } else {
                    j7 |= 67108864;
                }
            }
            if (o) {
                i = 0;
            } else {
                i = 8;
            }
        } else {
            i = 0;
        }
        float f3;
        if ((j7 & 33554464) != 0) {
            f3 = ViewDataBinding.safeUnbox(f14);
        } else {
            f3 = 0.0f;
        }
        int i2;
        // visible decides both seek bars' visibility, using the same 0/8 rule as enabled.
        if ((j7 & 33554496) != 0) {
            boolean o2 = ViewDataBinding.safeUnbox(bool2);
            if ((j7 & 33554496) != 0) {
                if (o2) {
                    j7 |= 536870912;
                } else {
                    j7 |= 268435456;
                }
            }
            if (o2) {
                i2 = 0;
            } else {
                i2 = 8;
            }
        } else {
            i2 = 0;
        }
        long j5;
        // recordId is unboxed here and shown later in durationText.
        if ((j7 & 33554560) != 0) {
            j5 = ViewDataBinding.safeUnbox(l2);
        } else {
            j5 = 0;
        }
        float f4;
        if ((j7 & 33555456) != 0) {
            f4 = ViewDataBinding.safeUnbox(f15);
        } else {
            f4 = 0.0f;
        }
        long j6;
        if ((j7 & 33570816) != 0) {
            j6 = ViewDataBinding.safeUnbox(l3);
        } else {
            j6 = 0;
        }
        float f2;
        if ((j7 & 33587200) != 0) {
            f2 = ViewDataBinding.safeUnbox(f16);
        } else {
            f2 = 0.0f;
        }
        float f9;
        if ((j7 & 33619968) != 0) {
            f9 = ViewDataBinding.safeUnbox(f17);
        } else {
            f9 = 0.0f;
        }
        float f8;
        if ((j7 & 33685504) != 0) {
            f8 = ViewDataBinding.safeUnbox(f18);
        } else {
            f8 = 0.0f;
        }
        long j4;
        // startTime is unboxed here and shown later in caloriesText.
        if ((j7 & 34078720) != 0) {
            j4 = ViewDataBinding.safeUnbox(l4);
        } else {
            j4 = 0;
        }
        int i4;
        // selected decides the bar chart's visibility: only true gives 0, and false or null gives
        // 8.
        if ((j7 & 34603008) != 0) {
            boolean o3 = ViewDataBinding.safeUnbox(bool3);
            if ((j7 & 34603008) != 0) {
                if (o3) {
                    j7 |= 2147483648L;
                } else {
                    j7 |= 1073741824;
                }
            }
            if (!o3) {
                i4 = 8;
            } else {
                i4 = 0;
            }
        } else {
            i4 = 0;
        }
        long j3;
        // endTime is unboxed here and shown later in distanceText.
        if ((j7 & 35651584) != 0) {
            j3 = ViewDataBinding.safeUnbox(l5);
        } else {
            j3 = 0;
        }
        int i5;
        // The mask 50331648 is 2^25 + 2^24, which is level's bit; level ends up in heartRateText.
        if ((j7 & 50331648) != 0) {
            i5 = ViewDataBinding.safeUnbox(num2);
        } else {
            i5 = 0;
        }
        // Bars and zone texts are handed to MultiSportListFragment's static helpers. setWeight
        // gets the unboxed float, and setHeartRateText gets the raw String, which may be null.
        if ((j7 & 33554464) != 0) {
            MultiSportListFragment.setWeight(this.scoreBar, f3);
        }
        if ((j7 & 33554440) != 0) {
            MultiSportListFragment.setHeartRateText(this.noteTextView, str3);
        }
        if ((j7 & 33587200) != 0) {
            MultiSportListFragment.setWeight(this.goalBar, f2);
        }
        // The mask 37748736 is 2^25 + 4194304, which is category's bit.
        if ((j7 & 37748736) != 0) {
            MultiSportListFragment.setHeartRateText(this.categoryTextView, str8);
        }
        if ((j7 & 34603008) != 0) {
            this.barChart.setVisibility(i4);
        }
        if ((j7 & 33554496) != 0) {
            this.barChartSeekBar.setVisibility(i2);
            this.lineChartSeekBar.setVisibility(i2);
        }
        if ((j7 & 33685504) != 0) {
            MultiSportListFragment.setWeight(this.progressBar, f8);
        }
        if ((j7 & 33554433) != 0) {
            MultiSportListFragment.setHeartRateText(this.subtitleTextView, str);
        }
        if ((j7 & 33619968) != 0) {
            MultiSportListFragment.setWeight(this.minBar, f9);
        }
        if ((j7 & 41943040) != 0) {
            MultiSportListFragment.setHeartRateText(this.labelTextView, str9);
        }
        if ((j7 & 33554448) != 0) {
            this.lineChart.setVisibility(i);
        }
        // recordId reaches splitValueAndUnit only when positive. The first part keeps full size
        // and the second shrinks to 30%. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
        // placed next to a span does not extend it.
        if ((j7 & 33554560) != 0) {
            TextView textView4 = this.durationText;
            CharSequence charSequence4;
            if (j5 <= 0) {
                charSequence4 = "--";
            } else {
                Pair<String, String> splitValueAndUnit = AppHelpersKt.splitValueAndUnit(j5);
                SpannableString spannableString2 = new SpannableString((CharSequence) splitValueAndUnit.getFirst());
                spannableString2.setSpan(new RelativeSizeSpan(1.0f), 0, spannableString2.length(), 33);
                SpannableString spannableString3 = new SpannableString((CharSequence) splitValueAndUnit.getSecond());
                spannableString3.setSpan(new RelativeSizeSpan(0.3f), 0, spannableString3.length(), 33);
                charSequence4 = TextUtils.concat(new CharSequence[]{spannableString2, spannableString3});
            }
            textView4.setText(charSequence4);
        }
        if ((j7 & 35651584) != 0) {
            TextView textView = this.distanceText;
            CharSequence charSequence3;
            if (j3 <= 0) {
                charSequence3 = "--";
            } else {
                Pair<String, String> pair;
                // Metric shows metres below 1000 and km above; otherwise metres below 805 and miles above
                if (ReflexPreferences.INSTANCE.isUnitsPreference()) {
                    if (j3 < 1000) {
                        pair = new Pair<>(String.valueOf(j3), "m");
                    } else {
                        // The divisor is 1000 raised to the integer part of log base 1000 of the
                        // value. For 2500 the log is 1.13, giving exponent 1 and divisor 1000. An
                        // exact multiple such as 3000 prints "3" via %d; 2500 leaves a remainder
                        // and prints "2.5" via %.1f.
                        double pow = ((double) 1000);
                        double log = (double) ((int) (Math.log((double) j3) / Math.log(pow)));
                        if (((double) j3) % Math.pow(pow, log) == 0.0d) {
                            Object[] objArr = {Long.valueOf(j3 / ((long) ((int) Math.pow(pow, log))))};
                            String format = String.format("%d", Arrays.copyOf(objArr, objArr.length));
                            pair = new Pair<>(format, "km");
                        } else {
                            Object[] objArr2 = {Double.valueOf(((double) j3) / Math.pow(pow, log))};
                            // %.1f rounds half-up and uses the default locale, so the decimal
                            // separator may be a comma.
                            String format2 = String.format("%.1f", Arrays.copyOf(objArr2, objArr2.length));
                            pair = new Pair<>(format2, "km");
                        }
                    }
                } else if (j3 < 805) {
                    // Below 805 the value prints as it is, with a unit text " m" that starts with
                    // a space, unlike the metric "m".
                    pair = new Pair<>(String.valueOf(j3), " m");
                } else {
                    // The exponent comes from log base 805, and the divisor is 1609 to that power.
                    // So 805 gives exponent 1 and 805/1609 ≈ 0.50, shown as "0.5" mi. 1609 divides
                    // exactly and shows "1", and 2000 shows "1.2".
                    double d = (double) 805;
                    double log2 = (double) ((int) (Math.log((double) j3) / Math.log(d)));
                    if (((double) j3) % Math.pow(1609.0d, log2) == 0.0d) {
                        Object[] objArr3 = {Integer.valueOf((int) (((double) j3) / Math.pow(1609.0d, log2)))};
                        String format3 = String.format("%d", Arrays.copyOf(objArr3, objArr3.length));
                        pair = new Pair<>(format3, "mi");
                    } else {
                        Object[] objArr4 = {Double.valueOf(((double) j3) / Math.pow(1609.0d, log2))};
                        String format4 = String.format("%.1f", Arrays.copyOf(objArr4, objArr4.length));
                        pair = new Pair<>(format4, "mi");
                    }
                }
                // The chosen pair gets the same full-size value and 30% unit split as the duration
                // tile.
                SpannableString spannableString4 = new SpannableString((CharSequence) pair.getFirst());
                spannableString4.setSpan(new RelativeSizeSpan(1.0f), 0, spannableString4.length(), 33);
                SpannableString spannableString5 = new SpannableString((CharSequence) pair.getSecond());
                spannableString5.setSpan(new RelativeSizeSpan(0.3f), 0, spannableString5.length(), 33);
                charSequence3 = TextUtils.concat(new CharSequence[]{spannableString4, spannableString5});
            }
            textView.setText(charSequence3);
        }
        if ((j7 & 34078720) != 0) {
            TextView textView2 = this.caloriesText;
            CharSequence charSequence;
            if (j4 <= 0) {
                charSequence = "--";
            } else {
                // startTime is formatted by formatCalories only when positive; the returned pair
                // is then split into a full-size and a 30% part.
                Pair<String, String> formatCalories = AppHelpersKt.formatCalories(j4);
                SpannableString spannableString8 = new SpannableString((CharSequence) formatCalories.getFirst());
                spannableString8.setSpan(new RelativeSizeSpan(1.0f), 0, spannableString8.length(), 33);
                SpannableString spannableString9 = new SpannableString((CharSequence) formatCalories.getSecond());
                spannableString9.setSpan(new RelativeSizeSpan(0.3f), 0, spannableString9.length(), 33);
                charSequence = TextUtils.concat(new CharSequence[]{spannableString8, spannableString9});
            }
            textView2.setText(charSequence);
        }
        // A positive level shows as its number followed by the SpannableString that applySpan
        // returns for "bpm", with that second part shrunk to 30%. A level of zero, a negative
        // level or null shows "--".
        if ((j7 & 50331648) != 0) {
            TextView textView5 = this.heartRateText;
            CharSequence charSequence5;
            if (i5 <= 0) {
                charSequence5 = "--";
            } else {
                SpannableString spannableString = new SpannableString(String.valueOf(i5));
                SpannableString a = MiscUtils.applySpan(spannableString, new RelativeSizeSpan(1.0f), 0, 33, "bpm");
                a.setSpan(new RelativeSizeSpan(0.3f), 0, a.length(), 33);
                charSequence5 = TextUtils.concat(new CharSequence[]{spannableString, a});
            }
            textView5.setText(charSequence5);
        }
        // avgPace has no "--" case. Null becomes an empty string, so the tile is blank whenever
        // avgPace is unset.
        if ((j7 & 33554436) != 0) {
            TextView textView6 = this.avgPaceText;
            SpannableString spannableString10 = new SpannableString(str2 == null ? "" : str2);
            SpannableString a4 = MiscUtils.applySpan(spannableString10, new RelativeSizeSpan(1.0f), 0, 33, "");
            a4.setSpan(new RelativeSizeSpan(0.3f), 0, a4.length(), 33);
            textView6.setText(TextUtils.concat(new CharSequence[]{spannableString10, a4}));
        }
        // duration counts seconds. Values from 1 to 59 show as seconds, and 60 and up show as
        // minutes rounded up: 61 gives ceil(1.02) = "2 min", and 120 also gives "2 min".
        if ((j7 & 33570816) != 0) {
            TextView textView3 = this.paceText;
            CharSequence charSequence2;
            if (j6 <= 0) {
                charSequence2 = "--";
            } else if (j6 < 60) {
                SpannableString spannableString6 = new SpannableString(String.valueOf(j6));
                SpannableString a2 = MiscUtils.applySpan(spannableString6, new RelativeSizeSpan(1.0f), 0, 33, " Sec");
                a2.setSpan(new RelativeSizeSpan(0.3f), 0, a2.length(), 33);
                charSequence2 = TextUtils.concat(new CharSequence[]{spannableString6, a2});
            } else {
                int ceil = (int) ((float) Math.ceil((double) (((float) j6) / 60.0f)));
                SpannableString spannableString7 = new SpannableString(String.valueOf(ceil));
                SpannableString a3 = MiscUtils.applySpan(spannableString7, new RelativeSizeSpan(1.0f), 0, 33, " min");
                a3.setSpan(new RelativeSizeSpan(0.3f), 0, a3.length(), 33);
                charSequence2 = TextUtils.concat(new CharSequence[]{spannableString7, a3});
            }
            textView3.setText(charSequence2);
        }
        if ((j7 & 33555456) != 0) {
            MultiSportListFragment.setWeight(this.maxBar, f4);
        }
        if ((j7 & 33816576) != 0) {
            MultiSportListFragment.setHeartRateText(this.unitTextView, str7);
        }
        // timeText and dateText go to TextViewBindingAdapter.setText without any formatting.
        if ((j7 & 33554944) != 0) {
            TextViewBindingAdapter.setText(this.timeTextView, str4);
        }
        if ((j7 & 33558528) != 0) {
            TextViewBindingAdapter.setText(this.dateTextView, str5);
        }
        if ((j7 & 33554434) != 0) {
            MultiSportListFragment.setWeight(this.averageBar, f);
        }
        if ((j7 & 33562624) != 0) {
            MultiSportListFragment.setHeartRateText(this.valueTextView, str6);
        }
    }

    /**
     * Sets only the full-refresh bit and drops any single-variable bits, which it covers because
     * every mask includes it. requestRebind then schedules executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 33554432;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set. That includes the all-ones start value and the 2^25 bit
     * until the first pass clears it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Every setter follows the same order: store the field, OR its bit into dirtyFlags under the
     * lock, call notifyChange, then requestRebind. There is no equality check, so setting the same
     * value again still marks the bit and rebinds. average uses bit 2 and feeds averageBar.
     */
    @Override
    public final void setAverage(Float f) {
        this.average = f;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * category uses bit 4194304 (2^22) and feeds categoryTextView.
     */
    @Override
    public final void setCategory(String str) {
        this.category = str;
        synchronized (this) {
            this.dirtyFlags |= 4194304;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * dateText is also reached through setDate; it uses bit 4096 and feeds dateTextView.
     */
    public final void setDateText(String str) {
        this.dateText = str;
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * duration uses bit 16384 and drives paceText, not durationText.
     */
    @Override
    public final void setDuration(Long l2) {
        this.duration = l2;
        synchronized (this) {
            this.dirtyFlags |= 16384;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * endTime uses bit 2097152 and drives distanceText.
     */
    @Override
    public final void setEndTime(Long l2) {
        this.endTime = l2;
        synchronized (this) {
            this.dirtyFlags |= 2097152;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * enabled uses bit 16 and controls the line chart's visibility.
     */
    @Override
    public final void setEnabled(Boolean bool) {
        this.enabled = bool;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * goal uses bit 32768 and sets goalBar's weight.
     */
    @Override
    public final void setGoal(Float f) {
        this.goal = f;
        synchronized (this) {
            this.dirtyFlags |= 32768;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * label uses bit 8388608 and feeds labelTextView.
     */
    @Override
    public final void setLabel(String str) {
        this.label = str;
        synchronized (this) {
            this.dirtyFlags |= 8388608;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * level uses bit 16777216 (2^24) and drives heartRateText.
     */
    @Override
    public final void setLevel(Integer num) {
        this.level = num;
        synchronized (this) {
            this.dirtyFlags |= 16777216;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * maxValue is also reached through setMax; it uses bit 1024 and sets maxBar's weight.
     */
    public final void setMaxValue(Float f) {
        this.maxValue = f;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * minValue is also reached through setMin; it uses bit 65536 and sets minBar's weight.
     */
    public final void setMinValue(Float f) {
        this.minValue = f;
        synchronized (this) {
            this.dirtyFlags |= 65536;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * note uses bit 8 and feeds noteTextView.
     */
    @Override
    public final void setNote(String str) {
        this.note = str;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * progress uses bit 131072 and sets progressBar's weight.
     */
    @Override
    public final void setProgress(Float f) {
        this.progress = f;
        synchronized (this) {
            this.dirtyFlags |= 131072;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * recordId uses bit 128 and drives durationText.
     */
    @Override
    public final void setRecordId(Long l2) {
        this.recordId = l2;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * score uses bit 32 and sets scoreBar's weight.
     */
    @Override
    public final void setScore(Float f) {
        this.score = f;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * selected uses bit 1048576 and controls the bar chart's visibility.
     */
    @Override
    public final void setSelected(Boolean bool) {
        this.selected = bool;
        synchronized (this) {
            this.dirtyFlags |= 1048576;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * startTime uses bit 524288 and drives caloriesText.
     */
    @Override
    public final void setStartTime(Long l2) {
        this.startTime = l2;
        synchronized (this) {
            this.dirtyFlags |= 524288;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * subtitle uses bit 1, the lowest bit, and feeds subtitleTextView.
     */
    @Override
    public final void setSubtitle(String str) {
        this.subtitle = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * timeText is also reached through setTime; it uses bit 512 and feeds timeTextView.
     */
    public final void setTimeText(String str) {
        this.timeText = str;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * avgPace is also reached through setTitle; it uses bit 4 and feeds avgPaceText.
     */
    public final void setAvgPace(String str) {
        this.avgPace = str;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * unit uses bit 262144 and feeds unitTextView.
     */
    @Override
    public final void setUnit(String str) {
        this.unit = str;
        synchronized (this) {
            this.dirtyFlags |= 262144;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * valueText is also reached through setValue; it uses bit 8192 and feeds valueTextView.
     */
    public final void setValueText(String str) {
        this.valueText = str;
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * visible uses bit 64 and controls both seek bars.
     */
    @Override
    public final void setVisible(Boolean bool) {
        this.visible = bool;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyChange();
        requestRebind();
    }

  /**
   * Returns false for every id, so generic setVariable calls never reach this binding's values.
   * Only the typed setters change them.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * No observable fields are registered here, so every field-change callback is reported as
   * unhandled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    // The base's variables under this layout's names.
    @Override
    public final void setTitle(String str) { setAvgPace(str); }

    /**
     * The base's time variable lands in timeText and timeTextView.
     */
    @Override
    public final void setTime(String str) { setTimeText(str); }

    /**
     * The base's date variable lands in dateText and dateTextView.
     */
    @Override
    public final void setDate(String str) { setDateText(str); }

    /**
     * The base's value variable lands in valueText and valueTextView.
     */
    @Override
    public final void setValue(String str) { setValueText(str); }

    /**
     * The base's min variable becomes minBar's weight.
     */
    @Override
    public final void setMin(Float f) { setMinValue(f); }

    /**
     * The base's max variable becomes maxBar's weight.
     */
    @Override
    public final void setMax(Float f) { setMaxValue(f); }
}
