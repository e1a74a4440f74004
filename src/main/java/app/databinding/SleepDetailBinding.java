/*
 * Binds sleep figures and a time-scale choice onto the TextViews of the sleep detail screen, on
 * top of the views that SleepChartBinding holds. The constructor maps 67 view slots through
 * BOUND_VIEW_INDEXES, passes most of them to the superclass, keeps seven labels itself and then
 * asks for a first full pass. Ten typed setters each store a value, mark a bit and request a
 * rebind. executeBindings() later takes and clears the bits under the instance lock and rewrites
 * only the views those bits reach. It formats minute counts as spanned hour and minute text and
 * picks day or average label strings from the TimeScale.
 */
package app.databinding;

import androidx.core.content.res.ResourcesCompat;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.button.MaterialButton;

import com.titan.smartworld.R;
import app.callbacks.DurationTextFormatter;
import app.media.StyledTypefaceSpan;
import app.model.TimeScale;
import app.settings.MiscUtils;
import caldabex.reflex.widget.SleepDetailsView;
import caldabex.reflex.widget.SummarySwitch;
import caldabex.reflex.widget.TimeRulerView;

/**
 * View holder for the sleep detail screen. Each setter stores its value and sets one bit in
 * dirtyFlags; executeBindings() redraws only the views whose mask overlaps a set bit, and bit 1024 forces all of
 * them.
 */
