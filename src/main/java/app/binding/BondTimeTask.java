/*
 * Serves either as a queued task that marks a batch failed and reschedules a device after a delay,
 * or as a source listener that saves a token, category and value through a repository together
 * with a sink.
 */
package app.binding;

import app.callback2.Source;
import app.callback2.ValueHolder;
import device.Device;
import repository.Repository;
import sink.Sink;
import sync.TaskQueue;

public final class BondTimeTask implements TaskQueue.Task, Source.Listener {
    public final Object owner;
    public final Object payload;
    public final long delayMillis;
    public final Object device;

    /**
     * The parameter names are crossed: the iterable goes into payload and the device into the
     * device field, which is how execute reads them.
     */
    public BondTimeTask(final BindingService owner, final Iterable device, final Device payload, final long delayMillis) {
        this.owner = owner;
        this.payload = device;
        this.device = payload;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void onResult(final ValueHolder provider) {
        final String token = (String) owner;
        final String category = (String) payload;
        final long value = delayMillis;
        final Sink sink = (Sink) device;
        ((Repository) provider.get()).save(token, category, value, sink);
    }

    @Override
    public final Object execute() {
        final BindingService owner = (BindingService) this.owner;
        final Iterable unmodifiableIterable = (Iterable) payload;
        final Device device = (Device) this.device;
        final long delayMillis = this.delayMillis;
        // Marking the batch failed happens before rescheduling the device at the clock's current
        // time plus the delay.
        owner.store.markFailed(unmodifiableIterable);
        owner.store.scheduleAt(device, owner.clock.now() + delayMillis);
        return null;
    }

    public BondTimeTask(final String owner, final String payload, final long delayMillis, final Sink device) {
        this.owner = owner;
        this.payload = payload;
        this.delayMillis = delayMillis;
        this.device = device;
    }
}
