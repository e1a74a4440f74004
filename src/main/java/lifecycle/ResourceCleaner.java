package lifecycle;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import common.CleanupReference;

/** A cleaner: the references it tracks and the queue their collected referents arrive on. */
public final class ResourceCleaner {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final Set<CleanupReference> references = Collections.synchronizedSet(new HashSet<>());
}
