/*
 * Binds three goal objects and a subtitle string to a summary layout of sleep, steps and
 * multi-sport cards. Each typed setter stores its value, ORs in its own dirty bit, notifies
 * listeners and schedules a rebind. executeBindings() then swaps out the flags under the lock and
 * reads each goal's achieved and target numbers only for the groups whose mask matches. The sleep
 * and multi-sport achieved values become styled duration text built here, while both targets and
 * both steps numbers go through ViewHelper.
 */
package app.databinding;

import androidx.core.content.res.ResourcesCompat;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fitness.MultiSportGoal;
import app.fitness.SleepGoal;
import app.fitness.StepsGoal;
import app.media.StyledTypefaceSpan;
import app.media2.ViewHelper;
import app.settings.MiscUtils;
import android.util.Pair;
import com.titan.smartworld.R;
import caldabex.reflex.widget.ProgressCircle;

/**
 * Dirty bits: 1 monthlyStats, 2 yearlyStats, 4 subtitle, 8 dailyStats, and 16 set by invalidateAll() to force
 * every group. Each mask in executeBindings() pairs one variable bit with 16; for example, 0x11 is the sleep
 * group.
 */
public final class SummaryBinding extends StatsBinding {

    /**
     * Id-to-slot table for mapBindings(). Slots 8 to 24 hold views found by id: the guidelines,
     * the three data cards, their progress circles and their icons.
     */
    public static final SparseIntArray sViewsWithIds;

