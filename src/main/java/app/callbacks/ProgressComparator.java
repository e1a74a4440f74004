/*
 * Orders Tasks by their progress through CommonUtils.compareNullable, and DailyTasksObserver uses
 * it for tasks whose progress is below 1.0.
 */
package app.callbacks;

import java.util.Comparator;

import api.request.Tasks;
import app.sync.CommonUtils;

public final class ProgressComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return CommonUtils.compareNullable(((Tasks) obj).progress, ((Tasks) obj2).progress);
    }
}
