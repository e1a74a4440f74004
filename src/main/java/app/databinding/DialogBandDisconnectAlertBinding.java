/*
 * Binds a band-disconnect alert dialog whose only bound value is a label shown in the superclass's
 * titleView. setLabel stores the label, sets dirty bit 0x2 and requests a rebind, and
 * invalidateAll sets bit 0x4. executeBindings takes and clears the flags under the lock, then
 * writes the label to the title view when either bit falls within mask 0x6. The close button, a
 * text view and the okay button come from the mapped slots and go to the ActionPanelBinding
 * superclass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;


public final class DialogBandDisconnectAlertBinding extends ActionPanelBinding {
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	public long dirtyFlags;

	static {
		VIEW_IDS.put(R.id.closeBtn, 2);
		VIEW_IDS.put(R.id.title_view, 3);
		VIEW_IDS.put(R.id.okay_button, 4);
	}

	public DialogBandDisconnectAlertBinding(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, null, VIEW_IDS));
	}

	private DialogBandDisconnectAlertBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		super(_bindingComponent, _root, (ImageButton) bindings[2], (TextView) bindings[1], (Button) bindings[4]);
		TextView titleView = (TextView) bindings[3];
		this.dirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		this.titleView.setTag(null);
		_root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and zeroing the flags under one lock means a setLabel that arrives during
			// this rebind sets fresh bits and triggers another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String label = this.mLabel;
		if ((dirtyFlags & 0x6L) != 0) {
			TextViewBindingAdapter.setText(this.titleView, label);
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
			this.dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public final void setLabel(String label) {
		this.mLabel = label;
		synchronized (this) {
			this.dirtyFlags |= 0x2L;
		}
		notifyChange();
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
