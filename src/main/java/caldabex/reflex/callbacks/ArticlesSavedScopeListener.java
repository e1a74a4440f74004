/*
 * Reacts to a time range picked on the saved-articles screen. When no refresh is running, it logs
 * the view duration, sets the header text for the range, and reloads through the view model only
 * if the range really changed, turning on the loading state first. While a refresh runs, it resets
 * the selector to the view model's current scope instead.
 */
package caldabex.reflex.callbacks;

import com.titan.smartworld.R;

import caldabex.reflex.activity.ArticlesSavedActivity;
import caldabex.reflex.viewmodel.ArticlesSavedViewModel;
import app.sync2.AppHelpersKt;
import app.model.TimeRange;
import app.model.TimeRangeListener;
import app.util2.CommonUtils;

import java.util.Date;

public final class ArticlesSavedScopeListener implements TimeRangeListener {
	public final ArticlesSavedActivity activity;

	public ArticlesSavedScopeListener(ArticlesSavedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeRangeSelected(TimeRange scope) {
		if (!ArticlesSavedActivity.bindingOf(this.activity).refreshLayout.isRefreshing()) {
			this.activity.logViewDuration();
			switch (scope) {
				case ALL:
					ArticlesSavedActivity.bindingOf(this.activity).timeText.setText(this.activity.getString(R.string.all_saved));
					break;
				case THIS_WEEK:
					// THIS_WEEK shows the week range around today, and THIS_MONTH shows the month
					// name from the "MMMM" pattern. Any other non-ALL range leaves the header text
					// as it was.
					ArticlesSavedActivity.bindingOf(this.activity).timeText.setText(AppHelpersKt.formatWeekRange(new Date()));
					break;
				case THIS_MONTH:
					ArticlesSavedActivity.bindingOf(this.activity).timeText.setText(CommonUtils.newDateFormat("MMMM").format(new Date()));
					break;
				default:
					break;
			}
			ArticlesSavedViewModel viewModel = this.activity.getViewModel();
			// Picking the range already in use still updates the header text, but it returns
			// before any loading state or reload.
			if (viewModel.scopeFilter == scope) {
				return;
			}
			ArticlesSavedActivity.updateLoading(this.activity, true);
			// scopeFilter is set before loading starts, so a later selection is compared against
			// the new range.
			viewModel.scopeFilter = scope;
			viewModel.loadSavedArticles(scope);
		} else {
			// While loading, the selector falls back to the current scope
			ArticlesSavedActivity.bindingOf(this.activity).timelineSwitch.setScope(this.activity.getViewModel().scopeFilter);
		}
	}
}
