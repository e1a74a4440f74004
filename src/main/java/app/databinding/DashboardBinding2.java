/*
 * Wraps the inflated dashboard layout in a binding that hands its views to HomeBinding and binds
 * no data. The public constructor has mapBindings collect views into 13 slots, putting each view
 * whose id is in sparseIndices at that id's slot. The private constructor casts the slots to the
 * types the base constructor expects. Once the root is tagged with this binding and a rebind is
 * requested, executeBindings only clears the dirty flag, because there are no variables and no
 * observed fields.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.titan.smartworld.R;

import caldabex.reflex.widget.BottomNavBar;
import caldabex.reflex.widget.CurvedTopNavigationView;

public final class DashboardBinding2 extends HomeBinding {

  public DashboardBinding2(final DataBindingComponent bindingComponent, final View view) {
    // The 13 slots cover indices 0 to 12. Slot 0 is not in sparseIndices; it holds the
    // LinearLayout that is taken from the root rather than from an id.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 13, null, sparseIndices));
  }

  private DashboardBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] views) {
    // Arguments are positional. R.id.retry maps to 12, so views[12] is cast to TextView and passed
    // last. Renumbering the static block without changing these indices sends the wrong view or
    // throws ClassCastException.
    super(bindingComponent, view, (ScrollView)views[2], (LinearLayout)views[6], (ImageView)views[10], (LinearLayout)views[0], (CurvedTopNavigationView)views[4], (FrameLayout)views[1], (BottomNavBar)views[7], (ConstraintLayout)views[8], (TextView)views[12]);
    // Views the base binding doesn't hold; they are only cast to check their types
    final FragmentContainerView dashboardFragment = (FragmentContainerView)views[5];
    final Guideline guidelineH75 = (Guideline)views[9];
    final TextView noInternetTitle = (TextView)views[11];
    final ImageView parallaxImage = (ImageView)views[3];
    this.dirtyFlags = -1L;
    this.listLayout.setTag((Object)null);
    // Stored on the root so DataBindingUtil can return this binding for that view.
    view.setTag(R.id.dataBinding, this);
    // Replaces the -1 above with 1 and asks requestRebind to schedule executeBindings.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // With no variables, clearing the flag is the whole rebind, and hasPendingBindings reports
      // false afterward.
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    this.requestRebind();
  }

  public long dirtyFlags;
  public static final SparseIntArray sparseIndices;

  static {
    (sparseIndices = new SparseIntArray()).put(R.id.dashboard_layout, 1);
    DashboardBinding2.sparseIndices.put(R.id.background, 2);
    DashboardBinding2.sparseIndices.put(R.id.parallax_image, 3);
    DashboardBinding2.sparseIndices.put(R.id.curvedTopNavigationView, 4);
    DashboardBinding2.sparseIndices.put(R.id.dashboard_fragment, 5);
    DashboardBinding2.sparseIndices.put(R.id.bottom_navigation_container, 6);
    DashboardBinding2.sparseIndices.put(R.id.nav_bar, 7);
    DashboardBinding2.sparseIndices.put(R.id.no_internet_container, 8);
    DashboardBinding2.sparseIndices.put(R.id.guideline_h_75, 9);
    DashboardBinding2.sparseIndices.put(R.id.close_button, 10);
    DashboardBinding2.sparseIndices.put(R.id.no_internet_title, 11);
    DashboardBinding2.sparseIndices.put(R.id.retry, 12);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static DashboardBinding2 inflate(LayoutInflater inflater) {
    // The result is cast to this type on return, so the layout must map to this binding class.
    return DataBindingUtil.inflate(inflater, R.layout.activity_dashboard, null, false);
  }
}
