/*
 * Shows the Daily Optimizer's active tasks in a four-column grid with an earned/total points line,
 * plus a no-tasks message and a no-internet message. The constructor inflates the layout, binds
 * all six child views, then wires the list and click listeners; a missing view stops construction
 * with an exception. Callers pass tasks to setTasks, which refills the lazily built adapter and
 * recomputes the points. They then pick the visible state with updateView, showEmptyState,
 * showTaskList or showLoading. Every public method reads binding, so each relies on the
 * constructor having completed.
 */
package caldabex.reflex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DailyTasksAdapter;
import app.adapters.ProgressComparator;
import app.adapters.RankComparator;

import app.annotations.ContactNumberBinding;

import com.titan.smartworld.R;

import app.dashboard.OptimizerClickListener;
import app.dashboard.ViewFactory;

import java.util.ArrayList;
import java.util.List;

import api.request.Tasks;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import androidx.viewbinding.ViewBindings;

/**
 * Screen to show the active task details for Daily Optimizer.
 *
 */
public final class DailyOptimizerActiveTasks extends ConstraintLayout {
    /**
     * Built on the first getTasksAdapter call and cached afterward, so setupScreen and every later
     * caller share one adapter instance.
     */
    public final Lazy tasksAdapterHolder = kotlin.LazyKt.lazy(new ViewFactory(this, 5));

    /**
     * Holds the six bound child views; it is assigned only when all of them are found, because the
     * constructor throws otherwise.
     */
    public ContactNumberBinding binding;

    public DailyOptimizerActiveTasks(@NonNull final Context context, @NonNull final AttributeSet attrs) {
        super(context, attrs);
        // Inflating against this view with attachToRoot false lets the layout's root take layout
        // params from this parent; the root is attached by the explicit addView below.
        final View contentView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.view_daily_optimizer_active_tasks, this, false);
        addView(contentView);

