/*
 * Runnable that, once the service connection is established, hands the service to the holder's
 * dispatcher; the two modes differ only in log level and message. It runs under the holder's
 * monitor, clears the holder's connecting flag, and does nothing more if the dispatcher is already
 * connected.
 */
package app.measure;

import java.util.Objects;

public final class ServiceConnectTask implements Runnable {
    public final ConnectionHolder holder;
    public final MeasurementService service;
    public final int mode;

    public ServiceConnectTask(final ConnectionHolder bridge, final MeasurementService service, int mode) {
        this.mode = mode;
        this.holder = bridge;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                synchronized (this.holder) {
                    // The flag is reset before the connected check, so it ends false on both
                    // paths.
                    this.holder.connecting = false;
                    if (!this.holder.dispatcher.isConnected()) {
                        this.holder.dispatcher.appContext.getLogger().info.log("Connected to service");
                        EventDispatcher d1 = this.holder.dispatcher;
                        var d = this.service;
                        d1.checkThread();
                        Objects.requireNonNull(d, "null reference");
                        // The service is stored before notifyListeners and scheduleTasks run, so
                        // both run with it already set.
                        d1.measurementService = d;
                        d1.notifyListeners();
                        d1.scheduleTasks();
                    }
                }
                break;
            }

            default: {
                synchronized (this.holder) {
                    this.holder.connecting = false;
                    if (!this.holder.dispatcher.isConnected()) {
                        this.holder.dispatcher.appContext.getLogger().debug.log("Connected to remote service");
                        EventDispatcher d1 = this.holder.dispatcher;
                        var d = this.service;
                        d1.checkThread();
                        // A null service throws here, after the thread check and before any state
                        // changes.
                        Objects.requireNonNull(d, "null reference");
                        d1.measurementService = d;
                        d1.notifyListeners();
                        d1.scheduleTasks();
                    }
                }
                break;
            }
        }
    }
}
