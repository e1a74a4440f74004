/*
 * Runnable that reports a peripheral's connection stage to the BandResult's centralCallbacks:
 * taskId 0 means connecting, 1 means connected, and any other value means disconnected. The
 * peripheral reference is passed to the callback unchanged.
 */
package app.bluetooth2;

public final class PeripheralEventTask implements Runnable {
    public final int taskId;
    public final BandResult central;
    public final BleDevice peripheral;

    @Override
    public final void run() {
        int i = this.taskId;
        switch (i) {
            case 0: {
                BandResult central = this.central;
                BleDevice peripheral = this.peripheral;
                central.centralCallbacks.onPeripheralConnecting(peripheral);
                break;
            }
            case 1: {
                BandResult central = this.central;
                BleDevice peripheral = this.peripheral;
                central.centralCallbacks.onPeripheralConnected(peripheral);
                break;
            }
            // Every taskId other than 0 and 1, including negative ones, reports a disconnect.
            default: {
                BandResult central = this.central;
                BleDevice peripheral = this.peripheral;
                central.centralCallbacks.onPeripheralDisconnected(peripheral);
            }
        }
    }

    public PeripheralEventTask(BandResult central, BleDevice peripheral, int taskId) {
        this.taskId = taskId;
        this.central = central;
        this.peripheral = peripheral;
    }
}