        // Every child view is required; the first missing one is reported by its resource name.
        int missingId = R.id.activeTaskTv;
        // Before each lookup its ID is stored in missingId, so a null result falls through to the
        // throw with that ID. For example, if earnedTv is absent, missingId is R.id.earnedTv and
        // the message names that resource.
        final TextView activeTaskTv = (TextView) ViewBindings.findChildViewById(contentView, R.id.activeTaskTv);
        if (activeTaskTv != null) {
            missingId = R.id.earnedTv;
            final TextView earnedTv = (TextView) ViewBindings.findChildViewById(contentView, R.id.earnedTv);
            if (earnedTv != null) {
                missingId = R.id.no_active_tasks;
                final TextView noActiveTasks = (TextView) ViewBindings.findChildViewById(contentView, R.id.no_active_tasks);
                if (noActiveTasks != null) {
                    missingId = R.id.no_internet;
                    final TextView noInternet = (TextView) ViewBindings.findChildViewById(contentView, R.id.no_internet);
                    if (noInternet != null) {
                        missingId = R.id.targetsViewRv;
                        final RecyclerView targetsViewRv = (RecyclerView) ViewBindings.findChildViewById(contentView, R.id.targetsViewRv);
                        if (targetsViewRv != null) {
                            missingId = R.id.totalPointsTv;
                            final TextView totalPointsTv = (TextView) ViewBindings.findChildViewById(contentView, R.id.totalPointsTv);
                            if (totalPointsTv != null) {
                                binding = new ContactNumberBinding((ConstraintLayout) contentView, activeTaskTv, earnedTv,
                                        noActiveTasks, noInternet, targetsViewRv, totalPointsTv);

                                // Runs only after binding is assigned, because setupScreen reads
                                // views from binding.
                                setupScreen();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded ID into its
        // full resource name for the message.
        final String resourceName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void setupScreen() {
        RecyclerView tasksList = (RecyclerView) binding.targetsViewRv;
        // Span count 4 lays the tasks out in four columns.
        tasksList.setLayoutManager(new GridLayoutManager(tasksList.getContext(), 4));
        tasksList.setAdapter(getTasksAdapter());

        ((TextView) binding.noInternet).setOnClickListener(new OptimizerClickListener(this, 0));
        ((TextView) binding.noActiveTasks).setOnClickListener(new OptimizerClickListener(this, 1));
    }

    /**
     * Hides both messages and shows the points views only for a non-empty list, then rebuilds the
     * adapter's list and the points text. It never changes the list's own visibility; callers use
     * updateView afterward to choose between the empty state and the list.
     */
    public final void setTasks(@NonNull final List<Tasks> task) {
        ((TextView) binding.noInternet).setVisibility(GONE);
        ((TextView) binding.noActiveTasks).setVisibility(GONE);

        ((TextView) binding.earnedTv).setVisibility((task).isEmpty() ? GONE : VISIBLE);
        ((TextView) binding.totalPointsTv).setVisibility((!(task).isEmpty()) ? VISIBLE : GONE);

        final DailyTasksAdapter adapter = getTasksAdapter();
        if (adapter != null) {
            adapter.tasks.clear();

            // Tasks still in progress come first, then the completed ones.
            final List<Tasks> pendingTasks = new ArrayList<>();
            for (final Tasks t : task) {
                // A progress below 1 counts as pending, and 1 or more as completed; the points
                // loop below uses the same threshold.
                if (t.progress < 1) {
                    pendingTasks.add(t);
                }
            }
            // Pending tasks are appended first in ProgressComparator order, then completed tasks
            // in RankComparator order.
            adapter.tasks.addAll(CollectionsKt.sortedWith(pendingTasks, new ProgressComparator<>()));

            final List<Tasks> completedTasks = new ArrayList<>();
            for (final Tasks t : task) {
                if (t.progress >= 1) {
                    completedTasks.add(t);
                }
            }
            adapter.tasks.addAll(CollectionsKt.sortedWith(completedTasks, new RankComparator<>()));

            adapter.notifyDataSetChanged();
        }

        // Example: points 10 at progress 1, 5 at progress 0.5 and 20 at progress 1 give earned 30
        // and total 35, shown as 30/35. An empty list produces 0/0, but that text is hidden above.
        int earnedPointsTemp = 0;
        int totalPointsTemp = 0;
        for (final Tasks t : task) {
            if (t.progress >= 1) {
                earnedPointsTemp += t.points;
            }
            totalPointsTemp += t.points;
        }

        ((TextView) binding.totalPointsTv).setText(String.format("%d/%d", earnedPointsTemp, totalPointsTemp));
    }

    private DailyTasksAdapter getTasksAdapter() {
        return (DailyTasksAdapter) tasksAdapterHolder.getValue();
    }

    /**
     * Show the empty state when there are no tasks.
     */
    public final void showEmptyState() {
        ((TextView) binding.earnedTv).setVisibility(GONE);
        ((TextView) binding.totalPointsTv).setVisibility(GONE);
        ((TextView) binding.noInternet).setVisibility(GONE);
        ((TextView) binding.noActiveTasks).setVisibility(VISIBLE);
        ((RecyclerView) binding.targetsViewRv).setVisibility(GONE);
    }

    /**
     * After setTasks: the empty state when no task was set, the list otherwise.
     */
    public final void updateView() {
        final DailyTasksAdapter adapter = getTasksAdapter();
        // A null adapter counts as empty, so the empty state shows.
        if (adapter == null || adapter.tasks.isEmpty()) {
            showEmptyState();
        } else {
            showTaskList();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * While today's tasks load: no message shows, and the list keeps what it last held.
     */
    public final void showLoading() {
        ((TextView) binding.noInternet).setVisibility(GONE);
        ((TextView) binding.noActiveTasks).setVisibility(GONE);
    }

    /**
     * Show the task list.
     */
    public final void showTaskList() {
        ((TextView) binding.noInternet).setVisibility(GONE);
        ((TextView) binding.noActiveTasks).setVisibility(GONE);
        ((RecyclerView) binding.targetsViewRv).setVisibility(VISIBLE);
    }
}
