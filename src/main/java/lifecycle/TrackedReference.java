package lifecycle;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

import common.CleanupReference;

/** The cleaner's reference to itself: nothing to clean; its removal lets the cleaning thread end. */
public final class TrackedReference extends CleanupReference {
    public TrackedReference(Object referent, ReferenceQueue<Object> queue, Set<CleanupReference> references) {
        super(referent, queue, references, () -> { });
    }
}
