/*
 * A one-shot flag with callbacks. Listeners added before cancellation are stored; those added
 * after it run at once on the caller's thread.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;

/** Whether a task was called off; onCancelled() calls it off and tells the listeners once. */
public final class CancellationToken {
    private boolean cancelled;
    private final List<Runnable> listeners = new ArrayList<>();

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public void onCancelled() {
        List<Runnable> toTell;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            // The list is copied and cleared under the lock and run outside it, so each stored
            // listener runs once without the token's lock held.
            toTell = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toTell) {
            listener.run();
        }
    }

    public synchronized void addListener(Runnable listener) {
        // This runs while holding the lock, so a listener that blocks here holds up other callers
        // of the token.
        if (cancelled) {
            listener.run();
        } else {
            listeners.add(listener);
        }
    }
}
