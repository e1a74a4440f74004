/*
 * Fills a day summary screen from five bound inputs: a caption string, a flag that picks the goal
 * icon, and three long values, each shown as a large number followed by a smaller unit. Each
 * setter stores its value, sets one dirty bit under the instance lock and asks for a rebind.
 * executeBindings then takes and clears the bits in one locked step and rewrites only the views
 * whose bit, or the full-refresh bit, is set. The constructor hands most views to the
 * ActivityDetailBinding parent by their slot in the mapped bindings array, then starts a full
 * refresh.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.core.content.res.ResourcesCompat;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.button.MaterialButton;

import app.sync2.AppHelpersKt;
import kotlin.jvm.internal.Intrinsics;
import app.media.StyledTypefaceSpan;
import kotlin.Pair;
import com.titan.smartworld.R;

import caldabex.reflex.widget.DotsIndicator;
import caldabex.reflex.widget.GoalRulerView;
import caldabex.reflex.widget.SummarySwitch;
import caldabex.reflex.widget.TimeRulerView;

/**
 * Binds the day summary screen: a caption, a goal icon and three value-and-unit texts. Each is
 * refreshed only when its input's dirty bit is set. The bits are 1 mTitle, 2 mEnabled, 4
 * mStartTimestamp, 8 mEndTimestamp, 16 mGoalValue and 32 full refresh.
 */
public final class DaySummaryBindingImpl extends ActivityDetailBinding {