public final class SleepDetailBinding extends SleepChartBinding {
    /**
     * Maps layout view ids to slots 17 through 66 of the boundViews array, 67 slots in all, which
     * matches the count passed to mapBindings; the constructor also reads slots 0 to 16, which
     * this table does not list.
     */
    public static final SparseIntArray BOUND_VIEW_INDEXES;
    /**
     * Bit meanings: 1 deep sleep, 2 subtitle, 4 title, 8 awake, 16 sleepHours, 32 bedHour, 64
     * sleepMinutes, 128 light sleep, 256 wakeHour, 512 sleep session; the setters,
     * hasPendingBindings(), invalidateAll() and executeBindings() touch it inside
     * synchronized(this).
     */
    public long dirtyFlags;
    /**
     * These seven views come from slots 1, 10, 2, 3, 4, 5 and 8, in declaration order, and only
     * this class binds them; they are not passed to SleepChartBinding.
     */
    public final TextView totalSleepLabel;
    public final TextView lightSleepLabel;
    public final TextView totalSleepValue;
    public final TextView goalLabel;
    public final TextView goalValue;
    public final TextView durationValue;
    public final TextView deepSleepLabel;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        BOUND_VIEW_INDEXES = sparseIntArray;
        sparseIntArray.put(R.id.scroll_view, 17);
        BOUND_VIEW_INDEXES.put(R.id.dayGoalIcon, 18);
        BOUND_VIEW_INDEXES.put(R.id.back_button, 19);
        BOUND_VIEW_INDEXES.put(R.id.guideline_v_45, 20);
        BOUND_VIEW_INDEXES.put(R.id.line, 21);
        BOUND_VIEW_INDEXES.put(R.id.icon, 22);
        BOUND_VIEW_INDEXES.put(R.id.title, 23);
        BOUND_VIEW_INDEXES.put(R.id.date_text, 24);
        BOUND_VIEW_INDEXES.put(R.id.previous_icon, 25);
        BOUND_VIEW_INDEXES.put(R.id.next_icon, 26);
        BOUND_VIEW_INDEXES.put(R.id.calendar, 27);
        BOUND_VIEW_INDEXES.put(R.id.summarySwitch, 28);
        BOUND_VIEW_INDEXES.put(R.id.total_sleep_layout, 29);
        BOUND_VIEW_INDEXES.put(R.id.total_sleep_guideline, 30);
        BOUND_VIEW_INDEXES.put(R.id.daily_goal_layout, 31);
        BOUND_VIEW_INDEXES.put(R.id.daily_goal_guideline, 32);
        BOUND_VIEW_INDEXES.put(R.id.sleep_debt_layout, 33);
        BOUND_VIEW_INDEXES.put(R.id.sleep_debt_guideline, 34);
        BOUND_VIEW_INDEXES.put(R.id.sleep_debt_tv, 35);
        BOUND_VIEW_INDEXES.put(R.id.sleep_debt_info, 36);
        BOUND_VIEW_INDEXES.put(R.id.graph_layout, 37);
        BOUND_VIEW_INDEXES.put(R.id.goal_line_view, 38);
        BOUND_VIEW_INDEXES.put(R.id.chart, 39);
        BOUND_VIEW_INDEXES.put(R.id.details_view, 40);
        BOUND_VIEW_INDEXES.put(R.id.ruler_view, 41);
        BOUND_VIEW_INDEXES.put(R.id.high_light_seek_bar, 42);
        BOUND_VIEW_INDEXES.put(R.id.spindle_seek_bar, 43);
        BOUND_VIEW_INDEXES.put(R.id.scroll_seek_bar, 44);
        BOUND_VIEW_INDEXES.put(R.id.guide_line_v_15, 45);
        BOUND_VIEW_INDEXES.put(R.id.guide_line_v_07, 46);
        BOUND_VIEW_INDEXES.put(R.id.guide_line_v_92, 47);
        BOUND_VIEW_INDEXES.put(R.id.summary_layout, 48);
        BOUND_VIEW_INDEXES.put(R.id.summary_guide_line_v_1, 49);
        BOUND_VIEW_INDEXES.put(R.id.summary_guide_line_v_90, 50);
        BOUND_VIEW_INDEXES.put(R.id.deep_sleep_percent_layout, 51);
        BOUND_VIEW_INDEXES.put(R.id.deep_sleep_percent, 52);
        BOUND_VIEW_INDEXES.put(R.id.light_sleep_percent_layout, 53);
        BOUND_VIEW_INDEXES.put(R.id.light_sleep_percent, 54);
        BOUND_VIEW_INDEXES.put(R.id.awake_sleep_percent_layout, 55);
        BOUND_VIEW_INDEXES.put(R.id.awake_sleep_percent, 56);
        BOUND_VIEW_INDEXES.put(R.id.rem_sleep_percent_layout, 57);
        BOUND_VIEW_INDEXES.put(R.id.rem_sleep_percent, 58);
        BOUND_VIEW_INDEXES.put(R.id.sleep_score_info, 59);
        BOUND_VIEW_INDEXES.put(R.id.legend_view, 60);
        BOUND_VIEW_INDEXES.put(R.id.deep_sleep_text, 61);
        BOUND_VIEW_INDEXES.put(R.id.light_sleep_text, 62);
        BOUND_VIEW_INDEXES.put(R.id.awake_sleep_text, 63);
        BOUND_VIEW_INDEXES.put(R.id.rem_step_text, 64);
        BOUND_VIEW_INDEXES.put(R.id.edit_button, 65);
        BOUND_VIEW_INDEXES.put(R.id.recycle_view, 66);
    }

    public SleepDetailBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 67-entry array from the inflated hierarchy using BOUND_VIEW_INDEXES;
        // null is passed for the included-layouts argument.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 67, null, BOUND_VIEW_INDEXES));
    }

    private SleepDetailBinding(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // The arguments are positional, so their order and casts must match SleepChartBinding's
        // constructor exactly; a wrong slot or type fails with a ClassCastException when the
        // binding is built.
        super(bindingComponent, view, (View) boundViews[56], (TextView) boundViews[11], (ImageView) boundViews[19], (ImageView) boundViews[27], (CombinedChart) boundViews[39], (ConstraintLayout) boundViews[0], (TextView) boundViews[24], (ImageView) boundViews[18], (View) boundViews[52], (TextView) boundViews[7], (SleepDetailsView) boundViews[40], (MaterialButton) boundViews[65], (View) boundViews[38], (SeekBar) boundViews[42], (View) boundViews[54], (TextView) boundViews[9], (ImageView) boundViews[26], (ImageView) boundViews[25], (View) boundViews[58], (LinearLayout) boundViews[57], (TextView) boundViews[13], (TextView) boundViews[64], (TimeRulerView) boundViews[41], (View) boundViews[44], (ScrollView) boundViews[17], (ImageView) boundViews[36], (ImageView) boundViews[59], (TextView) boundViews[16], (TextView) boundViews[15], (SeekBar) boundViews[43], (SummarySwitch) boundViews[28], (TextView) boundViews[12], (TextView) boundViews[14], (TextView) boundViews[6]);
        // -1 sets every bit until invalidateAll() below replaces it with 1024.
        this.dirtyFlags = -1L;
        // Every view this binding writes text into, 16 in all, has its tag reset to null here,
        // both the superclass views and the seven kept below.
        this.dateText.setTag((Object) null);
        this.durationText.setTag((Object) null);
        this.startText.setTag((Object) null);
        TextView textView = (TextView) boundViews[1];
        this.totalSleepLabel = textView;
        textView.setTag((Object) null);
        TextView textView2 = (TextView) boundViews[10];
        this.lightSleepLabel = textView2;
        textView2.setTag((Object) null);
        TextView textView3 = (TextView) boundViews[2];
        this.totalSleepValue = textView3;
        textView3.setTag((Object) null);
        TextView textView4 = (TextView) boundViews[3];
        this.goalLabel = textView4;
        textView4.setTag((Object) null);
        TextView textView5 = (TextView) boundViews[4];
        this.goalValue = textView5;
        textView5.setTag((Object) null);
        TextView textView6 = (TextView) boundViews[5];
        this.durationValue = textView6;
        textView6.setTag((Object) null);
        TextView textView7 = (TextView) boundViews[8];
        this.deepSleepLabel = textView7;
        textView7.setTag((Object) null);
        this.axisStartText.setTag((Object) null);
        this.hourText.setTag((Object) null);
        this.minuteText.setTag((Object) null);
        this.summaryText.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.footerText.setTag((Object) null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be looked up
        // again from that view.
        view.setTag(R.id.dataBinding, this);
        // Sets bit 1024 and requests a rebind, so the first executeBindings() fills every view
        // from whatever values are set by then.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        // The bits are read and cleared in one locked step, so a setter that runs during this pass
        // marks its bit for the next pass and the change is not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The fields are copied to locals once, so every view in this pass sees the same set of
        // values.
        Integer deepSleepMinutes = this.deepSleepMinutes;
        String subtitleText = this.subtitle;
        String titleText = this.title;
        Integer awakeMinutes = this.awakeMinutes;
        Integer sleepHours = this.sleepHours;
        Integer bedHour = this.bedHour;
        Integer sleepMinutes = this.sleepMinutes;
        Integer lightSleepMinutes = this.lightSleepMinutes;
        Integer wakeHour = this.wakeHour;
        TimeScale timeScale = this.sleepSession;
        // Each value is unboxed only when a mask that uses it is hit, and safeUnbox turns null
        // into 0, which the spanned formatters below show as --. For example, 1025 is 1024|1, so
        // deep sleep is read on a full pass or after setDeepSleepMinutes.
        int deepSleepValue = (flags & 1025) != 0 ? ViewDataBinding.safeUnbox(deepSleepMinutes) : 0;
        // 1544 is 1024|512|8 and 1664 is 1024|512|128, so goalValue and durationValue are also
        // redrawn when the sleep session changes, although their text is built without timeScale.
        int awakeValue = (flags & 1544) != 0 ? ViewDataBinding.safeUnbox(awakeMinutes) : 0;
        int sleepHoursValue = (flags & 1040) != 0 ? ViewDataBinding.safeUnbox(sleepHours) : 0;
        int bedHourValue = (flags & 1056) != 0 ? ViewDataBinding.safeUnbox(bedHour) : 0;
        int sleepMinutesValue = (flags & 1088) != 0 ? ViewDataBinding.safeUnbox(sleepMinutes) : 0;
        int lightSleepValue = (flags & 1664) != 0 ? ViewDataBinding.safeUnbox(lightSleepMinutes) : 0;
        int wakeHourValue = (flags & 1280) != 0 ? ViewDataBinding.safeUnbox(wakeHour) : 0;
        // bedHour, sleepMinutes and wakeHour go through DurationTextFormatter into dateText,
        // durationText and startText; the mask for each is 1024 plus that value's own bit, 32, 64
        // or 256.
        if ((flags & 1056) != 0) {
            DurationTextFormatter.setDurationText(this.dateText, bedHourValue);
        }
        if ((flags & 1088) != 0) {
            DurationTextFormatter.setDurationText(this.durationText, sleepMinutesValue);
        }
        if ((flags & 1280) != 0) {
            DurationTextFormatter.setDurationText(this.startText, wakeHourValue);
        }
        // Runs on a session change (512) or a full pass. A switch on a null TimeScale throws
        // NullPointerException, so sleepSession must be set before any pass that carries these
        // bits, the first full pass included. Any constant other than DAY, WEEK or MONTH reaches a
        // default branch and throws IllegalStateException.
        if ((flags & 1536) != 0) {
            // Labels use the single-day wording for a day and the average wording otherwise
            int totalSleepRes;
            switch (timeScale) {
                case DAY:
                    totalSleepRes = R.string.total_sleep;
                    break;
                case WEEK:
                case MONTH:
                    totalSleepRes = R.string.avg_sleep;
                    break;
                default:
                    throw new IllegalStateException();
            }
            this.totalSleepLabel.setText(this.totalSleepLabel.getContext().getString(totalSleepRes));
            int lightSleepRes;
            switch (timeScale) {
                case DAY:
                    lightSleepRes = R.string.light_sleep;
                    break;
                case WEEK:
                case MONTH:
                    lightSleepRes = R.string.avg_light_sleep;
                    break;
                default:
                    throw new IllegalStateException();
            }
            this.lightSleepLabel.setText(this.lightSleepLabel.getContext().getString(lightSleepRes));
            // The goal label is the only one of the seven with three distinct strings: daily, week
            // and month goal.
            int goalRes;
            switch (timeScale) {
                case DAY:
                    goalRes = R.string.daily_goal;
                    break;
                case WEEK:
                    goalRes = R.string.week_goal;
                    break;
                case MONTH:
                    goalRes = R.string.month_goal;
                    break;
                default:
                    throw new IllegalStateException();
            }
            this.goalLabel.setText(this.goalLabel.getContext().getString(goalRes));
            int deepSleepRes;
            switch (timeScale) {
                case DAY:
                    deepSleepRes = R.string.deep_sleep;
                    break;
                case WEEK:
                case MONTH:
                    deepSleepRes = R.string.avg_deep_sleep;
                    break;
                default:
                    throw new IllegalStateException();
            }
            this.deepSleepLabel.setText(this.deepSleepLabel.getContext().getString(deepSleepRes));
            // The sleep-score string is written into hourText, the awake string into summaryText
            // and the REM string into statusText.
            int sleepScoreRes;
            switch (timeScale) {
                case DAY:
                    sleepScoreRes = R.string.sleep_score;
                    break;
                case WEEK:
                case MONTH:
                    sleepScoreRes = R.string.avg_sleep_score;
                    break;
                default:
                    throw new IllegalStateException();
            }
            this.hourText.setText(this.hourText.getContext().getString(sleepScoreRes));
            int awakeRes;
            switch (timeScale) {
                case DAY:
                    awakeRes = R.string.awake;
                    break;
                case WEEK:
                case MONTH:
                    awakeRes = R.string.awake_avg;
                    break;
                default:
                    throw new IllegalStateException();
            }
            this.summaryText.setText(this.summaryText.getContext().getString(awakeRes));
            int remSleepRes;
            switch (timeScale) {
                case DAY:
                    remSleepRes = R.string.rem_sleep;
                    break;
                case WEEK:
                case MONTH:
                    remSleepRes = R.string.avg_rem_sleep;
                    break;
                default:
                    throw new IllegalStateException();
            }
            this.statusText.setText(this.statusText.getContext().getString(remSleepRes));
        }
        // The value is treated as a count of minutes. 135 gives hours 2 and minutes 15, shown as
        // 2, hr, 15, min; 45 gives hours 0 and shows only 45 min; 120 gives minutes 0 and shows
        // only 2 hr. A value of 0 or below, or null, shows --.
        if ((flags & 1040) != 0) {
            // Hours and minutes; a zero hour part or a zero minute part is left out
            TextView view = this.totalSleepValue;
            if (sleepHoursValue <= 0) {
                view.setText("--");
            } else {
                int hours = sleepHoursValue / 60;
                int minutes = sleepHoursValue % 60;
                SpannableString hourDigits = new SpannableString(String.valueOf(hours));
                // The suffix string that applySpan returns is then shrunk to 0.3 of the text size
                // and set in oswald_light across its whole length; flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                SpannableString hourSuffix = MiscUtils.applySpan(hourDigits, new RelativeSizeSpan(1.0F), 0, 33, "hr");
                hourSuffix.setSpan(new RelativeSizeSpan(0.3F), 0, hourSuffix.length(), 33);
                // ResourcesCompat.getFont is called for each suffix on every pass that reaches
                // this block.
                hourSuffix.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(view.getContext(), R.font.oswald_light)), 0, hourSuffix.length(), 33);
                SpannableString minuteDigits = new SpannableString(String.valueOf(minutes));
                SpannableString minuteSuffix = MiscUtils.applySpan(minuteDigits, new RelativeSizeSpan(1.0F), 0, 33, "min");
                minuteSuffix.setSpan(new RelativeSizeSpan(0.3F), 0, minuteSuffix.length(), 33);
                minuteSuffix.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(view.getContext(), R.font.oswald_light)), 0, minuteSuffix.length(), 33);
                view.setText(hours == 0 ? TextUtils.concat(minuteDigits, minuteSuffix)
                        : hours > 0 && minutes == 0 ? TextUtils.concat(hourDigits, hourSuffix)
                        : TextUtils.concat(hourDigits, hourSuffix, minuteDigits, minuteSuffix));
            }
        }
        // goalValue shows the awake minutes as whole hours and drops the remainder. 150 becomes 2
        // hr, and 30 becomes 0 hr, because only a value of 0 or below shows --.
        if ((flags & 1544) != 0) {
            // Whole hours only
            TextView view = this.goalValue;
            CharSequence text;
            if (awakeValue <= 0) {
                text = "--";
            } else {
                int hours = awakeValue / 60;
                SpannableString hourDigits = new SpannableString(String.valueOf(hours));
                SpannableString hourSuffix = MiscUtils.applySpan(hourDigits, new RelativeSizeSpan(1.0F), 0, 33, "hr");
                hourSuffix.setSpan(new RelativeSizeSpan(0.3F), 0, hourSuffix.length(), 33);
                hourSuffix.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(view.getContext(), R.font.oswald_light)), 0, hourSuffix.length(), 33);
                text = TextUtils.concat(hourDigits, hourSuffix);
            }
            view.setText(text);
        }
        // Uses the same hour and minute split as totalSleepValue, applied to light-sleep minutes:
        // 75 gives 1 hr 15 min, and 40 gives 40 min.
        if ((flags & 1664) != 0) {
            TextView view = this.durationValue;
            CharSequence text;
            if (lightSleepValue <= 0) {
                text = "--";
            } else {
                int hours = lightSleepValue / 60;
                int minutes = lightSleepValue % 60;
                SpannableString hourDigits = new SpannableString(String.valueOf(hours));
                SpannableString hourSuffix = MiscUtils.applySpan(hourDigits, new RelativeSizeSpan(1.0F), 0, 33, "hr");
                hourSuffix.setSpan(new RelativeSizeSpan(0.3F), 0, hourSuffix.length(), 33);
                hourSuffix.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(view.getContext(), R.font.oswald_light)), 0, hourSuffix.length(), 33);
                SpannableString minuteDigits = new SpannableString(String.valueOf(minutes));
                SpannableString minuteSuffix = MiscUtils.applySpan(minuteDigits, new RelativeSizeSpan(1.0F), 0, 33, "min");
                minuteSuffix.setSpan(new RelativeSizeSpan(0.3F), 0, minuteSuffix.length(), 33);
                minuteSuffix.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(view.getContext(), R.font.oswald_light)), 0, minuteSuffix.length(), 33);
                text = hours == 0 ? TextUtils.concat(minuteDigits, minuteSuffix)
                        : hours > 0 && minutes == 0 ? TextUtils.concat(hourDigits, hourSuffix)
                        : TextUtils.concat(hourDigits, hourSuffix, minuteDigits, minuteSuffix);
            }
            view.setText(text);
        }
        // Deep-sleep minutes go through the same DurationTextFormatter as the three time texts
        // above, into axisStartText.
        if ((flags & 1025) != 0) {
            DurationTextFormatter.setDurationText(this.axisStartText, deepSleepValue);
        }
        // subtitle fills minuteText and title fills footerText through
        // TextViewBindingAdapter.setText, on bits 2 and 4 respectively.
        if ((flags & 1026) != 0) {
            TextViewBindingAdapter.setText(this.minuteText, subtitleText);
        }
        if ((flags & 1028) != 0) {
            TextViewBindingAdapter.setText(this.footerText, titleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Bit 1024 marks every binding as dirty
        synchronized (this) {
            // This overwrites the bits instead of ORing into them, so bits set earlier are
            // dropped; nothing is lost, because every mask in executeBindings() includes 1024.
            this.dirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public void setAwakeMinutes(Integer num) {
        this.awakeMinutes = num;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setBedHour(Integer num) {
        // Bit 32 reaches dateText only.
        this.bedHour = num;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setDeepSleepMinutes(Integer num) {
        // Bit 1 reaches axisStartText only.
        this.deepSleepMinutes = num;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setLightSleepMinutes(Integer num) {
        // Bit 128 redraws durationValue, which shows light sleep as hours and minutes.
        this.lightSleepMinutes = num;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setSleepHours(Integer num) {
        // The value is read as minutes: executeBindings() divides it by 60 for totalSleepValue.
        this.sleepHours = num;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setSleepMinutes(Integer num) {
        // Bit 64 reaches durationText only, not durationValue, which follows light sleep.
        this.sleepMinutes = num;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setSleepSession(TimeScale timeScale) {
        // Bit 512 rewrites all seven label switches and also redraws goalValue and durationValue;
        // pass DAY, WEEK or MONTH, never null.
        this.sleepSession = timeScale;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setSubtitle(String str) {
        this.subtitle = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setWakeHour(Integer num) {
        // Bit 256 reaches startText only.
        this.wakeHour = num;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyChange();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
