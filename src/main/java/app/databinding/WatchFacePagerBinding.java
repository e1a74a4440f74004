/*
 * Fills a 2-slot array for a layout whose RelativeLayout root holds one ViewPager found by id, and
 * hands only the pager to the superclass. dirtyFlags serves only hasPendingBindings(), which
 * reports the first pass as pending until executeBindings() clears it.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.titan.smartworld.R;

/**
 * Binding for a single ViewPager under a RelativeLayout root. It has no variables, so executeBindings() only
 * clears the mask.
 */
public final class WatchFacePagerBinding extends CalendarPagerBinding {

    @NonNull
    public static final android.util.SparseIntArray indexByViewId;

    public long dirtyFlags = -1L;

    public WatchFacePagerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the RelativeLayout root and 1 is R.id.viewPager. The count must stay
        // above every index in indexByViewId.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, indexByViewId));
    }

    private WatchFacePagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ViewPager) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Registers the binding on the root so the library can return it for this view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings() report pending work until executeBindings() clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        SparseIntArray kViews = new android.util.SparseIntArray();
        indexByViewId = kViews;
        // Runs at class load, before any constructor hands the table to mapBindings.
        kViews.put(R.id.viewPager, 1);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so false tells the caller the id was not set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a field change never requests a rebind.
    return false;
  }
}
