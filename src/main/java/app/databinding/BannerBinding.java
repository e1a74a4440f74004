/*
 * Binds the activity_banner layout to typed view references without data variables. The
 * constructor fills a 3-slot array from the root and gives the close_banner image, the root and
 * the scrollableConstraintLayout view to ImageLayoutBinding. It then copies three inherited fields
 * into fields with banner-specific names. inflate is the entry point that builds the binding from
 * a LayoutInflater, and the dirty flag alone records whether a rebind is pending.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class BannerBinding extends ImageLayoutBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * The views under the names the banner screen reads: the close button (close_banner), the
     * scrolling area that holds the picture and its buttons (scrollableConstraintLayout), and the
     * root, where floating buttons go.
     */
    public final android.widget.ImageView closeBanner;
    public final androidx.constraintlayout.widget.ConstraintLayout actionContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout floatingContainer;
    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.titan.smartworld.R.id.scrollableConstraintLayout, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.close_banner, 2);
    }

    public BannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private BannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // These assignments alias inherited fields: closeBanner and imageView, actionContainer and
        // footerLayout, and floatingContainer and contentLayout each name the same view object.
        this.closeBanner = imageView;
        this.actionContainer = footerLayout;
        this.floatingContainer = contentLayout;
        // Clears the plain tag of whichever view the base holds as contentLayout; the keyed
        // binding tag on the root is set separately.
        contentLayout.setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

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
    public final void invalidateAll() {
        synchronized(this) {
            // Any non-zero value marks pending work until executeBindings resets the flag to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Inflates with no parent and attachToParent false, so the root comes back unattached and
   * without parent-derived layout params. The result is typed BannerBinding by inference, so the
   * layout must map to this class or the cast fails.
   */
  public static BannerBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_banner, null, false);
  }
}
