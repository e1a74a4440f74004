/*
 * Binds the about screen's layout, a close button and several title and description text views,
 * with no bound variables. The public constructor maps the layout's ten view slots with VIEW_IDS
 * and passes the array to the private constructor. That constructor hands four views to the
 * CloseHeaderBinding superclass, stores the binding on the root under R.id.dataBinding and calls
 * invalidateAll. executeBindings only clears the dirty flags, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class AboutBinding extends CloseHeaderBinding {
	/**
	 * Maps each layout view id to its slot in the array that mapBindings returns; slot 0 has no
	 * entry and is cast to the root LinearLayout below.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	public long dirtyFlags;

	static {
		VIEW_IDS.put(R.id.closeBtn, 1);
		VIEW_IDS.put(R.id.about_reflex_games_tv, 2);
		VIEW_IDS.put(R.id.about_reflex_games_desc_tv, 3);
		VIEW_IDS.put(R.id.event_title_view, 4);
		VIEW_IDS.put(R.id.event_desc, 5);
		VIEW_IDS.put(R.id.rules_title_view, 6);
		VIEW_IDS.put(R.id.rules_desc, 7);
		VIEW_IDS.put(R.id.disclaimer_title_view, 8);
		VIEW_IDS.put(R.id.disclaimer_desc, 9);
	}

	public AboutBinding(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 10, null, VIEW_IDS));
	}

	private AboutBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		// Slots 1, 9, 5 and 7 go to the superclass in that order, so the casts must match the
		// superclass's parameter types.
		super(_bindingComponent, _root, (ImageButton) bindings[1], (TextView) bindings[9],
				(TextView) bindings[5], (TextView) bindings[7]);
		TextView aboutDescView = (TextView) bindings[3];
		TextView aboutTitleView = (TextView) bindings[2];
		TextView disclaimerTitleView = (TextView) bindings[8];
		TextView eventTitleView = (TextView) bindings[4];
		TextView rulesTitleView = (TextView) bindings[6];
		// All bits are set first, and invalidateAll below replaces them with bit 0x2 alone.
		this.dirtyFlags = -1L;
		((LinearLayout) bindings[0]).setTag(null);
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
			// Only bit 0x2 is set, so hasPendingBindings reports true until the next
			// executeBindings zeroes the flags.
			this.dirtyFlags = 0x2L;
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
