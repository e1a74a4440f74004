/*
 * Binds a ConstraintLayout root holding a FragmentContainerView, with no bound variables. The
 * public constructor maps two slots: the root at 0 and the watch faces fragment container at 1,
 * from VIEW_IDS. The private constructor passes the root to RootLayoutBinding, clears its tag,
 * stores the binding on the root under R.id.dataBinding and calls invalidateAll. executeBindings
 * only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.titan.smartworld.R;

public final class WatchFacesBinding extends RootLayoutBinding {
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	public long dirtyFlags;

	static {
		VIEW_IDS.put(R.id.watch_faces_fragment, 1);
	}

	public WatchFacesBinding(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, null, VIEW_IDS));
	}

	private WatchFacesBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		super(_bindingComponent, _root, (ConstraintLayout) bindings[0]);
		ConstraintLayout layout = (ConstraintLayout) bindings[0];
		FragmentContainerView watchFacesFragment = (FragmentContainerView) bindings[1];
		this.dirtyFlags = -1L;
		this.rootLayout.setTag(null);
		_root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return (this.dirtyFlags != 0);
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 2 is the only flag set here, and any nonzero value keeps hasPendingBindings true
			// until executeBindings zeroes it.
			this.dirtyFlags = 2;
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
