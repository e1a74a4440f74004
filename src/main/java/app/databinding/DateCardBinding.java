/*
 * Binds a four-slot layout. Two TextViews go to the superclass, slot 3 first and then slot 1, and
 * a CardView is cast into a local only. Construction clears the root tag, stores the binding under
 * R.id.dataBinding and invalidates. executeBindings() then just clears the flags, because no
 * variable drives any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class DateCardBinding extends TitleSubtitleBinding {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_day, 1);
    sViewsWithIds.put(R.id.cv_date, 2);
    sViewsWithIds.put(R.id.tv_date, 3);
  }

  public DateCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 covers the root in slot 0 and the three ids in slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private DateCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 goes first and slot 1 second, matching the superclass parameter order rather than
    // slot order.
    super(bindingComponent, root, 
    (TextView) bindings[3],
    (TextView) bindings[1]
    );
    // The CardView from slot 2 is cast but not kept after construction.
    final CardView cardView = (CardView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }


  @Override
  public final void executeBindings() {
    synchronized (this) {
        // Clears every bit, so hasPendingBindings() turns false.
        this.mDirtyFlags = 0;
    }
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
                // invalidateAll() replaces all flags with 0x1, so hasPendingBindings() reports pending work until executeBindings() clears
                // it.
                this.mDirtyFlags = 0x1L;
        }
        // Schedules the rebind after the flag is written.
        requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable is accepted, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never rebinds.
    return false;
  }
}