    /**
     * Maps layout view ids to slots in the bindings array that mapBindings fills; slots 0 to 5 are
     * absent here, and the constructor reads them for the views whose tags it clears.
     */
    public static final SparseIntArray viewIdIndexMap;
    public final TextView caloriesText;
    /**
     * Pending-change bits; setters and executeBindings change them inside synchronized(this).
     */
    public long dirtyFlags;
    public final TextView distanceText;
    public final TextView goalText;
    public final TextView stepsText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.scroll_view, 6);
        sparseIntArray.put(R.id.container, 7);
        sparseIntArray.put(R.id.back_button, 8);
        sparseIntArray.put(R.id.guideline_v_45, 9);
        sparseIntArray.put(R.id.line, 10);
        sparseIntArray.put(R.id.icon, 11);
        sparseIntArray.put(R.id.title, 12);
        sparseIntArray.put(R.id.date_text, 13);
        sparseIntArray.put(R.id.previous_icon, 14);
        sparseIntArray.put(R.id.next_icon, 15);
        sparseIntArray.put(R.id.calendar, 16);
        sparseIntArray.put(R.id.summarySwitch, 17);
        sparseIntArray.put(R.id.steps_layout, 18);
        sparseIntArray.put(R.id.steps_guideline, 19);
        sparseIntArray.put(R.id.calories_layout, 20);
        sparseIntArray.put(R.id.calories_guideline, 21);
        sparseIntArray.put(R.id.distance_layout, 22);
        sparseIntArray.put(R.id.distance_guideline, 23);
        sparseIntArray.put(R.id.graph_layout, 24);
        sparseIntArray.put(R.id.chart, 25);
        sparseIntArray.put(R.id.goal_ruler_view, 26);
        sparseIntArray.put(R.id.ruler_view, 27);
        sparseIntArray.put(R.id.high_light_seek_bar, 28);
        sparseIntArray.put(R.id.view6, 29);
        sparseIntArray.put(R.id.spindle_seek_bar, 30);
        sparseIntArray.put(R.id.guide_line_v_15, 31);
        sparseIntArray.put(R.id.guide_line_v_07, 32);
        sparseIntArray.put(R.id.guide_line_v_92, 33);
        sparseIntArray.put(R.id.multisport_list, 34);
        sparseIntArray.put(R.id.rvMultiSportSummaryList, 35);
        sparseIntArray.put(R.id.attention_layout, 36);
        sparseIntArray.put(R.id.view_pager, 37);
        sparseIntArray.put(R.id.dots_indicator, 38);
        sparseIntArray.put(R.id.edit_button, 39);
        sparseIntArray.put(R.id.recycle_view, 40);
    }

    public DaySummaryBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 41 is the array size, one more than the highest slot in viewIdIndexMap, 40.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 41, null, viewIdIndexMap));
    }

    private DaySummaryBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the view type the parent constructor expects, so a layout with
        // another view type at that slot fails here with ClassCastException.
        super(dataBindingComponent, view, (ConstraintLayout) bindings[36], (ImageView) bindings[8], (ImageView) bindings[16], (ConstraintLayout) bindings[20], (CombinedChart) bindings[25], (ConstraintLayout) bindings[0], (TextView) bindings[13], (ConstraintLayout) bindings[22], (DotsIndicator) bindings[38], (MaterialButton) bindings[39], (GoalRulerView) bindings[26], (SeekBar) bindings[28], (ImageView) bindings[15], (ImageView) bindings[14], (TimeRulerView) bindings[27], (RecyclerView) bindings[35], (ScrollView) bindings[6], (SeekBar) bindings[30], (ConstraintLayout) bindings[18], (SummarySwitch) bindings[17], (TextView) bindings[5], (ViewPager2) bindings[37]);
        // -1 marks every bit dirty until invalidateAll below replaces it with 32.
        this.dirtyFlags = -1;
        // Clears the tags on the views this class binds, then registers the binding on the root
        // view under R.id.dataBinding so it can be found again from that view.
        rootLayout.setTag(null);
        this.goalText = (TextView) bindings[1];
        this.goalText.setTag(null);
        this.caloriesText = (TextView) bindings[2];
        this.caloriesText.setTag(null);
        this.stepsText = (TextView) bindings[3];
        this.stepsText.setTag(null);
        this.distanceText = (TextView) bindings[4];
        this.distanceText.setTag(null);
        caption.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Schedules the first full bind, so every bound view is filled even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one from a setter whose bind has not run
            // yet.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 32 alone matches every mask in executeBindings, so all
            // views are rewritten.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        Drawable drawable;
        long startTime;
        long endTime;
        long goal;
        long dirty;
        synchronized (this) {
            // The bits are read and cleared in one locked step, so a setter that runs during this
            // bind sets its bit again for the next pass and is not lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The inputs are read after the lock is released; a value stored between the snapshot and
        // these reads is shown now and again on the next pass.
        String titleValue = this.mTitle;
        Boolean enabledValue = this.mEnabled;
        Long startValue = this.mStartTimestamp;
        // 36 is the mStartTimestamp bit 4 plus the full-refresh bit 32. The masks below follow the
        // same pattern: 40 end, 48 goal, 34 mEnabled and 33 mTitle.
        long startMask = 36 & dirty;
        if (startMask != 0) {
            // safeUnbox turns a null Long into 0, which the display code below renders as "--".
            startTime = ViewDataBinding.safeUnbox(startValue);
        } else {
            // A value whose bit is clear stays 0, but its view is not touched in that pass, so
            // this 0 is never shown.
            startTime = 0;
        }
        Long endValue = this.mEndTimestamp;
        long endMask = 40 & dirty;
        if (endMask != 0) {
            endTime = ViewDataBinding.safeUnbox(endValue);
        } else {
            endTime = 0;
        }
        Long goalBoxed = this.mGoalValue;
        long goalMask = 48 & dirty;
        if (goalMask != 0) {
            goal = ViewDataBinding.safeUnbox(goalBoxed);
        } else {
            goal = 0;
        }
        // With a null mEnabled, safeUnbox gives false, so a full refresh shows the not-reached
        // icon.
        long enabledMask = 34 & dirty;
        if (enabledMask != 0) {
            boolean isEnabled = ViewDataBinding.safeUnbox(enabledValue);
            if (enabledMask != 0) {
                if (isEnabled) {
                    dirty |= 128;
                } else {
                    dirty |= 64;
                }
            }
            // true loads the goal-reached drawable from goalText's context; false or null loads
            // the not-reached one.
            if (isEnabled) {
                drawable = AppCompatResources.getDrawable(this.goalText.getContext(), com.titan.smartworld.R.drawable.ic_goal_reached);
            } else {
                drawable = AppCompatResources.getDrawable(this.goalText.getContext(), com.titan.smartworld.R.drawable.ic_goal_not_reached);
            }
        } else {
            // drawable stays null only when bits 2 and 32 are both clear, and then the goalText
            // update below is skipped, so null is never applied.
            drawable = null;
        }
        if ((dirty & 34) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.goalText, drawable);
        }
        // mEndTimestamp feeds caloriesText through splitValueAndUnit; its unit keeps the view's
        // own typeface.
        if (endMask != 0) {
            Intrinsics.checkNotNullParameter(this.caloriesText, "<this>");
            TextView target = this.caloriesText;
            // Zero or negative values show "--"; for example, a null mEndTimestamp unboxes to 0
            // and gives "--".
            if (endTime <= 0) {
                target.setText("--");
            } else {
                // The helper returns a number part and a unit part; the number is drawn at full
                // size and the unit at 0.4 of the text size.
                Pair parts = AppHelpersKt.splitValueAndUnit(endTime);
                SpannableString valueSpan = new SpannableString((CharSequence) parts.getFirst());
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of a
                // part does not take on its span.
                valueSpan.setSpan(new RelativeSizeSpan(1.0f), 0, valueSpan.length(), 33);
                SpannableString unitSpan = new SpannableString((CharSequence) parts.getSecond());
                unitSpan.setSpan(new RelativeSizeSpan(0.4f), 0, unitSpan.length(), 33);
                // concat keeps each part's spans, so the number and the unit keep their own sizes
                // within one text.
                target.setText(TextUtils.concat(new SpannableString[]{valueSpan, unitSpan}));
            }
        }
        // mStartTimestamp feeds stepsText through formatCalories; unlike caloriesText, its unit
        // also gets the oswald_extra_light font.
        if (startMask != 0) {
            TextView target = this.stepsText;
            Intrinsics.checkNotNullParameter(target, "<this>");
            if (startTime <= 0) {
                target.setText("--");
            } else {
                Pair parts = AppHelpersKt.formatCalories(startTime);
                SpannableString valueSpan = new SpannableString((CharSequence) parts.getFirst());
                valueSpan.setSpan(new RelativeSizeSpan(1.0f), 0, valueSpan.length(), 33);
                SpannableString unitSpan = new SpannableString((CharSequence) parts.getSecond());
                unitSpan.setSpan(new RelativeSizeSpan(0.4f), 0, unitSpan.length(), 33);
                // ResourcesCompat.getFont loads the font resource from the text view's context
                // while the bind runs.
                unitSpan.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(target.getContext(), com.titan.smartworld.R.font.oswald_extra_light)), 0, unitSpan.length(), 33);
                target.setText(TextUtils.concat(new SpannableString[]{valueSpan, unitSpan}));
            }
        }
        // mGoalValue feeds distanceText through formatDistance and uses the same layout: "--" for
        // values of 0 or less, otherwise a number with a smaller, light unit.
        if (goalMask != 0) {
            TextView target = this.distanceText;
            Intrinsics.checkNotNullParameter(target, "<this>");
            if (goal <= 0) {
                target.setText("--");
            } else {
                Pair parts = AppHelpersKt.formatDistance(goal);
                SpannableString valueSpan = new SpannableString((CharSequence) parts.getFirst());
                valueSpan.setSpan(new RelativeSizeSpan(1.0f), 0, valueSpan.length(), 33);
                SpannableString unitSpan = new SpannableString((CharSequence) parts.getSecond());
                unitSpan.setSpan(new RelativeSizeSpan(0.4f), 0, unitSpan.length(), 33);
                unitSpan.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(target.getContext(), com.titan.smartworld.R.font.oswald_extra_light)), 0, unitSpan.length(), 33);
                target.setText(TextUtils.concat(new SpannableString[]{valueSpan, unitSpan}));
            }
        }
        // A mTitle change (bit 1) or a full refresh resets the caption; a null mTitle is passed to
        // the adapter as is.
        if ((dirty & 33) != 0) {
            TextViewBindingAdapter.setText(this.caption, titleValue);
        }
    }

    @Override
    public final void setTitle(String mTitle) {
        // The value is stored before bit 1 is set. notifyChange then informs observers of this
        // binding, and requestRebind schedules executeBindings.
        this.mTitle = mTitle;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setEnabled(Boolean mEnabled) {
        // Bit 2 makes the next pass reload only the goal icon.
        this.mEnabled = mEnabled;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setStartTimestamp(Long mStartTimestamp) {
        // Bit 4 makes the next pass rewrite only stepsText.
        this.mStartTimestamp = mStartTimestamp;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setEndTimestamp(Long mEndTimestamp) {
        // Bit 8 makes the next pass rewrite only caloriesText.
        this.mEndTimestamp = mEndTimestamp;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setGoalValue(Long mGoalValue) {
        this.mGoalValue = mGoalValue;
        synchronized (this) {
            // 0x10 is 16, which makes the next pass rewrite only distanceText.
            this.dirtyFlags |= 0x10;
        }
        notifyChange();
        super.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the inputs can be changed only through the typed setters
    // above.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this never marks anything dirty.
    return false;
  }
}
