/*
 * Concrete binding for a day timeline row: mapBindings fills a 29-slot array by view id, and the
 * constructor casts each slot to its view type, clears the root's plain tag and registers this
 * binding on the root. PlaceholderBinding2 receives only the component and the root. No variables
 * are bound, so the dirty flags only record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DayTimelineBinding extends PlaceholderBinding2  {

    /**
     * Id-to-slot map: line is 1, v0 through v24 take slots 2 through 26 (vN sits at N + 2, so v10
     * is slot 12), time_12_am is 27 and day_seek_bar 28; slot 0 has no entry.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.titan.smartworld.R.id.line, 1);
        VIEW_IDS.put(com.titan.smartworld.R.id.v0, 2);
        VIEW_IDS.put(com.titan.smartworld.R.id.v1, 3);
        VIEW_IDS.put(com.titan.smartworld.R.id.v2, 4);
        VIEW_IDS.put(com.titan.smartworld.R.id.v3, 5);
        VIEW_IDS.put(com.titan.smartworld.R.id.v4, 6);
        VIEW_IDS.put(com.titan.smartworld.R.id.v5, 7);
        VIEW_IDS.put(com.titan.smartworld.R.id.v6, 8);
        VIEW_IDS.put(com.titan.smartworld.R.id.v7, 9);
        VIEW_IDS.put(com.titan.smartworld.R.id.v8, 10);
        VIEW_IDS.put(com.titan.smartworld.R.id.v9, 11);
        VIEW_IDS.put(com.titan.smartworld.R.id.v10, 12);
        VIEW_IDS.put(com.titan.smartworld.R.id.v11, 13);
        VIEW_IDS.put(com.titan.smartworld.R.id.v12, 14);
        VIEW_IDS.put(com.titan.smartworld.R.id.v13, 15);
        VIEW_IDS.put(com.titan.smartworld.R.id.v14, 16);
        VIEW_IDS.put(com.titan.smartworld.R.id.v15, 17);
        VIEW_IDS.put(com.titan.smartworld.R.id.v16, 18);
        VIEW_IDS.put(com.titan.smartworld.R.id.v17, 19);
        VIEW_IDS.put(com.titan.smartworld.R.id.v18, 20);
        VIEW_IDS.put(com.titan.smartworld.R.id.v19, 21);
        VIEW_IDS.put(com.titan.smartworld.R.id.v20, 22);
        VIEW_IDS.put(com.titan.smartworld.R.id.v21, 23);
        VIEW_IDS.put(com.titan.smartworld.R.id.v22, 24);
        VIEW_IDS.put(com.titan.smartworld.R.id.v23, 25);
        VIEW_IDS.put(com.titan.smartworld.R.id.v24, 26);
        VIEW_IDS.put(com.titan.smartworld.R.id.time_12_am, 27);
        VIEW_IDS.put(com.titan.smartworld.R.id.day_seek_bar, 28);
    }

    public DayTimelineBinding(DataBindingComponent bindingComponent, View root) {
        // The count must exceed every slot in VIEW_IDS, whose highest is 28, so 29 leaves room for
        // slots 0 through 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, VIEW_IDS));
    }
    private DayTimelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        // These casts assume each id sits on a view of the stated type; a mismatch throws
        // ClassCastException while the row is built.
        SeekBar daySeekBar = (SeekBar) bindings[28];
        View line = (View) bindings[1];
        TextView time12Am = (TextView) bindings[27];
        View v0 = (View) bindings[2];
        View v1 = (View) bindings[3];
        View v10 = (View) bindings[12];
        View v11 = (View) bindings[13];
        View v12 = (View) bindings[14];
        View v13 = (View) bindings[15];
        View v14 = (View) bindings[16];
        View v15 = (View) bindings[17];
        View v16 = (View) bindings[18];
        View v17 = (View) bindings[19];
        View v18 = (View) bindings[20];
        View v19 = (View) bindings[21];
        View v2 = (View) bindings[4];
        View v20 = (View) bindings[22];
        View v21 = (View) bindings[23];
        View v22 = (View) bindings[24];
        View v23 = (View) bindings[25];
        View v24 = (View) bindings[26];
        View v3 = (View) bindings[5];
        View v4 = (View) bindings[6];
        View v5 = (View) bindings[7];
        View v6 = (View) bindings[8];
        View v7 = (View) bindings[9];
        View v8 = (View) bindings[10];
        View v9 = (View) bindings[11];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding under the dataBinding key so DataBindingUtil.getBinding can find it
        // from the root.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        // The all-ones field initializer has already run by this point, so invalidateAll() leaves exactly 0x1
        // set.
        invalidateAll();
    }

    /**
     * Replaces all dirty bits with 0x1 under the lock, then calls requestRebind() outside it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; executeBindings() resets them to 0.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to bind; clearing the flags is the whole pass,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are accepted; false tells the caller the id was not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no field change ever requests a rebind.
    return false;
  }
}
