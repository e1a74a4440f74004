/*
 * Binds a test screen of buttons, three edit fields and a log text view. Twenty-two view ids map
 * to slots 1 to 22, and the private constructor passes the root and sixteen of those slots to the
 * parent. No variables are bound, so the dirty flags only record that a rebind is queued, and
 * executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class WatchTestBinding extends KeypadBinding  {
    
    /**
     * Slot numbers follow the order the ids are listed here, but the constructor reads them out of
     * order, so any change here must be mirrored in its index list.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        
        viewIdMap.put(R.id.callTestBtn, 1);
        
        viewIdMap.put(R.id.dndBtn, 2);
        
        viewIdMap.put(R.id.disconnect, 3);
        
        viewIdMap.put(R.id.clear, 4);
        
        viewIdMap.put(R.id.connect, 5);
        
        viewIdMap.put(R.id.complete_disconnect, 6);
        
        viewIdMap.put(R.id.callerName, 7);
        
        viewIdMap.put(R.id.phoneNumber, 8);
        
        viewIdMap.put(R.id.packageTage, 9);
        
        viewIdMap.put(R.id.title, 10);
        
        viewIdMap.put(R.id.text, 11);
        
        viewIdMap.put(R.id.submit, 12);
        
        viewIdMap.put(R.id.watchID, 13);
        
        viewIdMap.put(R.id.mtu, 14);
        
        viewIdMap.put(R.id.deleteWatchFace, 15);
        
        viewIdMap.put(R.id.sendWatchFace, 16);
        
        viewIdMap.put(R.id.testWatchFace, 17);
        
        viewIdMap.put(R.id.fast_mode, 18);
        
        viewIdMap.put(R.id.slow_mode, 19);
        
        viewIdMap.put(R.id.log, 20);
        
        viewIdMap.put(R.id.time, 21);
        
        viewIdMap.put(R.id.get_steps, 22);
    }

    
    public long mDirtyFlags = -1L;

    public WatchTestBinding(DataBindingComponent binding_component, View view) {
        // Size 23 is one more than the highest slot, 22; a smaller size would leave a mapped index
        // out of the array's range.
        this(binding_component, view,
                mapBindings(binding_component, view, 23, null, viewIdMap));
    }

    private WatchTestBinding(DataBindingComponent binding_component, View view,  Object[] objects) {
        // The casts check the layout: callerName, phoneNumber and watchID (slots 7, 8 and 13) must
        // be EditText and log (slot 20) must be a TextView, or construction throws
        // ClassCastException.
        super(binding_component, view, (ConstraintLayout) objects[0], (Button) objects[1], (EditText) objects[7], (Button) objects[4], (Button) objects[6], (Button) objects[5], (Button) objects[15], (Button) objects[3], (Button) objects[18], (TextView) objects[20], (Button) objects[14], (EditText) objects[8], (Button) objects[16], (Button) objects[19], (Button) objects[12], (Button) objects[17], (EditText) objects[13]);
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
            // Any nonzero value marks the binding as pending for hasPendingBindings.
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
}
