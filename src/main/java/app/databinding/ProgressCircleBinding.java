/*
 * Binds a progress card to a Levels model. setViewModel stores the model and raises bit 0x1, and
 * invalidateAll sets bit 0x2. When either bit is set, executeBindings reads the name, max and
 * progress. It writes the name to two text views and the max to unitText. It then shows
 * contentLayout or footerLayout depending on whether the progress is zero or positive.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import api.request.Levels;
import app.util.AppUtils;
import com.titan.smartworld.R;
import caldabex.reflex.widget.ProgressCircle;

public final class ProgressCircleBinding extends ProgressBinding4 {
    /**
     * Ids without binding tags, with their slots; slots 0 to 5 belong to the root and the tagged
     * views, giving nine slots in all.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    /**
     * All bits stay set until invalidateAll overwrites the value with 2 at the end of
     * construction.
     */
    public long pendingFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.circleProgress, 6);
        VIEWS_WITH_IDS.put(R.id.progressBar, 7);
        VIEWS_WITH_IDS.put(R.id.guideline_h_60, 8);
    }



    public ProgressCircleBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 9, null, VIEWS_WITH_IDS));
    }

    private ProgressCircleBinding(DataBindingComponent component, View root, Object[] os) {
        super(component, root, (TextView) os[5], (ConstraintLayout) os[4],(ProgressCircle)os[7], (ConstraintLayout) os[1]);
        titleText.setTag(null);
        contentLayout.setTag(null);
        valueText = (TextView) os[2];
         valueText.setTag(null);
         unitText = (TextView) os[3];
         unitText.setTag(null);
         ((FrameLayout) os[0]).setTag(null);
         footerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable Levels mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) { pendingFlags |= 0x1L; }
        notifyChange();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        // The bits are taken and cleared under the lock, so a setViewModel call made during the
        // pass is kept for the next one.
        synchronized (this) {
            flags = pendingFlags;
            pendingFlags = 0L;
        }
        String vmName = null;
        int    vmMax  = 0;
        int    zeroVisibility = 0;     // VISIBLE
        int    positiveVisibility = 0; // VISIBLE

        // Only do work if a bindable field changed
        if ((flags & 0x3L) != 0L) {
            Levels vm = this.mViewModel;

            // A null model yields max 0, progress 0 and a null name, and that counts as zero
            // progress.
            final int vmMaxLocal = (vm != null) ? vm.max : 0;
            final float progress = (vm != null) ? vm.getProgress() : 0f;
            final String vmNameLocal = (vm != null) ? vm.name : null;

            // This is an exact float comparison, so only a progress of exactly 0 counts as zero.
            // For example, 0.5 is positive, so contentLayout becomes GONE and footerLayout
            // VISIBLE; a negative value hides both.
            final boolean isZero = progress == 0f;
            final boolean isPositive = progress > 0f;

            vmMax = vmMaxLocal;
            vmName = vmNameLocal;

            if ((flags & 0x3L) != 0L) {
                flags |= isZero ? 0x20L : 0x10L;
            }
            if ((flags & 0x3L) != 0L) {
                flags |= isPositive ? 0x8L : 0x4L;
            }

            // VISIBLE/GONE decisions
            zeroVisibility = isZero ? View.VISIBLE : View.GONE;
            positiveVisibility = isPositive ? View.VISIBLE : View.GONE;
        }

        // --- widget bindings ---
        if ((flags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, vmName);
            TextViewBindingAdapter.setText(this.valueText, vmName);

            AppUtils.setStyledNumber(this.unitText, vmMax);

            this.contentLayout.setVisibility(zeroVisibility);
            this.footerLayout.setVisibility(positiveVisibility);
        }
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return pendingFlags != 0L; }
    }

    @Override
    public void invalidateAll() {
        // Bit 2 lies inside mask 0x3, so the first pass after construction binds all views, even
        // before a model is set.
        synchronized (this) { pendingFlags = 2L; }
        requestRebind();
    }

    public final TextView valueText;
    public final TextView unitText;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
