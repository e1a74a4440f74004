package app.storage;

import api.request.Activity2;
import qm.n_2;
import tm.d_2;

import java.util.List;

/**
 * Activity2 storage. Each method takes a continuation as its last argument.
 */
public interface ActivityDao {
    Object listAllActivities(d_2<? super List<Activity2>> continuation);

    Object deleteAllActivities(d_2<? super n_2> continuation);

    Object insertActivity(Activity2 activity, d_2<? super n_2> continuation);

    Object deleteActivity(Activity2 activity, d_2<? super n_2> continuation);

    Object getActivityByName(String name, d_2<? super Activity2> continuation);
}
