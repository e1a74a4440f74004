/*
 * Carries two references, a count and a kind, used either as an event-handler action or as a
 * queued task. As a handler, kind 1 notifies a session listener of a configuration change and
 * other kinds trigger a callback update. As a task, it reports the count plus one as an event for
 * a device through the service's listener.
 */
package app.binding;

import callback.Callback;
import device.Device;
import event.EventDispatcher;
import app.callback.Codes;
import app.callback.Session;
import sync.TaskQueue;

public final class RetryAction implements TaskQueue.Task, EventDispatcher.Handler2 {
    public final int kind;

    public final int retryCount;
    public final Object first;
    public final Object second;

    public RetryAction(final Object first, final Object second, final int retryCount, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.retryCount = retryCount;
    }

    @Override
    public final void accept(final Object obj) {
        switch (kind) {
            default -> {
                ((Callback) obj).onUpdate();
            }
            case 1 -> {
                int unused;
                final int storedRetryCount = retryCount;
                final Session.Config oldConfig = (Session.Config) first;
                final Session.Config newConfig = (Session.Config) second;
                final Session.Listener listener = (Session.Listener) obj;
                unused = Codes.DEFAULT_CODE;
                // The listener hears onConfigChanging before onConfigChanged, which receives the
                // old and new configuration and the stored count.
                listener.onConfigChanging();
                listener.onConfigChanged(oldConfig, newConfig, storedRetryCount);
            }
        }
    }

    public RetryAction(final int retryCount, final Session.Config oldConfig, final Session.Config newConfig) {
        this.kind = 1;
        this.retryCount = retryCount;
        this.first = oldConfig;
        this.second = newConfig;
    }

    @Override
    public final Object execute() {
        final int storedRetryCount = retryCount;
        final BindingService service = (BindingService) first;
        final Device device = (Device) second;
        // The reported event is the count plus one, so a count of 2 reports 3.
        service.listener.onEventReported(device, storedRetryCount + 1);
        return null;
    }
}
