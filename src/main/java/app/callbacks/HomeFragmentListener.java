/*
 * One object that serves several callback roles for the home fragment. If an activity result
 * returns OK with a true DATA_CHANGED extra, it re-subscribes the fragment to the summary data. A
 * pull-to-refresh asks the bound service for a device sync. The outcome of a Boolean task decides
 * whether the daily-optimizer articles view is shown. A refresh-layout completion event reloads
 * the fragment's data. Each path reads the fragment's view binding or view model, so these
 * callbacks need the fragment's view to still exist.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.config.AppConfig;
import callbacks.CompleteCallback;
import callbacks.RefreshLayoutEvent;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import caldabex.reflex.background.ReflexService;
import caldabex.reflex.fragment.HomeFragment;
import caldabex.reflex.manager.BoundServiceHelper;

public final class HomeFragmentListener implements ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener, OnCompleteListener<Boolean>, OnCanceledListener, OnFailureListener, CompleteCallback {
        public final HomeFragment fragment;

        public HomeFragmentListener(HomeFragment homeFragment) {
            this.fragment = homeFragment;
        }

@Override
public final void onActivityResult(ActivityResult result) {
            HomeFragment homeFragment = this.fragment;
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                // The extra must be present and true. A missing or false extra, or any result code
                // other than OK, leaves the current observer in place.
                if (intent != null && intent.hasExtra("DATA_CHANGED") && intent.getBooleanExtra("DATA_CHANGED", false)) {
                    // Re-subscribe so the home screen picks up the changed data
                    homeFragment.getViewModel().getSummaryData().removeObservers(homeFragment);
                    // A newly added observer receives the latest value as soon as the fragment is
                    // active, so the changed data shows without waiting for another update.
                    homeFragment.getViewModel().getSummaryData().observe(homeFragment, new HomeObserver(homeFragment, 11));
                }
            }
        }

@Override
public final void onRefresh() {
            // The helper or its service may be null while the service is not bound; in that case
            // no sync is requested.
            BoundServiceHelper helper = this.fragment.getServiceHelper();
            if (helper != null) {
                ReflexService service = helper.service;
                if (service != null) {
                    service.syncDeviceData(true);
                }
            }
            // The spinner is stopped right away rather than when the sync ends, so it does not
            // track sync progress.
            this.fragment.getViewBinding().swipeRefreshLayout.setRefreshing(false);
        }

@Override
public final void onComplete(Task<Boolean> completionTask) {
            // Visibility changes here only on success, and then the config flag decides it, not
            // the task's Boolean result. The failure and cancel callbacks below hide the view
            // instead.
            if (completionTask.isSuccessful()) {
                View view = this.fragment.getViewBinding().dailyOptimizerArticlesView;
                view.setVisibility(AppConfig.flags.isDailyOptimizerArticlesEnabled() ? View.VISIBLE : View.GONE);
            }
        }

@Override
public final void onFailure(Exception exc) {
            View view = this.fragment.getViewBinding().dailyOptimizerArticlesView;
            view.setVisibility(View.GONE);
        }

@Override
public final void onCanceled() {
            View view = this.fragment.getViewBinding().dailyOptimizerArticlesView;
            view.setVisibility(View.GONE);
        }

@Override
public final void onComplete(RefreshLayoutEvent refreshLayoutEvent) {
            // The event's contents are ignored; any completion triggers a full reload.
            this.fragment.reloadData();
        }
}
