/*
 * Binds the onboarding screen where a name is entered, which has no bound variables: twelve ids
 * map to slots 1 to 12, and the constructor passes the back button, continue button, error text,
 * root MotionLayout, name input, person image and text_name view to the superclass by slot.
 * invalidateAll sets the single dirty bit and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

public final class OnboardingNameBinding extends CardEditBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.back_button, 1);
        // Slots 2 to 5, 7 and 12 are filled but never handed to the superclass, so nothing in the
        // binding keeps those views.
        viewIndexes.put(R.id.guideline_h_16, 2);
        viewIndexes.put(R.id.guideline_h_32, 3);
        viewIndexes.put(R.id.guideline_h_60, 4);
        viewIndexes.put(R.id.guideline_h_70, 5);
        viewIndexes.put(R.id.text_name, 6);
        viewIndexes.put(R.id.person_background, 7);
        viewIndexes.put(R.id.person, 8);
        viewIndexes.put(R.id.name_input, 9);
        viewIndexes.put(R.id.error, 10);
        viewIndexes.put(R.id.continue_button, 11);
        viewIndexes.put(R.id.bottom_margin, 12);
    }

    public OnboardingNameBinding(DataBindingComponent bindingComponent, View view) {
        // 13 slots: the root in slot 0 plus the twelve ids above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, null, viewIndexes));
    }

    private OnboardingNameBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (ImageView) objects[1],
                (MaterialButton) objects[11],
                (TextView) objects[10], (MotionLayout) objects[0], (EditText) objects[9],
                (ImageView) objects[8],
                (TextView) objects[6]);

        // motionLayout is the root from slot 0; its tag is cleared before the binding tags the
        // view passed in.
        this.motionLayout.setTag(null);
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
