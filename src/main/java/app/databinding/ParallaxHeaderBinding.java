/*
 * Binds the dashboard layout. A scroll view background, a parallax image, a bottom navigation
 * container and its navigation bar are mapped to slots. The root and three of those views go to
 * the parent. A static inflate helper obtains an instance from DataBindingUtil for the dashboard
 * layout, and as with the other bindings, no data is bound.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.titan.smartworld.R;

public final class ParallaxHeaderBinding extends HomeNavBinding  {
    
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        
        viewIdMap.put(R.id.background, 1);
        
        viewIdMap.put(R.id.parallax_image, 2);
        
        viewIdMap.put(R.id.bottom_navigation_container, 3);
        
        viewIdMap.put(R.id.nav_bar, 4);
    }

    
    public long mDirtyFlags = -1L;

    public ParallaxHeaderBinding(DataBindingComponent binding_component, View view) {
        // Size 5 covers the root in slot 0 and mapped slots 1 to 4.
        this(binding_component, view,
                mapBindings(binding_component, view, 5, null, viewIdMap));
    }

    private ParallaxHeaderBinding(DataBindingComponent binding_component, View view,  Object[] objects) {
        // Arguments follow the parent's parameter order: the scroll view from slot 1, the
        // container from slot 3, the root from slot 0, then the navigation bar from slot 4.
        super(binding_component, view, (ScrollView) objects[1], (LinearLayout) objects[3], (ConstraintLayout) objects[0], (BottomNavigationView) objects[4]);
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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

  public static ParallaxHeaderBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root comes back unattached and no parent
    // layout params are applied. The generic result is assigned to ParallaxHeaderBinding, so if
    // another binding class were produced for this layout, the call would throw
    // ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.activity_titan_dashboard, null, false);
  }
}
