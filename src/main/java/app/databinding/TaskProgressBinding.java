/*
 * Binds a task and a score onto a points row: the task's points, value text, completion state and
 * title go to text views, and the score picks which of two containers is shown. setModel sets bit
 * 1, setScore bit 2, and invalidateAll sets bit 4, which both masks 5 and 6 include.
 * executeBindings snapshots and clears the flags under the lock, computes what each changed input
 * needs, then writes only the views tied to those inputs.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.ProgressCircle;
import api.request.Tasks;
import app.util.AppUtils;

public final class TaskProgressBinding extends RankBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Slots 6 to 11 are found by id; slots 0 to 5 are the views the constructor casts
        // directly, giving 12 entries.
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.guide_line_v_5_view_all, 6);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.background, 7);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.remainingCount, 8);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.viewAllTv, 9);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.guide_line_v_52_task, 10);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.progressBar, 11);
    }

    public TaskProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_ID_MAP));
    }

    private TaskProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[3],
                (TextView) bindings[5], (ProgressCircle) bindings[11], (TextView) bindings[8],
                (ConstraintLayout) bindings[2], (TextView) bindings[4], (ConstraintLayout) bindings[1]);
        this.constraintLayout.setTag(null);
        this.currentLevel.setTag(null);
        this.nextLevel.setTag(null);
        this.pointsGroup.setTag(null);
        this.rankTextView.setTag(null);
        this.scoreContainer.setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once into locals so the values stay fixed for the whole pass; a setter that runs
        // meanwhile sets its bit again and brings another pass.
        Tasks task = this.model;
        Integer rank = this.score;
        String title = null;
        int secondaryVisibility = View.VISIBLE;
        int value;
        String desc;
        int descVisibility;
        // Mask 5 is bit 1 (the model) or bit 4 (everything).
        if ((dirtyFlags & 5) != 0) {
            boolean taskIsCompleted;
            if (task != null) {
                title = task.title;
                value = task.points;
                taskIsCompleted = task.isCompleted();
                desc = task.getValueText();
            } else {
                desc = null;
                value = 0;
                taskIsCompleted = false;
            }
            if ((dirtyFlags & 5) != 0) {
                if (taskIsCompleted) {
                    dirtyFlags |= 0x40;
                } else {
                    dirtyFlags |= 0x20;
                }
            }
            // Example: a completed task hides the description with INVISIBLE, which keeps its
            // space in the layout, unlike GONE.
            descVisibility = taskIsCompleted ? View.INVISIBLE : View.VISIBLE;
        } else {
            desc = null;
            descVisibility = View.VISIBLE;
            // When only the score changed, these defaults are never written, because the mask-5
            // block below is skipped.
            value = 0;
        }
        int taskSpecsVisibility;
        if ((dirtyFlags & 6) != 0) {
            // safeUnbox turns a null score into 0, so null counts as not positive.
            boolean rankIsPositive = ViewDataBinding.safeUnbox(rank) > 0;
            if ((dirtyFlags & 6) != 0) {
                if (rankIsPositive) {
                    dirtyFlags |= 0x10 | 0x100;
                } else {
                    dirtyFlags |= 0x8 | 0x80;
                }
            }
            // The two containers are exclusive. A score of 3 hides pointsGroup and shows
            // scoreContainer; a score of 0 or null does the reverse.
            secondaryVisibility = rankIsPositive ? View.GONE : View.VISIBLE;
            taskSpecsVisibility = rankIsPositive ? View.VISIBLE : View.GONE;
        } else {
            // Default when the score did not change; it is not written, since the mask-6 block
            // below is skipped.
            taskSpecsVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 5) != 0) {
            // currentLevel gets the numeric value and rankTextView gets the task title, not the
            // score.
            AppUtils.setStyledNumber(this.currentLevel, value);
            TextViewBindingAdapter.setText(this.nextLevel, desc);
            this.nextLevel.setVisibility(descVisibility);
            TextViewBindingAdapter.setText(this.rankTextView, title);
        }
        if ((dirtyFlags & 6) != 0) {
            // Example: setScore alone leaves the flags at 2, and 2 & 5 is 0, so the texts keep
            // their values and only these two visibilities change.
            this.pointsGroup.setVisibility(secondaryVisibility);
            this.scoreContainer.setVisibility(taskSpecsVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 alone satisfies both masks, so the pass after invalidateAll writes every view.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setModel(Tasks Model) {
        this.model = Model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Observers are told at once; the views change only when the rebind requested next runs
        // executeBindings.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setScore(Integer Score) {
        this.score = Score;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Values arrive only through setModel and setScore; this generic path accepts no id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
