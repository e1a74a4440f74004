/*
 * Sizes three header text views by the current WatchFaceTab. setItem stores the tab in mItem, sets
 * dirty bit 1 and schedules a rebind, while invalidateAll sets bit 2. executeBindings then swaps
 * the flags for zero under the lock. If either bit was set, each view gets big_9_text when its own
 * tab is current and big_text otherwise.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.WatchFaceTab;
import com.titan.smartworld.R;

/**
 * Header binding with three text views whose sizes depend on which WatchFaceTab is the current
 * mItem.
 */
public final class ExploreHeaderBinding extends TextPairBinding3 {
    public long dirtyFlags;

    public ExploreHeaderBinding(DataBindingComponent dataBindingComponent, View view) {
        // Four slots and no id table, so only the root and the three tagged text views are
        // collected.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, null, null));
    }

    private ExploreHeaderBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        // The binding tags have already been read by mapBindings, so they are cleared from the
        // views.
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        float valueTextSize;
        float titleTextSize;
        float subtitleTextSize;
        synchronized (this) {
            // Copying and clearing in one locked step means a setItem arriving during this pass
            // sets a fresh bit and gets its own pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WatchFaceTab watchFaceTab = this.mItem;
        // Bit 1 marks a new mItem and bit 2 a full refresh; either one recomputes all three sizes.
        long changedFlags = flags & 3;
        if (changedFlags != 0) {
            // These are identity comparisons, so a null mItem matches no tab and every view gets
            // big_text.
            boolean isExplore = watchFaceTab == WatchFaceTab.EXPLORE;
            boolean isCustom = watchFaceTab == WatchFaceTab.CUSTOM;
            boolean isMyWatchfaces = watchFaceTab == WatchFaceTab.MY_WATCHFACES;
            if (changedFlags != 0) {
                if (isExplore) {
                    flags |= 128;
                } else {
                    flags |= 64;
                }
            }
            if ((flags & 3) != 0) {
                if (isCustom) {
                    flags |= 32;
                } else {
                    flags |= 16;
                }
            }
            if ((flags & 3) != 0) {
                if (isMyWatchfaces) {
                    flags |= 8;
                } else {
                    flags |= 4;
                }
            }
            // Example: when mItem is CUSTOM, isExplore and isMyWatchfaces are false, so value and
            // subtitle get big_text and only the title gets big_9_text.
            if (isExplore) {
                valueTextSize = this.valueText.getResources().getDimension(R.dimen.big_9_text);
            } else {
                valueTextSize = this.valueText.getResources().getDimension(R.dimen.big_text);
            }
            if (isCustom) {
                titleTextSize = this.titleText.getResources().getDimension(R.dimen.big_9_text);
            } else {
                titleTextSize = this.titleText.getResources().getDimension(R.dimen.big_text);
            }
            if (isMyWatchfaces) {
                subtitleTextSize = this.subtitleText.getResources().getDimension(R.dimen.big_9_text);
            } else {
                subtitleTextSize = this.subtitleText.getResources().getDimension(R.dimen.big_text);
            }
        } else {
            // These zeros never reach the views, because the same flags test guards the
            // setTextSize calls below.
            valueTextSize = 0.0f;
            titleTextSize = 0.0f;
            subtitleTextSize = 0.0f;
        }
        if ((flags & 3) != 0) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension's pixel result;
            // passing these values as sp would scale them a second time.
            this.titleText.setTextSize(0, titleTextSize);
            this.valueText.setTextSize(0, valueTextSize);
            this.subtitleText.setTextSize(0, subtitleTextSize);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh rather than a new item; both bits pass the flags & 3
            // test.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // app.databinding.TextPairBinding3
    public final void setItem(WatchFaceTab watchFaceTab) {
        // The field is assigned before the dirty bit, so the next pass reads the new mItem.
        this.mItem = watchFaceTab;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // notifyChange informs property-change callbacks registered on the binding, and
        // requestRebind schedules the pass that applies the sizes.
        notifyChange();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The tab is set only through setItem; this generic path accepts no variable.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so nothing here triggers a rebind.
    return false;
  }
}
