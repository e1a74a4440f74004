/*
 * Shows the daily goals card from a DailyOptimizer summary and an expanded flag. setSummary and
 * setExpanded each store their value, set a dirty bit, notify observers and schedule a rebind.
 * executeBindings takes and clears the flags, then derives minutes, steps and reached or
 * not-reached drawables for multi-sport, sleep and steps. It writes the goal views and the details
 * visibility only for the parts whose bits are set.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import api.request.DailyOptimizer;
import app.sync2.AppHelpersKt;
import app.callbacks.DurationTextFormatter;

/**
 * Binds a DailyOptimizer mSummary and an mExpanded flag. Dirty bits are 1 for mSummary, 2 for
 * mExpanded and 4 for a full invalidate. Mask 5 drives the goal views and mask 6 drives the layout
 * visibility.
 */
public final class GoalsBinding extends SummaryListBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * All bits start set until the constructor's invalidateAll replaces them with 4.
    */
   public long mDirtyFlags = -1L;

   static {
      // Ids for slots 8 to 18. Slots 1 to 7 have no entry, so mapBindings finds those bound views
      // by layout tag; slot 0 is the root, making nineteen slots.
      sViewsWithIds.put(com.titan.smartworld.R.id.sleep_layout, 8);
      sViewsWithIds.put(com.titan.smartworld.R.id.sleep_container, 9);
      sViewsWithIds.put(com.titan.smartworld.R.id.sleep_guideline, 10);
      sViewsWithIds.put(com.titan.smartworld.R.id.sleep_selection_close_button, 11);
      sViewsWithIds.put(com.titan.smartworld.R.id.steps_layout, 12);
      sViewsWithIds.put(com.titan.smartworld.R.id.steps_container, 13);
      sViewsWithIds.put(com.titan.smartworld.R.id.steps_guideline, 14);
      sViewsWithIds.put(com.titan.smartworld.R.id.steps_selection_close_button, 15);
      sViewsWithIds.put(com.titan.smartworld.R.id.multi_sport_container, 16);
      sViewsWithIds.put(com.titan.smartworld.R.id.multi_sport_guideline, 17);
      sViewsWithIds.put(com.titan.smartworld.R.id.multi_sport_selection_close_button, 18);
   }

   public GoalsBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
   }

   private GoalsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the superclass constructor's order rather than slot order.
      super(bindingComponent, root, (TextView) bindings[6], (ConstraintLayout) bindings[16],
            (LinearLayout) bindings[5], (ImageView) bindings[18], (TextView) bindings[7], (TextView) bindings[1],
            (ConstraintLayout) bindings[9], (LinearLayout) bindings[8], (ImageView) bindings[11],
            (TextView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[13],
            (LinearLayout) bindings[12], (ImageView) bindings[15], (TextView) bindings[4]);
      // The three guidelines are read into locals and not passed to the superclass.
      Guideline multiSportGuideline = (Guideline) bindings[17];
      Guideline sleepGuideline = (Guideline) bindings[10];
      Guideline stepsGuideline = (Guideline) bindings[14];
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.rowOneValue.setTag(null);
      this.rowOneDetails.setTag(null);
      this.rowOneLabel.setTag(null);
      this.rowTwoValue.setTag(null);
      this.rowTwoLabel.setTag(null);
      this.titleOne.setTag(null);
      this.rowThreeLabel.setTag(null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Take and clear the flags under the lock, so a setter running during the bind sets bits for
      // the next pass.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      DailyOptimizer mSummary = this.mSummary;
      Boolean mExpanded = this.mExpanded;
      long summaryDirty = dirtyFlags & 5L;
      int sleepMinutes;
      int multiSportMinutes;
      long steps;
      Drawable multiSportGoalDrawable;
      Drawable stepsGoalDrawable;
      Drawable sleepGoalDrawable;
      if (summaryDirty != 0L) {
         long stepsTarget;
         int sleepTargetMinutes;
         int multiSportTarget;
         // A null mSummary gives all zeros, so every target reads as reached (0 >= 0) and the
         // reached drawables show.
         if (mSummary != null) {
            sleepMinutes = mSummary.sleepInMinutes;
            // Integer division runs before the comparison with multiSportTarget. For example, 1799
            // gives 29, which misses a target of 30.
            multiSportMinutes = mSummary.multiSportDuration / 60;
            multiSportTarget = mSummary.multiSportTarget;
            steps = mSummary.steps;
            stepsTarget = mSummary.stepsTarget;
            sleepTargetMinutes = mSummary.sleepTargetInMinutes;
         } else {
            stepsTarget = 0L;
            steps = 0L;
            sleepTargetMinutes = 0;
            sleepMinutes = 0;
            multiSportMinutes = 0;
            multiSportTarget = 0;
         }

         // Each goal counts as reached when the value equals or exceeds its target; for example,
         // 8000 steps against a target of 8000 shows the reached drawable.
         boolean multiSportReached = multiSportMinutes >= multiSportTarget;
         boolean stepsReached = steps >= stepsTarget;
         boolean sleepReached = sleepMinutes >= sleepTargetMinutes;

         if (summaryDirty != 0L) {
            // Bits 8 to 1024 mark chosen branches in the local copy only; the view updates below
            // test masks 5 and 6.
            dirtyFlags |= multiSportReached ? 256L : 128L;
         }
         if ((dirtyFlags & 5L) != 0L) {
            dirtyFlags |= stepsReached ? 16L : 8L;
         }
         if ((dirtyFlags & 5L) != 0L) {
            dirtyFlags |= sleepReached ? 64L : 32L;
         }

         // Each drawable is loaded with the context of the label it decorates. For example,
         // sleepMinutes 420 against a target of 480 picks ic_sleep_goal_not_reached.
         multiSportGoalDrawable = AppCompatResources.getDrawable(this.rowOneLabel.getContext(),
               multiSportReached ? com.titan.smartworld.R.drawable.ic_multi_sport_goal_reached
               : com.titan.smartworld.R.drawable.ic_multi_sport_goal_not_reached);
         stepsGoalDrawable = AppCompatResources.getDrawable(this.rowThreeLabel.getContext(),
               stepsReached ? com.titan.smartworld.R.drawable.ic_steps_goal_reached
               : com.titan.smartworld.R.drawable.ic_steps_goal_not_reached);
         sleepGoalDrawable = AppCompatResources.getDrawable(this.rowTwoLabel.getContext(),
               sleepReached ? com.titan.smartworld.R.drawable.ic_sleep_goal_reached
               : com.titan.smartworld.R.drawable.ic_sleep_goal_not_reached);
      } else {
         // These defaults are never written, because the view block below uses the same mask 5,
         // which is zero on this path.
         steps = 0L;
         multiSportGoalDrawable = null;
         stepsGoalDrawable = null;
         sleepGoalDrawable = null;
         sleepMinutes = 0;
         multiSportMinutes = 0;
      }

      long expandedDirty = dirtyFlags & 6L;
      int layoutVisibility;
      if (expandedDirty != 0L) {
         // A null mExpanded unboxes to false and hides the layout.
         boolean isExpanded = ViewDataBinding.safeUnbox(mExpanded);
         if (expandedDirty != 0L) {
            dirtyFlags |= isExpanded ? 1024L : 512L;
         }
         // 0 is View.VISIBLE and 8 is View.GONE, so a collapsed card also removes rowOneDetails
         // from the layout.
         layoutVisibility = isExpanded ? 0 : 8;
      } else {
         // This value is not applied, since the visibility block below is guarded by the same mask
         // 6.
         layoutVisibility = 0;
      }

      if ((5L & dirtyFlags) != 0L) {
         // setDurationText receives whole minutes; for example, a multiSportDuration of 5400
         // arrives as 90.
         DurationTextFormatter.setDurationText(this.rowOneValue, multiSportMinutes);
         TextViewBindingAdapter.setDrawableStart(this.rowOneLabel, multiSportGoalDrawable);
         DurationTextFormatter.setDurationText(this.rowTwoValue, sleepMinutes);
         TextViewBindingAdapter.setDrawableStart(this.rowTwoLabel, sleepGoalDrawable);
         // Zero or negative steps, which includes the null-summary case, show "--". Otherwise
         // AppHelpersKt.formatCount formats the count.
         this.titleOne.setText(steps <= 0L ? "--" : AppHelpersKt.formatCount(steps));
         TextViewBindingAdapter.setDrawableStart(this.rowThreeLabel, stepsGoalDrawable);
      }

      // Visibility is applied only when mExpanded changed or a full invalidate is pending.
      // Summary-only updates leave it alone.
      if ((dirtyFlags & 6L) != 0L) {
         this.rowOneDetails.setVisibility(layoutVisibility);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 4L;
      }
      requestRebind();
   }

   @Override
   public final void setSummary(DailyOptimizer mSummary) {
      // The value is stored before the flag and the rebind request, so the scheduled pass reads
      // it; several calls before that pass lead to one bind.
      this.mSummary = mSummary;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyChange();
      requestRebind();
   }

   @Override
   public final void setExpanded(Boolean mExpanded) {
      this.mExpanded = mExpanded;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }
      this.notifyChange();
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
