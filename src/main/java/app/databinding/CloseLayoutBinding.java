/*
 * Binds a layout holding a close image and a frame container. mapBindings fills three slots,
 * ImageFrameBinding receives slots 1 and 2, and this class copies the superclass's imageView and
 * frameLayout into closeAll and container. executeBindings only clears dirtyFlags, since no data
 * is bound. inflate() creates the binding through DataBindingUtil, which chooses the binding class
 * from the layout resource it is given.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

public final class CloseLayoutBinding extends ImageFrameBinding {

    /**
     * Slot 0 is kept for the root ConstraintLayout, so the array size passed below is 3.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;
    /** The views under their layout ids' names (close_all, and layout, the cards' container). */
    public final ImageView closeAll;
    public final FrameLayout container;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.close_all, 1);
        VIEWS_WITH_IDS.put(R.id.layout, 2);
    }

    public CloseLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    // The views are mapped once and handed to the superclass constructor
    private CloseLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
              (ImageView) bindings[1], (FrameLayout) bindings[2]);
        // This runs after super() returns, so imageView and frameLayout are already set from slots
        // 1 and 2.
        this.closeAll = imageView;
        this.container = frameLayout;
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0])
                .setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The binding is already stored under R.id.dataBinding when invalidateAll() sets the first dirty bit.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Inflates with no parent and with attachToParent false, so the caller must add the binding's
   * root to a view hierarchy itself.
   */
  public static CloseLayoutBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_appreciation, null, false);
  }
}
