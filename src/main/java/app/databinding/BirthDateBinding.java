/*
 * Binds a date entry form inside a MotionLayout whose views are fixed at inflation. One
 * mapBindings pass fills 17 slots, and MotionFormBinding2's constructor gets the root plus eight
 * of them, including three EditText inputs, the error text and the continue button. Nothing is
 * bound from data. executeBindings only zeroes dirtyFlags, and hasPendingBindings reports whether
 * that has happened since the last invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

public final class BirthDateBinding extends MotionFormBinding2 {

    /**
     * Slot numbers here must match the casts in the private constructor. The 16 ids plus the root
     * at slot 0 give the 17-entry array.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.guideline_h_14, 1);
        VIEWS_WITH_IDS.put(R.id.guideline_h_16, 2);
        VIEWS_WITH_IDS.put(R.id.guideline_h_32, 3);
        VIEWS_WITH_IDS.put(R.id.guideline_h_60, 4);
        VIEWS_WITH_IDS.put(R.id.guideline_h_70, 5);
        VIEWS_WITH_IDS.put(R.id.back_button, 6);
        VIEWS_WITH_IDS.put(R.id.text_date_of_birth, 7);
        VIEWS_WITH_IDS.put(R.id.cake_background, 8);
        VIEWS_WITH_IDS.put(R.id.cake, 9);
        VIEWS_WITH_IDS.put(R.id.date_view, 10);
        VIEWS_WITH_IDS.put(R.id.date_input, 11);
        VIEWS_WITH_IDS.put(R.id.month_input, 12);
        VIEWS_WITH_IDS.put(R.id.year_input, 13);
        VIEWS_WITH_IDS.put(R.id.error, 14);
        VIEWS_WITH_IDS.put(R.id.continue_button, 15);
        VIEWS_WITH_IDS.put(R.id.bottom_margin, 16);
    }

    public BirthDateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, VIEWS_WITH_IDS));
    }

    // The views are mapped once and handed to the superclass constructor
    private BirthDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows MotionFormBinding2's constructor, not slot order. If a slot
        // is moved in VIEWS_WITH_IDS without moving its cast here, the result is a
        // ClassCastException or the wrong view in a field.
        super(bindingComponent, root,
              (ImageView) bindings[6], (MotionLayout) bindings[0], (MaterialButton) bindings[15],
              (EditText) bindings[11], (TextView) bindings[14], (EditText) bindings[12],
              (TextView) bindings[7], (EditText) bindings[13]);
        this.dirtyFlags = -1L;
        // motionRoot is set by the superclass from slot 0. Clearing its tag drops the tag left
        // from inflation before the binding itself is stored under R.id.dataBinding.
        this.motionRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the all-bits -1L with 1. hasPendingBindings() reports true until executeBindings() clears it.
            this.dirtyFlags = 1;
        }
        this.requestRebind();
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
