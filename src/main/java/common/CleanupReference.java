package common;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * A reference a cleaner tracks: once its referent is collected it arrives on the cleaner's queue,
 * and the cleaning thread removes it from [references] and runs [cleanup].
 */
public class CleanupReference extends PhantomReference<Object> {
    public final Set<CleanupReference> references;
    public final Runnable cleanup;

    public CleanupReference(Object referent, ReferenceQueue<Object> queue, Set<CleanupReference> references, Runnable cleanup) {
        super(referent, queue);
        this.references = references;
        this.cleanup = cleanup;
    }
}
