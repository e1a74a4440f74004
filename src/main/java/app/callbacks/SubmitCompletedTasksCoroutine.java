/*
 * Coroutine body that submits completed tasks for DailyOptimizerFragment. When tasks are present,
 * it collects their scheduledTaskId values, logs both the tasks and the ids as JSON, and observes
 * the LiveData returned by the sync view model's completeTasks call with a LiveDataObserver bound
 * to the fragment. When the list is empty, it only reschedules the fragment's delayed points
 * fetch. create and invoke rebuild the coroutine with the same list and fragment, and invoke runs
 * the body immediately.
 */
package app.callbacks;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function2;
import app.sync2.LiveDataObserver;
import app.chart.ChartStyler;
import caldabex.reflex.fragment.DailyOptimizerFragment;
import app.logging.Logger2;
import api.request.Tasks;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "caldabex.reflex.fragment.DailyOptimizerFragment$submitCompletedTasks$1", f = "DailyOptimizerFragment.kt", l = {}, m = "invokeSuspend")
public final class SubmitCompletedTasksCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DailyOptimizerFragment fragment;
    public final List<Tasks> tasks;

    public SubmitCompletedTasksCoroutine(List<Tasks> list, DailyOptimizerFragment dailyOptimizerFragment, Continuation<? super SubmitCompletedTasksCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.tasks = list;
        this.fragment = dailyOptimizerFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SubmitCompletedTasksCoroutine(this.tasks, this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SubmitCompletedTasksCoroutine submitCompletedTasksCoroutine = new SubmitCompletedTasksCoroutine(this.tasks, this.fragment, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        submitCompletedTasksCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ChartStyler.throwIfFailure(obj);
        if (!this.tasks.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            // Ids are gathered in list order, with duplicates kept, and become the argument to
            // completeTasks.
            for (Tasks tasks : this.tasks) {
                arrayList.add(tasks.scheduledTaskId);
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Completed tasks: ");
            Gson gson = new Gson();
            sb2.append(gson.toJson(this.tasks));
            Logger2.log(sb2.toString(), null, 6);
            StringBuilder sb3 = new StringBuilder();
            sb3.append("Completed task ids: ");
            Gson gson2 = new Gson();
            sb3.append(gson2.toJson(arrayList));
            Logger2.log(sb3.toString(), null, 6);
            DailyOptimizerFragment dailyOptimizerFragment = this.fragment;
            int i3 = DailyOptimizerFragment.defaultTab;
            // The fragment is the lifecycle owner, so the observer receives updates only while the
            // fragment is active and is removed when it is destroyed. The observer also receives
            // the original task list.
            dailyOptimizerFragment.getSyncViewModel().completeTasks(arrayList).observe(this.fragment, new LiveDataObserver(this.fragment, this.tasks, 8));
        } else {
            // Nothing to submit: reschedule the delayed points fetch.
            DailyOptimizerFragment dailyOptimizerFragment2 = this.fragment;
            // Removing first cancels any fetch still queued on mainHandler. As a result, the fetch
            // runs 15000 ms (15 s) after the latest empty submission rather than once per call.
            dailyOptimizerFragment2.mainHandler.removeCallbacks(dailyOptimizerFragment2.fetchPointsDelayed);
            DailyOptimizerFragment dailyOptimizerFragment3 = this.fragment;
            dailyOptimizerFragment3.mainHandler.postDelayed(dailyOptimizerFragment3.fetchPointsDelayed, 15000L);
        }
        return Unit.INSTANCE;
    }
}
