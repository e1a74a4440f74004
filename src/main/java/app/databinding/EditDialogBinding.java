/*
 * Binds an edit dialog layout holding three horizontal guidelines, several text views, an editable
 * message field, error text, close and save buttons and a loading area. Fourteen view ids map to
 * slots 1 to 14, and the private constructor hands twelve of those slots, plus the root in slot 0,
 * to the parent. No variables are bound, so the dirty flags exist only to satisfy
 * ViewDataBinding's rebind cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import caldabex.reflex.widget.LoadingIcon;

public final class EditDialogBinding extends ScheduleDialogBinding  {
    
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        
        viewIdMap.put(R.id.guideline_h_50, 1);
        
        viewIdMap.put(R.id.guideline_h_72, 2);
        
        viewIdMap.put(R.id.guideline_h_40, 3);
        
        viewIdMap.put(R.id.title_view, 4);
        
        viewIdMap.put(R.id.description_view, 5);
        
        viewIdMap.put(R.id.details_layout, 6);
        
        // message_view lands in slot 7, which the constructor casts to EditText, so in this layout
        // that id must be an editable field.
        viewIdMap.put(R.id.message_view, 7);
        
        viewIdMap.put(R.id.count_layout, 8);
        
        viewIdMap.put(R.id.count_view, 9);
        
        viewIdMap.put(R.id.closeBtn, 10);
        
        viewIdMap.put(R.id.error, 11);
        
        viewIdMap.put(R.id.save_button, 12);
        
        viewIdMap.put(R.id.loading_container, 13);
        
        viewIdMap.put(R.id.loadingIcon, 14);
    }

    
    public long mDirtyFlags = -1L;

    public EditDialogBinding(DataBindingComponent binding_component, View view) {
        // Size 15 is one more than the highest slot, 14.
        this(binding_component, view,
                mapBindings(binding_component, view, 15, null, viewIdMap));
    }

    private EditDialogBinding(DataBindingComponent binding_component, View view,  Object[] objects) {
        // The guidelines are passed as slots 3, 1 and 2 (h_40, h_50, h_72) to match the parent's
        // parameter order rather than slot order; reordering them would put the wrong guideline
        // into each field.
        super(binding_component, view, (ImageButton) objects[10], (ConstraintLayout) objects[0], (TextView) objects[9], (TextView) objects[5], (ConstraintLayout) objects[6], (TextView) objects[11], (Guideline) objects[3], (Guideline) objects[1], (Guideline) objects[2], (LinearLayout) objects[13], (LoadingIcon) objects[14], (EditText) objects[7], (Button) objects[12]);
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Queues the first rebind; executeBindings only resets the flags.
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
}
