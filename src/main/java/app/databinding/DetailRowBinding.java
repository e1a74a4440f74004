/*
 * Fills a detail row's two text views from strings. Each setter stores its string, sets its dirty
 * bit, notifies observers and schedules a rebind. executeBindings later writes only the texts
 * whose own bit, or the full-invalidate bit, is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds two strings to two text views. Dirty bits are 1 for mSecondText, 2 for mFirstText and 4 for
 * a full invalidate.
 */
public final class DetailRowBinding extends TextPairBinding2 {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * All bits start set until the constructor's invalidateAll replaces them with 4.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(com.titan.smartworld.R.id.view2, 3);
   }

   public DetailRowBinding(DataBindingComponent bindingComponent, View root) {
      // Four slots: the root, the two text views found by layout tag, and view2 from
      // sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
   }

   private DetailRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
      View divider = (View) bindings[3];
      this.firstView.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.secondView.setTag(null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Take and clear the flags under the lock, so a setter running meanwhile flags the next
      // pass.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      String mSecondText = this.mSecondText;
      String mFirstText = this.mFirstText;
      // Mask 5 means second text or full invalidate, and mask 6 means first text or full
      // invalidate. For example, after only setFirstText the flags are 2: 2 & 6 updates firstView,
      // while 2 & 5 = 0 leaves secondView as it was.
      long secondTextDirty = 5L & dirtyFlags;
      if ((dirtyFlags & 6L) != 0L) {
         TextViewBindingAdapter.setText(this.firstView, mFirstText);
      }

      if (secondTextDirty != 0L) {
         TextViewBindingAdapter.setText(this.secondView, mSecondText);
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
   public final void setFirstText(String text) {
      this.mFirstText = text;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }
      // The field is assigned before the rebind is requested, so the scheduled executeBindings
      // reads the new value.
      this.notifyChange();
      requestRebind();
   }

   @Override
   public final void setSecondText(String text) {
      this.mSecondText = text;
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
