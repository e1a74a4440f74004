/*
 * Binds a search screen layout that has no bound variables. The constructor maps views by id into
 * the SearchBinding parent, tags the root view with this binding and schedules a first pass.
 * executeBindings only clears the dirty bits, so a rebind changes no view, and hasPendingBindings
 * reports whether that clear is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class SearchBandFaceBindingImpl extends SearchBinding {

    public long dirtyFlags;

    /**
     * Maps view ids to slots 1 to 9 of the bindings array; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray viewIdIndexMap;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.back_button, 1);
        sparseIntArray.put(R.id.title, 2);
        sparseIntArray.put(R.id.search_ll, 3);
        sparseIntArray.put(R.id.search_icon, 4);
        sparseIntArray.put(R.id.etSearch, 5);
        sparseIntArray.put(R.id.view_line, 6);
        sparseIntArray.put(R.id.bandFaceLayout, 7);
        sparseIntArray.put(R.id.tv_no_search, 8);
        sparseIntArray.put(R.id.progress_horizontal, 9);
    }

    public SearchBandFaceBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 10 is the array size, one more than the highest slot, 9.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, null, viewIdIndexMap));
    }

    private SearchBandFaceBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[1], (LinearLayout) bindings[7], (ConstraintLayout) bindings[0], (EditText) bindings[5], (TextView) bindings[8]);
        // -1 marks every bit dirty until invalidateAll below replaces it with 1.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit this class sets, and it stands for a full refresh.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the bits is the whole bind, since no view here depends on a variable.
            this.dirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
