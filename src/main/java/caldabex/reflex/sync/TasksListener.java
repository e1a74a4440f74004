package caldabex.reflex.sync;

import java.util.List;

import api.request.Tasks;

/**
 * Told of today's tasks for the optimizer screen: none stored yet (fetch them), the stored list,
 * or still loading (no band to read them for).
 */
public interface TasksListener {
    void onTasksChanged();

    void onTasksLoaded(List<Tasks> list);

    void onLoading();
}
