package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.titan.smartworld.R.ViewIds;

public final class GoalSummaryBinding extends RootLayoutBinding {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.activity_my_goals_summary, 1);
  }

  public GoalSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 2 covers slot 0, the root layout, and slot 1, the fragment container.
    this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 2, sViewsWithIds));
  }

  private GoalSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 
    (ConstraintLayout) bindings[0]
    );
    // The fragment container is read into a local only and is not kept in a field.
    final FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[1];
    // mboundView0 is slot 0, so its tag is cleared before the binding is stored on root.
    this.mboundView0.setTag(null); 
    root.setTag(ViewIds.dataBinding, this);
    g();
  }


  @Override
  public final void c() {
    synchronized (this) {
        this.mDirtyFlags = 0;
    }
  }
  @Override
  public final boolean e() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;  
            }
        }
    return false;
  }

  @Override
  public final void g() {
        synchronized (this) {
                // g() replaces all flags with 0x1, so e() reports pending work until c() clears
                // it.
                this.mDirtyFlags = 0x1L;
        }
        k();
  }
}
