/*
 * Binds a twelve-slot layout in which only slot 10, a TextView, is handed to the superclass. The
 * other ten mapped views are cast into locals that are dropped when the constructor returns. The
 * constructor clears the root's tag, records this binding on the root and invalidates, which sets
 * bit 0x1 and schedules a rebind. Because no variable or observable field is bound,
 * executeBindings() only zeroes the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class ChallengeBinding extends ViewAnchorBinding {

  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts as all ones (-1), so hasPendingBindings() is true even before the constructor's
   * invalidateAll() sets the value to 0x1.
   */
  public long mDirtyFlags = -1L;

  static {
    // Eleven ids fill slots 1 to 11. Slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline, 1);
    sViewsWithIds.put(R.id.challenge_type, 2);
    sViewsWithIds.put(R.id.challenge_points, 3);
    sViewsWithIds.put(R.id.imageProfile, 4);
    sViewsWithIds.put(R.id.tv_me, 5);
    sViewsWithIds.put(R.id.tv_friends, 6);
    sViewsWithIds.put(R.id.tv_mySteps, 7);
    sViewsWithIds.put(R.id.steps, 8);
    sViewsWithIds.put(R.id.tv_vs, 9);
    sViewsWithIds.put(R.id.tv_friendsSteps, 10);
    sViewsWithIds.put(R.id.tv_time, 11);
  }

  public ChallengeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 covers slot 0 plus the eleven listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private ChallengeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only slot 10 reaches the superclass; every other view stays local to the constructor.
    super(bindingComponent, root, 
    (TextView) bindings[10]
    );
    // Each cast checks the view's type at construction, so a layout view of another type throws
    // ClassCastException here even though the local is not kept.
    final TextView challengePoints = (TextView) bindings[3];
    final TextView challengeType = (TextView) bindings[2];
    final Guideline guideline = (Guideline) bindings[1];
    final ImageView imageProfile = (ImageView) bindings[4];
    final TextView steps = (TextView) bindings[8];
    final TextView tvFriends = (TextView) bindings[6];
    final TextView tvMe = (TextView) bindings[5];
    final TextView tvMySteps = (TextView) bindings[7];
    final TextView tvTime = (TextView) bindings[11];
    final TextView tvVs = (TextView) bindings[9];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets code starting from the root view find this binding through the R.id.dataBinding tag.
    root.setTag(R.id.dataBinding, this);
    // Comes after the tag is set, so the binding is complete when the rebind is scheduled.
    invalidateAll();
  }


  @Override
  public final void executeBindings() {
    synchronized (this) {
        // The pass binds nothing, so clearing the flags is all it does.
        this.mDirtyFlags = 0;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so both -1 and 0x1 report pending work.
            if (mDirtyFlags != 0) {
                return true;  
            }
        }
    return false;
  }

  @Override
  public final void invalidateAll() {
        synchronized (this) {
                // invalidateAll() replaces all flags with 0x1, so hasPendingBindings() reports pending work until executeBindings() clears
                // it.
                this.mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule an executeBindings() pass once the flag is set.
        requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id returns false; no variable is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change leads to a rebind.
    return false;
  }
}
