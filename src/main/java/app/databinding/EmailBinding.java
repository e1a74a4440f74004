/*
 * Binds an email-entry screen whose root is a MotionLayout. The constructor fills 13 slots and
 * passes six views to SearchLayoutBinding in that base's parameter order: the back button,
 * continue button, input field, error text, root and text_email view. It only type-checks the
 * image views and guidelines. With no data variables, the binding's only state is the dirty flag,
 * which invalidateAll sets, executeBindings clears and hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public final class EmailBinding extends SearchLayoutBinding {

    /**
     * For example, email_input maps to slot 9 and continue_button to 11. mapBindings therefore
     * puts the input field in bindings[9], which the constructor casts to EditText.
     */
    public static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.titan.smartworld.R.id.back_button, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_16, 2);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_32, 3);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_60, 4);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_70, 5);
        sViewsWithIds.put(com.titan.smartworld.R.id.text_email, 6);
        sViewsWithIds.put(com.titan.smartworld.R.id.email_background, 7);
        sViewsWithIds.put(com.titan.smartworld.R.id.email, 8);
        sViewsWithIds.put(com.titan.smartworld.R.id.email_input, 9);
        sViewsWithIds.put(com.titan.smartworld.R.id.error, 10);
        sViewsWithIds.put(com.titan.smartworld.R.id.continue_button, 11);
        sViewsWithIds.put(com.titan.smartworld.R.id.bottom_margin, 12);
    }

    public EmailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private EmailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so the layout's root must be a MotionLayout or this cast throws
        // ClassCastException.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // views not held by the base binding are only type-checked
        Guideline bottomMargin = (Guideline) bindings[12];
        ImageView emailIcon = (ImageView) bindings[8];
        ImageView emailBackground = (ImageView) bindings[7];
        Guideline guidelineH16 = (Guideline) bindings[2];
        Guideline guidelineH32 = (Guideline) bindings[3];
        Guideline guidelineH60 = (Guideline) bindings[4];
        Guideline guidelineH70 = (Guideline) bindings[5];
        // root is the same view as bindings[0]. Its plain tag is cleared before it is tagged with
        // this binding under R.id.dataBinding.
        root.setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any non-zero value is enough, because executeBindings inspects no bits before
            // clearing them.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Returns false for every id, so callers cannot set a variable on this binding.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
