/*
 * Binds the fragment_band_paired layout, whose root ConstraintLayout is the only view passed to
 * SimpleLayoutBinding. The constructor fills three slots, type-checks the guideline and the
 * paired_successfully text, clears the plain tag of the view held as layoutRoot and tags the root
 * with this binding. inflate builds the binding from an inflater and a parent. With no variables,
 * the dirty flag alone tracks whether a rebind is pending.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public final class PairedSuccessBinding extends SimpleLayoutBinding {

    public static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_40, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.paired_successfully, 2);
    }

    public PairedSuccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private PairedSuccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the inflated root, so the layout's root element must be a
        // ConstraintLayout.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // views not held by the base binding are only type-checked
        Guideline guideline = (Guideline) bindings[1];
        TextView pairedView = (TextView) bindings[2];
        // layoutRoot is the inherited field set from the argument above; only its plain tag is
        // cleared, so the keyed tag set next stays.
        layoutRoot.setTag(null);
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
            // Any non-zero value counts as pending until executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * LayoutInflater behaves here as usual: with attachToParent true the root is added to parent,
   * and with false the parent only supplies layout params. The result is typed
   * PairedSuccessBinding by inference, so the layout must map to this class.
   */
  public static PairedSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_band_paired, parent, attachToParent);
  }
}
