/*
 * Binds the device-found screen, which has no bound variables: the id table maps twelve views to
 * slots 1 to 12, and the constructor hands the close button, root ConstraintLayout, continue
 * button, device image, device name and a plain View to the superclass by slot. invalidateAll sets
 * the single dirty bit and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

public final class DeviceFoundBinding extends ItemCardBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        // Slot numbers must match the casts in the private constructor; reordering an entry here
        // would hand a wrong view to the superclass or raise a ClassCastException.
        viewIndexes.put(R.id.guideline_h_70, 1);
        viewIndexes.put(R.id.guideline_h_94, 2);
        viewIndexes.put(R.id.guideline_v_08, 3);
        viewIndexes.put(R.id.guideline_v_92, 4);
        viewIndexes.put(R.id.back_button, 5);
        viewIndexes.put(R.id.found_band, 6);
        viewIndexes.put(R.id.textView2, 7);
        viewIndexes.put(R.id.close_button, 8);
        viewIndexes.put(R.id.view, 9);
        viewIndexes.put(R.id.device_image, 10);
        viewIndexes.put(R.id.device_name, 11);
        viewIndexes.put(R.id.continue_button, 12);
    }

    public DeviceFoundBinding(DataBindingComponent bindingComponent, View view) {
        // 13 is one slot for the root plus the twelve mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, null, viewIndexes));
    }

    private DeviceFoundBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (ImageView) objects[8],
                (ConstraintLayout) objects[0], (MaterialButton) objects[12],
                (ImageView) objects[10], (TextView) objects[11],
                (View) objects[9]);

        // The root is reached through contentLayout, the field the superclass set from slot 0.
        this.contentLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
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
