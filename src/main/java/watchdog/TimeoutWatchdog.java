/*
 * A self-starting thread that waits on a one-shot latch. It reaches its owner only through a weak
 * reference, so the watchdog does not keep the owner alive.
 */
package watchdog;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Notifies the owner once the timeout passes without the latch being released; an interrupt counts as a timeout.
public final class TimeoutWatchdog extends Thread {
    public final WeakReference<TimeoutListener> owner;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public volatile boolean expired;

    /**
     * The thread starts from the constructor, so the countdown begins as soon as the object
     * exists.
     */
    public TimeoutWatchdog(TimeoutListener owner, long timeoutMillis) {
        this.owner = new WeakReference<>(owner);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.expired = false;
        start();
    }

    @Override
    public final void run() {
        try {
            // await returns false when the deadline passes first; with 5000, onTimeout fires after
            // five seconds unless the latch is counted down.
            if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                TimeoutListener listener = owner.get();
                if (listener != null) {
                    listener.onTimeout();
                    // Set only after onTimeout returns, and only if the owner was still reachable;
                    // a collected owner leaves this false.
                    expired = true;
                }
            }
        } catch (InterruptedException ex) {
            TimeoutListener listener = owner.get();
            if (listener != null) {
                listener.onTimeout();
                expired = true;
            }
        }
    }
}
