/*
 * Reacts to a time-range choice on the multi-sport summary. It records the selection, reloads the
 * view model's tasks only when the period actually changes, and then rewrites the header text for
 * the chosen range.
 */
package app.callbacks;

import android.widget.TextView;

import app.model.TimeRange;
import app.model.TimeRangeListener;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;

import caldabex.reflex.fragment.MultiSportSummaryFragment;
import caldabex.reflex.sync.TaskPeriodViewModel;

import java.util.Date;

public final class MultiSportSummaryScopeListener implements TimeRangeListener {
        public final MultiSportSummaryFragment fragment;

public MultiSportSummaryScopeListener(MultiSportSummaryFragment multiSportSummaryFragment2) {
            this.fragment = multiSportSummaryFragment2;
        }

@Override
public final void onTimeRangeSelected(TimeRange scope) {
            this.fragment.trackPeriodSelection();
            TaskPeriodViewModel viewModel = this.fragment.getViewModel();
            // This is a reference check on the enum. Choosing the current range again skips the
            // reload, but still falls through to refresh the header.
            if (viewModel.period != scope) {
                viewModel.period = scope;
                viewModel.loadTasks();
            }
            switch (scope) {
                case ALL:
                    MultiSportSummaryFragment multiSportSummaryFragment = this.fragment;
                    TextView textView = this.fragment.getBinding().tvHeaderText;
                    // For ALL, the fragment fills the header with a since-date.
                    multiSportSummaryFragment.showSinceDate(textView);
                    return;
                case THIS_WEEK:
                    // The header shows the week range that contains today.
                    this.fragment.getBinding().tvHeaderText.setText(AppHelpersKt.formatWeekRange(new Date()));
                    return;
                case THIS_MONTH:
                    // The pattern MMMM gives the full name of the current month.
                    this.fragment.getBinding().tvHeaderText.setText(CommonUtils.newDateFormat("MMMM").format(new Date()));
                    return;
                // Any other range leaves the header text as it was.
                default:
            }
        }
}
