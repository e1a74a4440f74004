/*
 * Serves the daily optimizer screen in three roles. As a swipe-refresh listener, it asks the bound
 * service to sync device data and then stops the spinner. As the listener on a remote config
 * fetch, registered by DailyOptimizerTask, it shows or hides the articles section from a config
 * flag. As a refresh-event callback, it makes the fragment observe sync status again.
 */
package app.callbacks;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.DailyOptimizerBinding;
import caldabex.reflex.background.ReflexService;
import caldabex.reflex.fragment.DailyOptimizerFragment;
import caldabex.reflex.manager.BoundServiceHelper;
import app.dashboard.data.RemoteConfigDefaults;
import callbacks.CompleteCallback;
import callbacks.RefreshLayoutEvent;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

public final class DailyOptimizerListener implements SwipeRefreshLayout.OnRefreshListener, OnCompleteListener<Void>, CompleteCallback {

    public final DailyOptimizerFragment fragment;

    public DailyOptimizerListener(DailyOptimizerFragment dailyOptimizerFragment) {
        this.fragment = dailyOptimizerFragment;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed fetch leaves the articles view's visibility as it was.
        if (task.isSuccessful()) {
            DailyOptimizerFragment dailyOptimizerFragment = this.fragment;
            View view = ((DailyOptimizerBinding) dailyOptimizerFragment.getBinding()).dailyOptimizerArticlesView;
            Intrinsics.checkNotNullExpressionValue(view, "binding.dailyOptimizerArticlesView");
            RemoteConfigDefaults instance = RemoteConfigDefaults.INSTANCE;
            // 0 is View.VISIBLE and 8 is View.GONE, so a disabled flag also removes the section
            // from the layout.
            view.setVisibility(app.config.AppConfig.flags.isDailyOptimizerArticlesEnabled() ? 0 : 8);
        }
    }

    @Override
    public final void onRefresh() {
        DailyOptimizerFragment dailyOptimizerFragment = this.fragment;
        Intrinsics.checkNotNullParameter(dailyOptimizerFragment, "this$0");
        BoundServiceHelper boundServiceHelper = dailyOptimizerFragment.getBoundServiceHelper();
        // If the helper or its service is null, no sync is requested, but the spinner is still
        // cleared below.
        if (boundServiceHelper != null) {
            ReflexService service = boundServiceHelper.service;
            if (service != null) {
                service.syncDeviceData(true);
            }
        }
        ((DailyOptimizerBinding) dailyOptimizerFragment.getBinding()).refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onComplete(RefreshLayoutEvent refreshLayoutEvent) {
        DailyOptimizerFragment dailyOptimizerFragment = this.fragment;
        Intrinsics.checkNotNullParameter(dailyOptimizerFragment, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayoutEvent, "it");
        dailyOptimizerFragment.observeSyncStatus();
    }
}
