/*
 * Binds a watch-face layout with no bound variables: seven ids map to slots 1 to 7, and the
 * constructor passes the bottom, middle and top text views, the info LinearLayout, the root
 * ConstraintLayout and the watchface image to the superclass by slot. The dirty flag only records
 * a pending rebind, which executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class WatchFaceBinding3 extends ListHeaderBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        // band_view and iv_picture_watch_r take slots 1 and 3 but are not passed on, so the
        // binding exposes no field for them.
        viewIndexes.put(R.id.band_view, 1);
        viewIndexes.put(R.id.watchface, 2);
        viewIndexes.put(R.id.iv_picture_watch_r, 3);
        viewIndexes.put(R.id.info, 4);
        viewIndexes.put(R.id.top, 5);
        viewIndexes.put(R.id.middle, 6);
        viewIndexes.put(R.id.bottom, 7);
    }

    public WatchFaceBinding3(DataBindingComponent bindingComponent, View view) {
        // Eight slots: the root in slot 0 plus the seven ids in the table.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, viewIndexes));
    }

    private WatchFaceBinding3(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (TextView) objects[7],
                (LinearLayout) objects[4], (TextView) objects[6],
                (ConstraintLayout) objects[0], (TextView) objects[5],
                (ImageView) objects[2]);

        // contentLayout is the slot 0 root set by the superclass.
        this.contentLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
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
