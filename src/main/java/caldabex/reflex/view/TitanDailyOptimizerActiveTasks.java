/*
 * Shows a list of task summaries, together with a header, a footer and a number text, inside a
 * data-bound constraint layout. The constructor inflates the layout into this view, puts the
 * lazily built adapter into a vertical list, attaches a click listener to each of footer, header
 * and text, and fills the text with the stored points. setTasks rebuilds the adapter's items with
 * unfinished tasks ahead of finished ones. showEmptyState and showTaskList switch which of header
 * and list is visible, and setPoints and setTaskCount overwrite the same number text.
 */
package caldabex.reflex.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import api.request.Tasks;

import app.adapters.ReadingTimeComparator;
import app.adapters.ReadingValueComparator;
import app.adapters.SummaryTasksAdapter;

import app.dashboard.TasksClickListener;
import app.dashboard.ViewFactory;

import app.dashboard.data.ReflexPreferences;

import app.databinding.TextListBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;

public final class TitanDailyOptimizerActiveTasks extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in the constructor; most reads below check it for null and throw
     * UninitializedPropertyAccessException, the same error a Kotlin lateinit property gives before
     * assignment.
     */
    public TextListBinding binding;
    /**
     * Built on first access through getTasksAdapter and then kept, so the list and every later
     * setTasks call share one adapter instance.
     */
    public final Lazy tasksAdapterLazy;

    public TitanDailyOptimizerActiveTasks(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.tasksAdapterLazy = kotlin.LazyKt.lazy(new ViewFactory(this, 7));
        LayoutInflater inflaterExt = LayoutInflater.from(getContext());
        int i = TextListBinding.defaultFlags;
        DataBindingComponent dataBindingComponent = DataBindingUtil.getDefaultComponent();
        // With attachToParent true the inflated root becomes a child of this ConstraintLayout, and
        // the returned binding exposes itemList, footerView, headerView and emptyText used
        // throughout.
        TextListBinding textListBindingInflate = (TextListBinding) DataBindingUtil.inflate(inflaterExt, R.layout.view_titan_daily_optimizer_active_tasks, this, true, null);
        Intrinsics.checkNotNullExpressionValue(textListBindingInflate, "inflate(\n               …       true\n            )");
        this.binding = textListBindingInflate;
        RecyclerView recyclerView = textListBindingInflate.itemList;
        int i2 = 0;
        recyclerView.getContext();
        // RecyclerView lays out no rows without a layout manager, so it is set before the adapter
        // and before any items arrive.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // First access of the lazy adapter, so it is created here, during construction, not on the
        // first setTasks.
        recyclerView.setAdapter(getTasksAdapter());
        TextListBinding textListBinding = this.binding;
        if (textListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each of the three listeners gets this view and a different integer, 0 for the footer, 1
        // for the header and 2 for the number text.
        textListBinding.footerView.setOnClickListener(new TasksClickListener(this, 0));
        TextListBinding textListBinding2 = this.binding;
        if (textListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        textListBinding2.headerView.setOnClickListener(new TasksClickListener(this, 1));
        TextListBinding textListBinding3 = this.binding;
        if (textListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        textListBinding3.emptyText.setOnClickListener(new TasksClickListener(this, 2));
        ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
        TextListBinding textListBinding4 = this.binding;
        if (textListBinding4 != null) {
            // Starts with the points held in ReflexPreferences at construction time; setPoints and
            // setTaskCount later overwrite this same view.
            textListBinding4.emptyText.setText(String.valueOf(reflexPreferences.getPoints()));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    private final SummaryTasksAdapter getTasksAdapter() {
        return (SummaryTasksAdapter) this.tasksAdapterLazy.getValue();
    }

    /**
     * Hides header and footer, then refills the adapter in place: tasks with progress below 1.0
     * first, in the reverse of ReadingTimeComparator's order, then tasks at or above 1.0 in the
     * reverse of ReadingValueComparator's order. Example: progress values 0.4, 1.0, 0.9, 1.2 split
     * into {0.4, 0.9} and {1.0, 1.2}, each ordered separately. The list's own visibility is left
     * alone, so showTaskList is still needed after showEmptyState.
     */
    public final void setTasks(List<Tasks> tasks) {
        TextListBinding textListBinding = this.binding;
        if (textListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 8 is View.GONE, so the footer and, next, the header are removed from layout rather than
        // just hidden.
        textListBinding.footerView.setVisibility(8);
        TextListBinding textListBinding2 = this.binding;
        if (textListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        textListBinding2.headerView.setVisibility(8);
        SummaryTasksAdapter tasksAdapter = getTasksAdapter();
        if (tasksAdapter != null) {
            ArrayList arrayList = tasksAdapter.items;
            // Clearing the adapter's own list keeps the object the adapter renders; the new rows
            // only appear after notifyDataSetChanged below.
            arrayList.clear();
            // Unfinished tasks first, then the completed ones, each group sorted by its own comparator
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : tasks) {
                // Float.compare ranks NaN above every number, so a NaN progress fails this test
                // and also the >= test below, leaving such a task out of both groups.
                if (Float.compare(((Tasks) obj).progress, 1.0f) < 0) {
                    arrayList2.add(obj);
                }
            }
            // asReversed gives a reversed view of the sorted copy, so this group is added in
            // descending comparator order.
            arrayList.addAll(CollectionsKt.asReversed(CollectionsKt.sortedWith(arrayList2, new ReadingTimeComparator())));
            ArrayList arrayList3 = new ArrayList();
            for (Object obj : tasks) {
                // Exactly 1.0 counts as finished, matching the strict test above, so no finite
                // progress lands in both groups.
                if (((Tasks) obj).progress >= 1.0f) {
                    arrayList3.add(obj);
                }
            }
            tasksAdapter.items.addAll(CollectionsKt.asReversed(CollectionsKt.sortedWith(arrayList3, new ReadingValueComparator())));
            // The items list was rebuilt wholesale, so the adapter is told that every row may have
            // changed.
            tasksAdapter.notifyDataSetChanged();
        }
        Iterator it = tasks.iterator();
        while (it.hasNext()) {
            float f = ((Tasks) it.next()).progress;
        }
    }

    /** Shows points in the text that starts out with the stored points (the home screen's refresh). */
    public final void setPoints(int points) {
        binding.emptyText.setText(String.valueOf(points));
    }

    /**
     * Header visible (0 is View.VISIBLE), footer and list gone: the opposite of showTaskList for
     * header and list, while the footer is gone in both.
     */
    public final void showEmptyState() {
        TextListBinding textListBinding = this.binding;
        if (textListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        textListBinding.footerView.setVisibility(8);
        TextListBinding textListBinding2 = this.binding;
        if (textListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        textListBinding2.headerView.setVisibility(0);
        TextListBinding textListBinding3 = this.binding;
        if (textListBinding3 != null) {
            textListBinding3.itemList.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Shows only the list; calling it after showEmptyState brings back the list that state
     * removed.
     */
    public final void showTaskList() {
        TextListBinding textListBinding = this.binding;
        if (textListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        textListBinding.footerView.setVisibility(8);
        TextListBinding textListBinding2 = this.binding;
        if (textListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        textListBinding2.headerView.setVisibility(8);
        TextListBinding textListBinding3 = this.binding;
        if (textListBinding3 != null) {
            textListBinding3.itemList.setVisibility(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Writes into the same emptyText that holds the points, so whichever of setPoints and
     * setTaskCount runs last decides what is shown.
     */
    public final void setTaskCount(int count) {
        TextListBinding textListBinding = this.binding;
        if (textListBinding != null) {
            textListBinding.emptyText.setText(String.valueOf(count));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
