/*
 * Binds a navigation header layout that has no variables or observed fields. mapBindings fills a
 * seven-slot array from the id table, and the constructor hands slots 0, 2, 3, 4 and 6 to the
 * superclass as typed views. A synchronized dirty flag tracks whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class DetailNavBinding extends ConstraintItemBinding {
    /**
     * Id-to-slot table. The static block fills it when the class loads, which is before
     * mapBindings reads it in the constructor.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long dirtyFlags;

    public DetailNavBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 7, null, viewIndices));
    }
    private DetailNavBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[2], (TextView) bindings[4], (ImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[6]);
        // Any nonzero value counts as pending, and invalidateAll replaces this -1 with 1 straight
        // away.
        this.dirtyFlags = -1L;
        this.footer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    static {
        viewIndices.put(R.id.guideline_h_0_05, 1);
        viewIndices.put(R.id.constraintLayout, 2);
        viewIndices.put(R.id.imageView, 3);
        viewIndices.put(R.id.detailNavTitle, 4);
        viewIndices.put(R.id.guideline_h_70, 5);
        viewIndices.put(R.id.navTitle, 6);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returning false tells the caller the variable id was not handled, since this layout declares
    // none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
