/*
 * Shows one task row from a Tasks object and a progress integer. setState and setProgress store
 * their value, set their bit under the lock and ask for a rebind. executeBindings takes and clears
 * the bits, derives texts and visibilities from whichever input changed, and writes only the views
 * that input drives. The row's texts and progress bar come from the Tasks object; the loading
 * container's visibility comes from the integer alone.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import api.request.Tasks;
import app.util.AppUtils;
import com.titan.smartworld.R;

/**
 * Binds one task row from two inputs: mState (bit 1) and progress (bit 2). Bit 4 is a full refresh,
 * so mask 5 covers mState and mask 6 covers progress.
 */
public final class TaskItemBindingImpl extends ProgressBinding3 {

    public static final SparseIntArray viewIdIndexMap;

    /**
     * Starts as -1, all bits set, until the constructor's invalidateAll sets it to 4.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.guide_line_v_52_task, 7);
        sparseIntArray.put(R.id.task_icon, 8);
    }

    public TaskItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 9 is the array size, one more than the highest slot, 8.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, null, viewIdIndexMap));
    }

    private TaskItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ConstraintLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[2], (ProgressBar) bindings[5], (TextView) bindings[4], (ImageView) bindings[8], (ConstraintLayout) bindings[1], (TextView) bindings[3]);

        // Clears the tags on the root and on the six views that executeBindings writes, then
        // registers this binding on the root view.
        root.setTag(null);
        title.setTag(null);
        subtitle.setTag(null);
        progressBar.setTag(null);
        percentageText.setTag(null);
        loadingContainer.setTag(null);
        messageText.setTag(null);

        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 alone matches both mask 5 and mask 6, so every bound view is rewritten.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final void setState(Tasks tasks) {
        mState = tasks;
        synchronized (this) {
            // Bit 1 reruns only the views under mask 5; the loading container is left alone.
            dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setProgress(Integer progress) {
        mProgressValue = progress;
        synchronized (this) {
            // Bit 2 reruns only the loading container's visibility.
            dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        String valueText = null;
        String statusText = null;
        String priority = null;
        int rewardValue = 0;
        int prog = 0;
        boolean isCompleted = false;
        synchronized (this) {
            // The bits are read and cleared in one locked step, so a setter that runs during the
            // bind sets its bit again for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        Tasks mState = this.mState;
        Integer mProgressValue = this.mProgressValue;
        // 0 is View.VISIBLE; the 4 and 8 used below are View.INVISIBLE and View.GONE.
        int titleVisibility = 0;

        // A null mState keeps the defaults: reward 0, null texts, progress 0 and not completed.
        if ((flags & 5L) != 0) {
            if (mState != null) {
                priority = mState.title;
                isCompleted = mState.isCompleted();
                rewardValue = mState.points;
                statusText = mState.getStatusText();
                valueText = mState.getValueText();
                prog = mState.getPercent();
            }
            if ((flags & 5L) != 0) {
                flags |= isCompleted ? 64L : 32L;
            }
            // A completed task hides subtitle with INVISIBLE, which keeps its space in the layout;
            // an open task or a null mState shows it.
            titleVisibility = isCompleted ? 4 : 0;
        }

        int progressVisibility = 0;
        if ((flags & 6L) != 0) {
            // A null progress unboxes to 0, which counts as not in progress.
            int val = ViewDataBinding.safeUnbox(mProgressValue);
            boolean isInProgress = val > 0;
            if ((flags & 6L) != 0) {
                flags |= isInProgress ? 16L : 8L;
            }
            // Any value above 0 hides the container with GONE; for example, progress 1 hides it,
            // and 0 or null shows it.
            progressVisibility = isInProgress ? 8 : 0;
        }

        if ((flags & 5L) != 0) {
            // The title shows the points, not mState.title; mState.title goes to messageText.
            AppUtils.setStyledNumber(this.title, rewardValue);
            // subtitle gets getValueText() and percentageText gets getStatusText().
            TextViewBindingAdapter.setText(subtitle, valueText);
            subtitle.setVisibility(titleVisibility);
            // The bar shows mState.getPercent(), not mProgressValue, so setProgress never moves
            // it.
            progressBar.setProgress(prog);
            TextViewBindingAdapter.setText(percentageText, statusText);
            TextViewBindingAdapter.setText(messageText, priority);
        }

        if ((flags & 6L) != 0) {
            // Only a progress change or a full refresh touches the container; a mState change
            // leaves it as is.
            loadingContainer.setVisibility(progressVisibility);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so inputs arrive only through setState and setProgress.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this never marks anything dirty.
    return false;
  }
}
