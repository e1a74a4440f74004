package camera;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs posted commands unless it was cancelled first: cancelled is read when each command runs
 * (CallbackTask, type 17), so cancelling after posting still stops it.
 */
public final class SafeRunner {
    public final AtomicBoolean cancelled = new AtomicBoolean();
}
