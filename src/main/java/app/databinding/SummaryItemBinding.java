/*
 * Fills two text views held by the ProfileHeaderBinding2 superclass from a
 * TemperatureAttentionModel. setProfile stores the model, sets bit 1, notifies observers and
 * schedules a rebind. executeBindings takes and clears the flags and writes both texts whenever
 * either bit is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.TemperatureAttentionModel;

/**
 * Binds a TemperatureAttentionModel into two text views. Dirty bit 1 marks a new mProfile and bit 2
 * a full invalidate.
 */
public final class SummaryItemBinding extends ProfileHeaderBinding2 {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * All bits start set until the constructor's invalidateAll sets them to 2.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(com.titan.smartworld.R.id.guideline_v_05, 3);
   }

   public SummaryItemBinding(DataBindingComponent bindingComponent, View root) {
      // Four slots: the root, the two text views found by layout tag, and guideline_v_05 from
      // sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
   }

   private SummaryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
      // The guideline is read into a local and not passed to the superclass.
      Guideline guideline = (Guideline) bindings[3];
      this.nameView.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.emailView.setTag(null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Take and clear the flags under the lock, so a setProfile call during the bind flags the
      // next pass.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      TemperatureAttentionModel mProfile = this.mProfile;
      // Mask 3 catches both a new mProfile and a full invalidate.
      long profileDirty = dirtyFlags & 3L;
      String description = null;
      String title;
      // A null mProfile sets both views to null text.
      if (profileDirty != 0L && mProfile != null) {
         title = mProfile.title;
         description = mProfile.description;
      } else {
         title = null;
      }

      if (profileDirty != 0L) {
         // description goes to nameView and title goes to emailView. For example, a model with
         // title A and description B shows B in nameView and A in emailView.
         TextViewBindingAdapter.setText(this.nameView, description);
         TextViewBindingAdapter.setText(this.emailView, title);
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
         this.mDirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public final void setProfile(TemperatureAttentionModel mProfile) {
      // The model is stored before the rebind is requested, so the scheduled pass reads it; null
      // is accepted.
      this.mProfile = mProfile;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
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
