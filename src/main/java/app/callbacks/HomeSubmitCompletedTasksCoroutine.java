/*
 * Coroutine body that submits the home screen's completed tasks. With tasks present it gathers
 * their scheduled task ids, logs the tasks and ids as JSON, sends the ids through the sync view
 * model and observes the reply on the fragment's lifecycle. With no tasks it reschedules the
 * points-fetch runnable for 15 seconds later instead.
 */
package app.callbacks;

import kotlin.ResultKt;

import api.request.Tasks;
import app.logging.Logger2;
import app.sync2.LiveDataObserver;
import com.google.gson.Gson;
import caldabex.reflex.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.fragment.HomeFragment$submitCompletedTasks$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeSubmitCompletedTasksCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List<Tasks> completedTasks;
    public final HomeFragment fragment;

    public HomeSubmitCompletedTasksCoroutine(List<Tasks> completedTasks, HomeFragment homeFragment,
                                          kotlin.coroutines.Continuation<? super HomeSubmitCompletedTasksCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.completedTasks = completedTasks;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        if (!this.completedTasks.isEmpty()) {
            List<Tasks> list = this.completedTasks;
            // Ids are collected in list order, one per task, so duplicates in the input stay
            // duplicated.
            ArrayList arrayList = new ArrayList();
            for (Tasks tasks : list) {
                arrayList.add(tasks.scheduledTaskId);
            }
            Logger2.log(new StringBuilder("Completed tasks: ").append(new Gson().toJson(this.completedTasks)).toString(), null, 6);
            Logger2.log("Completed task ids: " + new Gson().toJson(arrayList), null, 6);
            // The observer receives the fragment and the original task list so it can act on the
            // full tasks once the server replies.
            this.fragment.getSyncViewModel().completeTasks(arrayList).observe(this.fragment,
                    new LiveDataObserver(this.fragment, this.completedTasks, 12));
        } else {
            // Cancelling any pending post first keeps at most one queued fetch; without it
            // repeated empty submissions would stack several delayed fetches.
            this.fragment.handler.removeCallbacks(this.fragment.fetchPointsRunnable);
            // 15000 ms is a 15-second delay before points are fetched again.
            this.fragment.handler.postDelayed(this.fragment.fetchPointsRunnable, 15000L);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance bound to the given continuation and runs its body at once,
        // returning Unit.
        HomeSubmitCompletedTasksCoroutine coroutine = new HomeSubmitCompletedTasksCoroutine(this.completedTasks, this.fragment, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        // Gives the coroutine machinery a new copy carrying the same task list and fragment.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new HomeSubmitCompletedTasksCoroutine(this.completedTasks, this.fragment, (kotlin.coroutines.Continuation) continuation);
    }
}
