/*
 * Handles a time scale picked on the multi-sport list. It reloads the view model only when the
 * scale actually changed, using the fragment's selected date. It then records the scale as the
 * static adapter default and on the fragment. Finally it calls fadeInOrShow with false on the
 * previous and next arrow icons.
 */
package app.callbacks;

import android.widget.ImageView;

import app.adapters.MultiSportAdapter;
import kotlin.Lazy;
import caldabex.reflex.sync.MultiSportListViewModel;
import caldabex.reflex.fragment.MultiSportListFragment;
import app.sync2.AppHelpersKt;
import app.model.SummaryRangeListener;
import app.model.TimeScale;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Objects;

public final class CalendarScopeListener implements SummaryRangeListener {
    public final MultiSportListFragment fragment;

    public CalendarScopeListener(MultiSportListFragment multiSportListFragment) {
        this.fragment = multiSportListFragment;
    }

    @Override
    public final void onRangeSelected(TimeScale timeScale) {
        Intrinsics.checkNotNullParameter(timeScale, "scope");
        MultiSportListFragment multiSportListFragment = this.fragment;
        MultiSportListViewModel viewModel = multiSportListFragment.getViewModel();
        Date date = this.fragment.selectedDate;
        // Throws NullPointerException before anything changes if the fragment returns no view
        // model.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(date, "date");
        // An unchanged scale skips the reload; for example, picking WEEK while the period is
        // already WEEK leaves the view model untouched.
        if (viewModel.period != timeScale) {
            viewModel.period = timeScale;
            viewModel.loadDataForDate(date);
        }
        // The default is static, so it is shared by every MultiSportAdapter, and it is only
        // written once this fragment has an adapter.
        if (this.fragment.adapter != null) {
            MultiSportAdapter.defaultTimeScale = timeScale;
        }
        MultiSportListFragment multiSportListFragment2 = this.fragment;
        multiSportListFragment2.timeScale = timeScale;
        ImageView imageView = MultiSportListFragment.bindingOf(multiSportListFragment2).previousIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.previousIcon");
        AppHelpersKt.fadeInOrShow(imageView, false);
        ImageView imageView2 = MultiSportListFragment.bindingOf(this.fragment).nextIcon;
        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.nextIcon");
        AppHelpersKt.fadeInOrShow(imageView2, false);
    }
}
