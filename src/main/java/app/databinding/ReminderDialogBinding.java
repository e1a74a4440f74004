/*
 * Binds a reminder dialog with a message, interval and frequency text, a seek bar, okay, turn-off
 * and update buttons, and a loading area. Eleven view ids map to slots 1 to 11, and the private
 * constructor passes ten of them plus the root to the parent. Construction registers the binding
 * on the root and queues one rebind, which only clears the dirty flags since no variables are
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import caldabex.reflex.widget.LoadingIcon;

public final class ReminderDialogBinding extends WatchfaceDetailBinding  {
    
    /**
     * Each slot number is read back by index in the private constructor, so changing one here
     * requires the matching change there.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        
        viewIdMap.put(R.id.title_view, 1);
        
        viewIdMap.put(R.id.closeBtn, 2);
        
        viewIdMap.put(R.id.message_view, 3);
        
        viewIdMap.put(R.id.interval_tv, 4);
        
        viewIdMap.put(R.id.frequency, 5);
        
        viewIdMap.put(R.id.seek_bar, 6);
        
        viewIdMap.put(R.id.okay_button, 7);
        
        viewIdMap.put(R.id.turn_off_button, 8);
        
        viewIdMap.put(R.id.update_button, 9);
        
        viewIdMap.put(R.id.loading_container, 10);
        
        viewIdMap.put(R.id.loadingIcon, 11);
    }

    
    public long mDirtyFlags = -1L;

    public ReminderDialogBinding(DataBindingComponent binding_component, View view) {
        // Size 12 is the highest slot, 11, plus one.
        this(binding_component, view,
                mapBindings(binding_component, view, 12, null, viewIdMap));
    }

    private ReminderDialogBinding(DataBindingComponent binding_component, View view,  Object[] objects) {
        // The seek bar arrives from slot 6 and the three buttons from slots 7, 8 and 9; the
        // parent's parameter order, not slot order, decides where each one goes.
        super(binding_component, view, (ImageButton) objects[2], (ConstraintLayout) objects[0], (TextView) objects[5], (TextView) objects[4], (LinearLayout) objects[10], (LoadingIcon) objects[11], (TextView) objects[3], (Button) objects[7], (SeekBar) objects[6], (Button) objects[8], (Button) objects[9]);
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
