/*
 * Runs a queue lookup for one device: kind 0 asks the service's store whether the device is
 * queued, and every other kind loads its queued entries.
 */
package app.binding;

import device.Device;
import sync.TaskQueue;

public final class BondTask implements TaskQueue.Task {
    public final int kind;

    public final BindingService service;
    public final Device device;

    public BondTask(final BindingService service, final Device device, final int kind) {
        this.kind = kind;
        this.service = service;
        this.device = device;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0 -> {
                return service.store.isQueued(device);
            }
            default -> {
                return service.store.loadQueued(device);
            }
        }
    }
}
