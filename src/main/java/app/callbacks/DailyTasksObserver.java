/*
 * LiveData observer for DailyTasksFragment whose kind chooses what it observes. Kind 0 takes a
 * task list and spreads it over three adapters; any other kind takes a Boolean loading flag and
 * shows or dismisses a processing dialog. For lists, tasks whose tag is not in
 * TaskConfig.enabledTypes() are dropped first. Unsupported tags then go to the task adapter when
 * progress is below 1.0 or to the summary adapter otherwise, and supported tags go to the category
 * adapter whatever their progress. Each adapter's contents are replaced on every update, not
 * merged.
 */
package app.callbacks;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.titan.smartworld.R;

import api.request.Tasks;
import app.adapters.DailyTaskCircleAdapter;
import app.adapters.TaskDetailsAdapter;
import app.settings.MultiTypeDialog;
import app.sync2.AppHelpersKt;
import kotlin.collections.CollectionsKt;
import java.util.Collection;
import caldabex.reflex.fragment.DailyTasksFragment;
import kotlin.jvm.internal.Intrinsics;
import fc.TaskConfig;

import java.util.ArrayList;
import java.util.List;

public final class DailyTasksObserver implements Observer {
    /**
     * 0 means the observed value is a List of Tasks; any other value means it is a Boolean.
     */
    public final int kind;
    public final DailyTasksFragment fragment;

