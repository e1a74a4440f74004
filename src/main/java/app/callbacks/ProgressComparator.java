package app.callbacks;

import java.util.Comparator;

import api.request.Tasks;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders tasks by progress for the pending task list.
 */
public final class ProgressComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Tasks) obj).progress, ((Tasks) obj2).progress);
    }
}
