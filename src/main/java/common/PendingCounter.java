package common;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Counts the users of a resource; active while any holds it. */
public class PendingCounter {
    public final AtomicInteger pendingCount = new AtomicInteger();
    public final AtomicBoolean active = new AtomicBoolean();
}