    public DailyTasksObserver(DailyTasksFragment dailyTasksFragment, int i) {
        this.kind = i;
        this.fragment = dailyTasksFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Shared flag: network state in the list branch, whether the dialog is already showing in
        // the Boolean branch.
        boolean z = false;
        Collection taskList = null;
        switch (this.kind) {
            case 0:
                DailyTasksFragment this$0 = this.fragment;
                List it = (List) obj;
                int i = DailyTasksFragment.initialIndex;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null or empty list clears loading and hides all three views (8 is View.GONE),
                // then makes exactly one of offlineView or captionView visible (0 is View.VISIBLE)
                // depending on isNetworkConnected.
                if (it == null || it.isEmpty()) {
                    this$0.getTasksViewModel().loadingLiveData.setValue(Boolean.FALSE);
                    this$0.getBinding().captionView.setVisibility(8);
                    this$0.getBinding().offlineView.setVisibility(8);
                    this$0.getBinding().scrollView.setVisibility(8);
                    z = AppHelpersKt.isNetworkConnected(this$0.getContext());
                    (z ? this$0.getBinding().offlineView : this$0.getBinding().captionView).setVisibility(0);
                } else {
                    ArrayList filteredList = new ArrayList();
                    // Only tasks whose tag appears in the enabled types survive; filteredList
                    // keeps their original order.
                    List defaultTypes = TaskConfig.enabledTypes();
                    for (Object obj2 : it) {
                        if (defaultTypes.contains(((Tasks) obj2).tag)) {
                            filteredList.add(obj2);
                        }
                    }
                    this$0.getTasksViewModel().loadingLiveData.setValue(Boolean.FALSE);
                    this$0.getBinding().captionView.setVisibility(8);
                    this$0.getBinding().offlineView.setVisibility(8);
                    this$0.getBinding().scrollView.setVisibility(0);
                    // Each of the three adapters may be null, and then its section is skipped
                    // while the others still update.
                    TaskDetailsAdapter taskDetailsAdapter = (TaskDetailsAdapter) this$0.taskAdapterLazy.getValue();
                    if (taskDetailsAdapter != null) {
                        ArrayList list = new ArrayList();
                        for (Object obj3 : filteredList) {
                            Tasks tasks = (Tasks) obj3;
                            // Example: a task at progress 0.4 with an unsupported tag lands here,
                            // the same task at 1.0 goes to the summary adapter, and a task with a
                            // supported tag goes only to the category adapter.
                            if (tasks.progress < 1.0f && !this$0.getSupportedTaskTypes().contains(tasks.tag)) {
                                list.add(obj3);
                            }
                        }
                        taskList = CollectionsKt.sortedWith(list, new ProgressComparator());
                        // Clearing before addAll and then calling notifyDataSetChanged gives a
                        // full redraw with only the new tasks.
                        taskDetailsAdapter.tasks.clear();
                        taskDetailsAdapter.tasks.addAll(taskList);
                        taskDetailsAdapter.notifyDataSetChanged();
                    }
                    Collection taskList2 = null;
                    TaskDetailsAdapter taskDetailsAdapter2 = (TaskDetailsAdapter) this$0.summaryAdapterLazy.getValue();
                    if (taskDetailsAdapter2 != null) {
                        ArrayList list2 = new ArrayList();
                        for (Object obj4 : filteredList) {
                            Tasks tasks2 = (Tasks) obj4;
                            if (tasks2.progress >= 1.0f && !this$0.getSupportedTaskTypes().contains(tasks2.tag)) {
                                list2.add(obj4);
                            }
                        }
                        // The summary list is sorted with AltProgressComparator rather than
                        // ProgressComparator.
                        taskList2 = CollectionsKt.sortedWith(list2, new AltProgressComparator());
                        taskDetailsAdapter2.tasks.clear();
                        taskDetailsAdapter2.tasks.addAll(taskList2);
                        taskDetailsAdapter2.notifyDataSetChanged();
                    }
                    DailyTaskCircleAdapter dailyTaskCircleAdapter2 = (DailyTaskCircleAdapter) this$0.categoryAdapterLazy.getValue();
                    if (dailyTaskCircleAdapter2 != null) {
                        ArrayList list3 = new ArrayList();
                        for (Object obj5 : filteredList) {
                            // Membership in getSupportedTaskTypes is the only test here; progress
                            // is ignored.
                            if (this$0.getSupportedTaskTypes().contains(((Tasks) obj5).tag)) {
                                list3.add(obj5);
                            }
                        }
                        // Category tasks are ordered by EventOrderComparator, not by progress.
                        taskList = CollectionsKt.sortedWith(list3, new EventOrderComparator());
                        dailyTaskCircleAdapter2.tasks.clear();
                        dailyTaskCircleAdapter2.tasks.addAll(taskList);
                        dailyTaskCircleAdapter2.notifyDataSetChanged();
                    }
                }
                return;
            default:
                DailyTasksFragment this$02 = this.fragment;
                Boolean it2 = (Boolean) obj;
                int i2 = DailyTasksFragment.initialIndex;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A null flag is ignored and leaves the dialog as it is.
                if (it2 != null) {
                    boolean isShowing = it2.booleanValue();
                    MultiTypeDialog multiTypeDialog = this$02.taskSelector;
                    if (multiTypeDialog != null) {
                        z = multiTypeDialog.isDialogShowing();
                    }
                    // A new dialog is built only for true while none is showing, so repeated true
                    // values do not stack dialogs, and the new one replaces the reference in
                    // taskSelector.
                    if (isShowing && !z) {
                        Context context2 = this$02.getContext();
                        if (context2 != null) {
                            ConstraintLayout constraintLayout = this$02.getBinding().container;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.container");
                            multiTypeDialog = new MultiTypeDialog(context2, constraintLayout, 2);
                        } else {
                            // With no context, taskSelector becomes null and nothing is shown.
                            multiTypeDialog = null;
                        }
                        this$02.taskSelector = multiTypeDialog;
                        if (multiTypeDialog != null) {
                            multiTypeDialog.setTitle(null);
                        }
                        Context context3 = this$02.getContext();
                        if (context3 != null) {
                            String string = context3.getString(R.string.processing);
                            if (string != null) {
                                MultiTypeDialog multiTypeDialog2 = this$02.taskSelector;
                                if (multiTypeDialog2 != null) {
                                    multiTypeDialog2.setMessage(string);
                                }
                            }
                        }
                        MultiTypeDialog multiTypeDialog3 = this$02.taskSelector;
                        if (multiTypeDialog3 != null) {
                            multiTypeDialog3.showDialog();
                        }
                    } else if (!isShowing) {
                        MultiTypeDialog multiTypeDialog4 = this$02.taskSelector;
                        if (multiTypeDialog4 != null) {
                            multiTypeDialog4.dismissDialog();
                        }
                    }
                }
                return;
        }
    }
}
