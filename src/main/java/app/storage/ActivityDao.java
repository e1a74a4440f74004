package app.storage;

import api.request.Activity2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Activity2 storage. Each method takes a continuation as its last argument.
 */
public interface ActivityDao {
    Object listAllActivities(Continuation<? super List<Activity2>> continuation);

    Object deleteAllActivities(Continuation<? super Unit> continuation);

    Object insertActivity(Activity2 activity, Continuation<? super Unit> continuation);

    Object deleteActivity(Activity2 activity, Continuation<? super Unit> continuation);

    Object getActivityByName(String name, Continuation<? super Activity2> continuation);
}
