/*
 * Binds a search-bar layout to its PanelBinding superclass. The constructor fills a six-slot array
 * from the view tree and passes on bandFaceLayout, the root and the tv_search text. The layout has
 * no variables, so a binding pass only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class SearchBarBinding extends PanelBinding {
    /**
     * Maps view ids to slots 1 to 5; slot 0 is the root, so six slots are mapped.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.search_ll, 1);
        sparseIntArray.put(R.id.search_icon, 2);
        sparseIntArray.put(R.id.tv_search, 3);
        sparseIntArray.put(R.id.view_line, 4);
        sparseIntArray.put(R.id.bandFaceLayout, 5);
    }

    public SearchBarBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, null, VIEWS_WITH_IDS));
    }

    private SearchBarBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast must match the layout: slot 5 must be a LinearLayout and slot 3 a TextView, or
        // construction throws ClassCastException.
        super(dataBindingComponent, view, (LinearLayout) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        ImageView searchIcon = (ImageView) bindings[2];
        LinearLayout searchLayout = (LinearLayout) bindings[1];
        View viewLine = (View) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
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
