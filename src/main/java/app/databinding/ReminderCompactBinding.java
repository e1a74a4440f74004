/*
 * Binds a dialog layout with six mapped views. The close button, loading container, loading icon
 * and okay button go to the parent, while the root is not passed on and is handled only in this
 * constructor. It carries no variables, so its flags only track whether a rebind is queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import caldabex.reflex.widget.LoadingIcon;

public final class ReminderCompactBinding extends LoadingButtonBinding2  {
    
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        
        viewIdMap.put(R.id.title_view, 1);
        
        viewIdMap.put(R.id.closeBtn, 2);
        
        viewIdMap.put(R.id.message_view, 3);
        
        viewIdMap.put(R.id.okay_button, 4);
        
        viewIdMap.put(R.id.loading_container, 5);
        
        viewIdMap.put(R.id.loadingIcon, 6);
    }

    
    public long mDirtyFlags = -1L;

    public ReminderCompactBinding(DataBindingComponent binding_component, View view) {
        // Size 7 covers the root in slot 0 and mapped slots 1 to 6.
        this(binding_component, view,
                mapBindings(binding_component, view, 7, null, viewIdMap));
    }

    private ReminderCompactBinding(DataBindingComponent binding_component, View view,  Object[] objects) {
        // The parent takes no root argument here, so the root's tag is cleared directly from the
        // array on the next line.
        super(binding_component, view, (ImageButton) objects[2], (LinearLayout) objects[5], (LoadingIcon) objects[6], (Button) objects[4]);
        ((ConstraintLayout) objects[0]).setTag(null);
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
            // 4 is only a nonzero marker; hasPendingBindings checks for nonzero, and
            // executeBindings reads nothing else from the flags.
            mDirtyFlags = 4L;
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
}
