package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

/**
 * Binds a reward image and description inside a rootLayout. There are no variables, so
 * executeBindings just clears the flag.
 */
public final class RewardBinding extends SleepInfoBinding {
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	public long dirtyFlags;

	static {
		VIEW_IDS.put(R.id.reward_iv, 1);
		VIEW_IDS.put(R.id.rewards_desc_tv, 2);
	}

	public RewardBinding(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, null, VIEW_IDS));
	}

	private RewardBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		super(_bindingComponent, _root, (ConstraintLayout) bindings[0], (ImageView) bindings[1],
				(TextView) bindings[2]);
		this.dirtyFlags = -1L;
		// rootLayout comes from slot 0 via super. Its tag is cleared, and the binding is stored on
		// the root under R.id.dataBinding.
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