    // fields
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.summary_view, 8);
        sViewsWithIds.put(R.id.guideline_v_18, 9);
        sViewsWithIds.put(R.id.guideline_v_50, 10);
        sViewsWithIds.put(R.id.guideline_v_82, 11);
        sViewsWithIds.put(R.id.guideline_h_36, 12);
        sViewsWithIds.put(R.id.guideline_h_40, 13);
        sViewsWithIds.put(R.id.guideline_v_65, 14);
        sViewsWithIds.put(R.id.guideline_v_60, 15);
        sViewsWithIds.put(R.id.sleep_data, 16);
        sViewsWithIds.put(R.id.progress_bar_sleep, 17);
        sViewsWithIds.put(R.id.sleep_summary_icon, 18);
        sViewsWithIds.put(R.id.steps_data, 19);
        sViewsWithIds.put(R.id.progress_bar_steps, 20);
        sViewsWithIds.put(R.id.steps_summary_icon, 21);
        sViewsWithIds.put(R.id.multisport_data, 22);
        sViewsWithIds.put(R.id.progress_bar_multisport, 23);
        sViewsWithIds.put(R.id.multisport_img, 24);
    }

    public SummaryBinding(DataBindingComponent component, View root) {
        // 25 slots. Slots 0 to 7 are not in sViewsWithIds, so mapBindings() locates them by their
        // binding tags.
        this(component, root, mapBindings(component, root, 25, null, sViewsWithIds));
    }

    private SummaryBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments are positional and many share a type (seven TextViews, four ConstraintLayouts,
        // three ProgressCircles). A swapped index compiles but binds the wrong view.
        super(component, root, (TextView) bindings[5], (ConstraintLayout) bindings[22], (TextView) bindings[6],
                (ConstraintLayout) bindings[0], (ProgressCircle) bindings[23], (ProgressCircle) bindings[17],
                (ProgressCircle) bindings[20], (TextView) bindings[1], (ConstraintLayout) bindings[16],
                (TextView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[19],
                (TextView) bindings[4], (TextView) bindings[7]);
        this.multisportValue.setTag(null);
        this.multisportLabel.setTag(null);
        this.secondCard.setTag(null);
        this.sleepValue.setTag(null);
        this.sleepLabel.setTag(null);
        this.stepsValue.setTag(null);
        this.stepsLabel.setTag(null);
        this.summary.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding, so it can be looked up
        // from that view.
        root.setTag(R.id.dataBinding, this);
        // Bit 16 forces every group on the first pass, whatever the variables hold at that moment.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // notifyChange() signals a change to all properties at once rather than naming one, and
        // the views themselves update only in the scheduled pass.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setDailyStats(MultiSportGoal dailyStats) {
        this.dailyStats = dailyStats;
        synchronized (this) {
            // Only the multi-sport group, mask 0x18, reacts to this bit.
            mDirtyFlags |= 8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setMonthlyStats(SleepGoal monthlyStats) {
        this.monthlyStats = monthlyStats;
        synchronized (this) {
            // The sleep group reads its target and achieved values from this SleepGoal.
            mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setYearlyStats(StepsGoal yearlyStats) {
        this.yearlyStats = yearlyStats;
        synchronized (this) {
            // The steps group reads both of its numbers from this StepsGoal.
            mDirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Example: setDailyStats() then setSubtitle() before a pass leaves flags at 12. That
            // matches 0x18 and 0x14 but not 0x11 or 0x12, so only the multi-sport and summary
            // views change.
            mDirtyFlags = 0;
        }
        // Fields are copied after the flags are cleared, so a setter racing with this pass raises
        // a new bit and triggers another pass.
        SleepGoal monthlyStats = this.monthlyStats;
        StepsGoal yearlyStats = this.yearlyStats;
        String subtitle = this.subtitle;
        MultiSportGoal dailyStats = this.dailyStats;
        int monthlyStatsSleepAchieved = 0;
        int monthlyStatsSleepTarget = 0;
        long monthlyStatsStepsAchieved = 0;
        long monthlyStatsStepsTarget = 0;
        int multisportAchieved = 0;
        int multisportTarget = 0;

        // A group that is not dirty, or whose goal is null, reads 0. For a dirty group with a null
        // goal, that 0 reaches the views, so achieved shows the placeholder.
        monthlyStatsSleepTarget = ((dirtyFlags & 0x11L) != 0 && monthlyStats != null) ? monthlyStats.getSleepTarget() : 0;
        monthlyStatsSleepAchieved = ((dirtyFlags & 0x11L) != 0 && monthlyStats != null) ? monthlyStats.getSleepAchieved() : 0;
        // Both steps numbers are read from yearlyStats as longs.
        monthlyStatsStepsTarget = ((dirtyFlags & 0x12L) != 0 && yearlyStats != null) ? yearlyStats.getStepsTarget() : 0;
        monthlyStatsStepsAchieved = ((dirtyFlags & 0x12L) != 0 && yearlyStats != null) ? yearlyStats.getStepsAchieved() : 0;
        multisportAchieved = ((dirtyFlags & 0x18L) != 0 && dailyStats != null) ? dailyStats.getMultiSportAchieved() : 0;
        multisportTarget = ((dirtyFlags & 0x18L) != 0 && dailyStats != null) ? dailyStats.getMultiSportTarget() : 0;

        if ((dirtyFlags & 0x18L) != 0) {
            TextView multisportView = this.multisportValue;
            // Zero or negative achieved seconds show the placeholder instead of a duration.
            if (multisportAchieved <= 0) {
                multisportView.setText("--");
            } else {
                // Duration in seconds, shown with its two largest units
                int seconds = multisportAchieved % 60;
                // Example: 3725 s gives seconds 5 and minutes 62. Because minutes reach 60, the
                // pair becomes 1 hr and 2 min, and the seconds are dropped.
                int minutes = multisportAchieved / 60;
                Pair<Integer, Integer> amounts = new Pair<>(minutes, seconds);
                Pair<String, String> units = new Pair<>("min", "sec");
                if (minutes >= 60) {
                    int hours = minutes / 60;
                    int remainingMinutes = minutes % 60;
                    // Example: 90000 s is 1500 minutes and 25 hours, so the pair becomes 1 day and
                    // 1 hour. Below 60 minutes, the pair stays minutes and seconds.
                    if (hours >= 24) {
                        int days = hours / 24;
                        amounts = new Pair<>(days, hours % 24);
                        units = new Pair<>("days", "hours");
                    } else {
                        amounts = new Pair<>(hours, remainingMinutes);
                        units = new Pair<>("hr", "min");
                    }
                }
                // Amounts keep full size, the unit strings shrink to 40% in the extra-light font,
                // and the four parts are joined without separators.
                SpannableString firstAmount = new SpannableString(String.valueOf(amounts.first.intValue()));
                firstAmount.setSpan(new RelativeSizeSpan(1.0F), 0, firstAmount.length(), 33);
                SpannableString firstUnit = new SpannableString(units.first);
                firstUnit.setSpan(new RelativeSizeSpan(0.4F), 0, firstUnit.length(), 33);
                firstUnit.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(multisportView.getContext(), R.font.oswald_extra_light)),
                        0, firstUnit.length(), 33);
                SpannableString secondAmount = new SpannableString(String.valueOf(amounts.second.intValue()));
                secondAmount.setSpan(new RelativeSizeSpan(1.0F), 0, secondAmount.length(), 33);
                SpannableString secondUnit = new SpannableString(units.second);
                secondUnit.setSpan(new RelativeSizeSpan(0.4F), 0, secondUnit.length(), 33);
                secondUnit.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(multisportView.getContext(), R.font.oswald_extra_light)),
                        0, secondUnit.length(), 33);
                // A zero first amount shows only the second pair (45 s gives 45 sec). A zero
                // second amount shows only the first (120 s gives 2 min). Otherwise both pairs are
                // shown, as in 1 hr 2 min.
                multisportView.setText(amounts.first.intValue() == 0 ? TextUtils.concat(secondAmount, secondUnit)
                        : amounts.first.intValue() > 0 && amounts.second.intValue() == 0
                        ? TextUtils.concat(firstAmount, firstUnit)
                        : TextUtils.concat(firstAmount, firstUnit, secondAmount, secondUnit));
            }
            // The target goes to ViewHelper.setDurationText() as a plain int, 0 when dailyStats is
            // null.
            ViewHelper.setDurationText(this.multisportLabel, multisportTarget);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextView sleepView = this.sleepValue;
            CharSequence sleepText;
            // As with multi-sport, zero or negative achieved sleep shows the placeholder.
            if (monthlyStatsSleepAchieved <= 0) {
                sleepText = "--";
            } else {
                // Duration in minutes, shown as hours and minutes
                int hours = monthlyStatsSleepAchieved / 60;
                // Example: 450 minutes gives 7 hr and 30 min, both shown. 45 gives only the minute
                // parts, and 420 gives only the hour parts.
                int minutes = monthlyStatsSleepAchieved % 60;
                SpannableString hoursAmount = new SpannableString(String.valueOf(hours));
                // The string MiscUtils.applySpan() returns for this amount and suffix then gets
                // the 40% size and light font across its whole length.
                SpannableString hoursUnit = MiscUtils.applySpan(hoursAmount, new RelativeSizeSpan(1.0F), 0, 33, "hr ");
                hoursUnit.setSpan(new RelativeSizeSpan(0.4F), 0, hoursUnit.length(), 33);
                hoursUnit.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(sleepView.getContext(), R.font.oswald_extra_light)),
                        0, hoursUnit.length(), 33);
                SpannableString minutesAmount = new SpannableString(String.valueOf(minutes));
                SpannableString minutesUnit = MiscUtils.applySpan(minutesAmount, new RelativeSizeSpan(1.0F), 0, 33, "min");
                minutesUnit.setSpan(new RelativeSizeSpan(0.4F), 0, minutesUnit.length(), 33);
                minutesUnit.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(sleepView.getContext(), R.font.oswald_extra_light)),
                        0, minutesUnit.length(), 33);
                sleepText = hours == 0 ? TextUtils.concat(minutesAmount, minutesUnit)
                        : hours > 0 && minutes == 0 ? TextUtils.concat(hoursAmount, hoursUnit)
                        : TextUtils.concat(hoursAmount, hoursUnit, minutesAmount, minutesUnit);
            }
            sleepView.setText(sleepText);
            // The sleep target is passed as a plain int, 0 when monthlyStats is null.
            ViewHelper.setDurationText(this.sleepLabel, monthlyStatsSleepTarget);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Steps achieved and target both go through setTimeText(), with 0 for each when
            // yearlyStats is null.
            ViewHelper.setTimeText(this.stepsValue, monthlyStatsStepsAchieved);
            ViewHelper.setTimeText(this.stepsLabel, monthlyStatsStepsTarget);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Only subtitle bit 4 or the full-pass bit 16 rewrites the summary text.
            TextViewBindingAdapter.setText(this.summary, subtitle);
        }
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
