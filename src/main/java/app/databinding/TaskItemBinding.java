/*
 * Concrete binding for one task row: it maps the row's views, holds a Tasks view model set through
 * setViewModel, and on each rebind derives the texts, icon, background and visibilities from that
 * model. setViewModel sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings copies and
 * clears the bits under the lock and does its work only when either bit is set. A null view model
 * leaves every derived value at its default, so the row shows an incomplete task.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import api.request.Tasks;
import app.sync2.HealthDataType;
import app.util.AppUtils;
import com.titan.smartworld.R;

public final class TaskItemBinding extends StatusBinding  {
    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_v_30, 6);
        sViewsWithIds.put(R.id.guideline_v_94, 7);
    }
    public final ConstraintLayout mboundView0;

    public TaskItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root is at 0, the five bound views are at 1 to 5 and are passed to the
        // superclass in its own parameter order, and the two guidelines are at 6 and 7 and are not
        // passed on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private TaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // The root is kept as a field because executeBindings() sets its background.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the binding tags on the root and on the five bound views once they are held as
        // fields.
        this.mboundView0.setTag(null);
        this.progressTitle.setTag(null);
        this.progressText.setTag(null);
        this.deviceDiscoverProgressbar.setTag(null);
        this.progressSteps.setTag(null);
        this.cancelSteps.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls within mask 0x3, so the first rebind applies every view even
                // before a view model is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final void setViewModel(Tasks viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks a new view model; notifyChange tells observers, and requestRebind
            // schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDescription = null;
        int viewModelPercent = 0;
        String viewModelGetStatusText = null;
        boolean viewModelIsCompleted = false;
        float viewModelProgress = 0.0F;
        String viewModelGetTaskForDisplay = null;
        // Read once into a local, so every value below comes from the same model even if
        // setViewModel runs meanwhile.
        Tasks viewModel = mViewModel;
        int backgroundColor = 0;
        Drawable completeDrawable = null;
        int taskVisibility = 0;
        int historyVisibility = 0;
        boolean viewModelIsHistory = false;
        boolean viewModelProgressCompareToDouble1 = false;
        int viewModelPoints = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default. Progress 0 gives the incomplete
                // icon and a white background, points and percent are 0, both visibilities stay
                // VISIBLE, and the texts are set to null.
                if (viewModel != null) {
                    viewModelDescription = viewModel.description;
                    HealthDataType viewModelTag = viewModel.tag;
                    // The task text depends on the tag, which must not be null, because switching
                    // on a null enum throws NullPointerException. STEP_GOAL and STEPS give the
                    // target plus " Steps", so a target of 8000 gives "8000 Steps", and CALORIES
                    // appends " Cal". The four duration tags use getTargetDuration, SLEEP_SCORE
                    // shows the bare target, and APP_CHECK_IN and MULTI_SPORT_ACTIVITY show an
                    // empty string. Any other tag falls back to getTaskForDisplay.
                    switch(viewModelTag) {
                        case APP_CHECK_IN: {

                            viewModelGetTaskForDisplay = "";
                            break;
                        }
                        case MULTI_SPORT_ACTIVITY: {

                            viewModelGetTaskForDisplay = "";
                            break;
                        }
                        case STEP_GOAL: {

                            // read viewModel.target + " Steps"
                            viewModelGetTaskForDisplay = (viewModel.target) + (" Steps");
                            break;
                        }
                        case STEPS: {

                            // read viewModel.target + " Steps"
                            viewModelGetTaskForDisplay = (viewModel.target) + (" Steps");
                            break;
                        }
                        case ACTIVE_TIME: {

                            // read viewModel.getTargetDuration()
                            viewModelGetTaskForDisplay = viewModel.getTargetDuration();
                            break;
                        }
                        case SLEEP_GOAL: {

                            // read viewModel.getTargetDuration()
                            viewModelGetTaskForDisplay = viewModel.getTargetDuration();
                            break;
                        }
                        case SLEEP_TIME: {

                            // read viewModel.getTargetDuration()
                            viewModelGetTaskForDisplay = viewModel.getTargetDuration();
                            break;
                        }
                        case CALORIES: {

                            // read viewModel.target + " Cal"
                            viewModelGetTaskForDisplay = (viewModel.target) + (" Cal");
                            break;
                        }
                        case SLEEP_SCORE: {

                            // read String.valueOf(viewModel.target)
                            viewModelGetTaskForDisplay = String.valueOf(viewModel.target);
                            break;
                        }
                        case MULTI_SPORT_ACTIVITY_TIME: {

                            // read viewModel.getTargetDuration()
                            viewModelGetTaskForDisplay = viewModel.getTargetDuration();
                            break;
                        }
                        default: {

                            // read viewModel.getTaskForDisplay()
                            viewModelGetTaskForDisplay = viewModel.getTaskForDisplay();
                            break;
                        }
                    }
                    // read viewModel.progress
                    viewModelProgress = viewModel.progress;
                    // read viewModel.isCompleted()
                    viewModelIsCompleted = viewModel.isCompleted();
                    // read viewModel.points
                    viewModelPoints = viewModel.points;
                    // read viewModel.getStatusText()
                    viewModelGetStatusText = viewModel.getStatusText();
                    // read viewModel.isHistory
                    viewModelIsHistory = viewModel.isHistory;
                    // read viewModel.getPercent()
                    viewModelPercent = viewModel.getPercent();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsCompleted) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsHistory) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (viewModel.progress) >= (1.0)
                viewModelProgressCompareToDouble1 = (viewModelProgress) >= (1.0F);
                // A completed task hides the target text with INVISIBLE, which keeps its space in
                // the layout, while a history row removes the title and progress bar with GONE.
                taskVisibility = (viewModelIsCompleted) ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                historyVisibility = (viewModelIsHistory) ? android.view.View.GONE : android.view.View.VISIBLE;
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelProgressCompareToDouble1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelProgressCompareToDouble1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Resolved from each view's own context; progress 0.6 gives ic_incomplete_task on
            // colorWhite, and 1.0 gives ic_completed_task on colorBackground.
            completeDrawable = AppCompatResources.getDrawable(this.progressSteps.getContext(),(viewModelProgressCompareToDouble1) ? R.drawable.ic_completed_task : R.drawable.ic_incomplete_task);
            backgroundColor = (viewModelProgressCompareToDouble1) ? mboundView0.getContext().getColor(R.color.colorBackground) : mboundView0.getContext().getColor(R.color.colorWhite);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A new ColorDrawable is created on every rebind, replacing any background set
            // elsewhere.
            this.mboundView0.setBackground(new ColorDrawable(backgroundColor));
            TextViewBindingAdapter.setText(this.progressTitle, viewModelGetStatusText);
            this.progressTitle.setVisibility(historyVisibility);
            // Points go through AppUtils.setStyledNumber rather than setText, and the progress bar
            // takes getPercent, not the raw progress fraction.
            AppUtils.setStyledNumber(this.progressText, viewModelPoints);
            this.deviceDiscoverProgressbar.setProgress(viewModelPercent);
            this.deviceDiscoverProgressbar.setVisibility(historyVisibility);
            // progressSteps shows the description with the completion icon at its start.
            TextViewBindingAdapter.setDrawableStart(this.progressSteps, completeDrawable);
            TextViewBindingAdapter.setText(this.progressSteps, viewModelDescription);
            // cancelSteps shows the tag-derived target text and is hidden according to
            // taskVisibility.
            TextViewBindingAdapter.setText(this.cancelSteps, viewModelGetTaskForDisplay);
            this.cancelSteps.setVisibility(taskVisibility);
        }
    }
    // -1 marks every binding as dirty until the first invalidation
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every variable id, so the model can be set only through setViewModel.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
