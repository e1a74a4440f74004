/*
 * Binds a media player control bar. It maps a guideline, play and pause buttons, a duration text
 * and an ExoPlayer DefaultTimeBar into slots 1 to 5, with the root ConstraintLayout in slot 0. No
 * variables or observable fields are bound, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.titan.smartworld.R;

public final class PlayerControlsBinding extends BaseLayoutBinding {

   /**
    * Slot numbers start at 1 because mapBindings puts the root in slot 0, giving 6 slots in all.
    */
   public static final SparseIntArray sIdsToViews = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      sIdsToViews.put(R.id.guideline_v_20, 1);
      sIdsToViews.put(R.id.exo_play, 2);
      sIdsToViews.put(R.id.exo_pause, 3);
      sIdsToViews.put(R.id.exo_duration, 4);
      sIdsToViews.put(R.id.exo_progress, 5);
   }

   public PlayerControlsBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sIdsToViews));
   }

   private PlayerControlsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The root from slot 0 goes to the superclass and is read back below as rootView.
      super(bindingComponent, view, (ConstraintLayout) bindings[0]);
      // The remaining mapped views are only type-checked here
      TextView durationText = (TextView) bindings[4];
      ImageButton pauseButton = (ImageButton) bindings[3];
      ImageButton playButton = (ImageButton) bindings[2];
      DefaultTimeBar timeBar = (DefaultTimeBar) bindings[5];
      Guideline guideline = (Guideline) bindings[1];
      ((ConstraintLayout) this.rootView).setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      // Nothing is bound, so a pass only resets the flags, after which hasPendingBindings returns
      // false.
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Only the fact that the value is nonzero matters, because executeBindings never reads
         // the bits.
         this.dirtyFlags = 4L;
      }
      this.requestRebind();
   }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so no variable can be set on this binding.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, so no field change ever triggers a rebind.
    return false;
  }
}
