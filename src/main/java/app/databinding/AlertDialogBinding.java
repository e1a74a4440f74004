/*
 * Binds a dialog layout whose nine slots come from mapBindings and the id table. Six views go to
 * the superclass, while the guideline and title view are only read into locals. The constructor
 * tags the root with this binding, then calls invalidateAll(), which sets bit 0x1 and requests a
 * rebind. executeBindings() then just resets the flags to zero, since no variable or observable
 * field feeds any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import caldabex.reflex.widget.LoadingIcon;

public final class AlertDialogBinding extends LoginFormBinding {

  public static final SparseIntArray sViewsWithIds;

  /**
   * All bits start set, so hasPendingBindings() reports pending work until executeBindings() or invalidateAll() first replaces the value.
   */
  public long mDirtyFlags = -1L;

  static {
    // Ids fill slots 1 to 8. Slot 0 is the root ConstraintLayout, whose tag the constructor
    // clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_v_50, 1);
    sViewsWithIds.put(R.id.closeBtn, 2);
    sViewsWithIds.put(R.id.title_view, 3);
    sViewsWithIds.put(R.id.message_view, 4);
    sViewsWithIds.put(R.id.resend_button, 5);
    sViewsWithIds.put(R.id.okay_button, 6);
    sViewsWithIds.put(R.id.loading_container, 7);
    sViewsWithIds.put(R.id.loadingIcon, 8);
  }

  public AlertDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the slot count: the root plus the eight listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private AlertDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor's order, not slot order: 2, 7, 8, 4, 6, 5.
    super(bindingComponent, root, 
    (ImageButton) bindings[2],
    (LinearLayout) bindings[7],
    (LoadingIcon) bindings[8],
    (EditText) bindings[4],
    (Button) bindings[6],
    (Button) bindings[5]
    );
    // The guideline (slot 1) and the title view (slot 3) stay local and are not kept on the
    // binding, though their casts still run.
    final Guideline guideline = (Guideline) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    final TextView titleView = (TextView) bindings[3];
    // Stores this binding on the root under R.id.dataBinding before any rebind is requested.
    root.setTag(R.id.dataBinding, this);
    // Called after every view is in place, so the scheduled rebind finds a complete binding.
    invalidateAll();
  }


  @Override
  public final void executeBindings() {
    synchronized (this) {
        // Resetting to 0 makes hasPendingBindings() return false until invalidateAll() sets a bit
        // again.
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
                // Replaces all flags with the single bit 0x1, which hasPendingBindings() reports as pending until
                // executeBindings() clears it.
                this.mDirtyFlags = 0x1L;
        }
        // Requests the rebind only after the flag is written under the lock.
        requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable is accepted, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never triggers a rebind.
    return false;
  }
}
