/*
 * Builds the articles screen binding from an inflated root. The constructor maps layout ids to
 * array slots, passes six typed views to the ScreenPagerBinding constructor, clears one tag,
 * registers itself on the root and then calls invalidateAll(), which schedules the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.titan.smartworld.R;

import caldabex.reflex.widget.LoadingIcon;

/**
 * Holds the article screen's views but binds no values, so executeBindings() only clears pending flags.
 */
public final class ArticlesBinding extends ScreenPagerBinding {
    public long dirtyFlags;
    /**
     * Maps each layout id to its slot in the array that mapBindings() fills. Slot 0 is not listed
     * here and is passed on as the ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.left_margin, 1);
        sViewsWithIds.put(R.id.right_margin, 2);
        sViewsWithIds.put(R.id.latestAdditionsTV, 3);
        sViewsWithIds.put(R.id.viewAllTV, 4);
        sViewsWithIds.put(R.id.article_content_layout, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.loader, 7);
        sViewsWithIds.put(R.id.no_articles_found, 8);
    }

    public ArticlesBinding(DataBindingComponent component, View root) {
        // Nine slots cover index 0 plus the largest mapped index, 8.
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private ArticlesBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast must match the view type that mapBindings() found in that slot, or
        // construction fails with ClassCastException.
        super(component, root, (FrameLayout) bindings[5], (ConstraintLayout) bindings[0], (LoadingIcon) bindings[7],
                (TextView) bindings[8], (TextView) bindings[4], (ViewPager2) bindings[6]);
        // -1 keeps hasPendingBindings() true until invalidateAll() sets the single bit.
        this.dirtyFlags = -1L;
        // Clears the tag on contentLayout once mapBindings() has located it.
        this.contentLayout.setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets the data binding library
        // find this instance from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings() pass.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        // Bit 1 is the only flag used, and executeBindings() clears it.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never causes a rebind.
    return false;
  }
}
