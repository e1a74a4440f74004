/*
 * Binds a watch face info card with no bound variables. mapBindings fills seven slots: 0 is the
 * ConstraintLayout root, and VIEW_IDS places the band view, the watch face image, the info layout
 * and the top, middle and bottom text views in slots 1 to 6. The private constructor passes all of
 * these but the band view to SummaryCardBinding, then stores the binding on the root and calls
 * invalidateAll. executeBindings only clears the flags.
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

public final class WatchFaceInfoBinding extends SummaryCardBinding {
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	public long dirtyFlags;

	static {
		VIEW_IDS.put(R.id.band_view, 1);
		VIEW_IDS.put(R.id.watchface, 2);
		VIEW_IDS.put(R.id.info, 3);
		VIEW_IDS.put(R.id.top, 4);
		VIEW_IDS.put(R.id.middle, 5);
		VIEW_IDS.put(R.id.bottom, 6);
	}

	public WatchFaceInfoBinding(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, null, VIEW_IDS));
	}

	private WatchFaceInfoBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		// The arguments run bottom, info, middle, root, top, watch face and must follow
		// SummaryCardBinding's parameter order; a swap of two TextView slots would still compile.
		super(_bindingComponent, _root, (TextView) bindings[6], (LinearLayout) bindings[3],
				(TextView) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[4],
				(ImageView) bindings[2]);
		ImageView bandView = (ImageView) bindings[1];
		this.dirtyFlags = -1L;
		// rowLayout is slot 0 and is assigned by super, so its tag can only be cleared after that
		// call.
		this.rowLayout.setTag(null);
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
			this.dirtyFlags = 1;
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
