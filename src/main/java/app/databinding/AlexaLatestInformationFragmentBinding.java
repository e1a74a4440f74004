/*
 * Maps a layout with five identified children but passes only the root ConstraintLayout to
 * SimpleConstraintBinding. setVariable rejects every id, and the dirty flag only records that
 * invalidateAll asked for a rebind, which executeBindings clears without updating views.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class AlexaLatestInformationFragmentBinding extends SimpleConstraintBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    // The ids take slots 1 to 5 because mapBindings reserves slot 0 for the root, so the array has
    // six entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.built_in_start_guideline, 1);
    sViewsWithIds.put(R.id.alexa_built_in, 2);
    sViewsWithIds.put(R.id.alexa_built_in_summary, 3);
    sViewsWithIds.put(R.id.alexa_built_in_device_summary, 4);
    sViewsWithIds.put(R.id.alexa_get_started, 5);
  }

  public AlexaLatestInformationFragmentBinding(final DataBindingComponent bindingComponent, final View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
  }

  // Receives the views mapped once by ViewDataBinding.j
  private AlexaLatestInformationFragmentBinding(final DataBindingComponent bindingComponent, final View view,
      final Object[] bindings) {
    super(bindingComponent, view
        , (ConstraintLayout) bindings[0]
        );
    // Clears the tag the layout put on the root, now that mapping is done.
    this.rootLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Runs on the rebind that requestRebind schedules. Resetting the flag to 0 is all it does, so
    // hasPendingBindings turns false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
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
