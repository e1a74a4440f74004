/*
 * Binds a heart-rate month view, made of a LineChart and a HeartRateMonthScale inside a
 * FrameLayout root, with no bound variables. The public constructor maps three slots. The private
 * constructor passes the chart in slot 1 and the scale in slot 2 to TwoViewsBinding, clears the
 * root's tag and stores the binding on the root under R.id.dataBinding. executeBindings only
 * clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.titan.smartworld.R;

import caldabex.reflex.widget.HeartRateMonthScale;

public final class HeartRateMonthBinding extends TwoViewsBinding {
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	public long dirtyFlags;

	static {
		VIEW_IDS.put(R.id.line_chart, 1);
		VIEW_IDS.put(R.id.scale, 2);
	}

	public HeartRateMonthBinding(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, null, VIEW_IDS));
	}

	private HeartRateMonthBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		super(_bindingComponent, _root, (LineChart) bindings[1], (HeartRateMonthScale) bindings[2]);
		this.dirtyFlags = -1L;
		((FrameLayout) bindings[0]).setTag(null);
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
			// Bit 1 is the only flag, and hasPendingBindings stays true from here until
			// executeBindings zeroes it.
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
