package app.bluetooth2;

/**
 * taskId 0 reports a state change carrying value. Any other taskId reports that discovery finished
 * and ignores value.
 */
public final class CentralCallbackTask implements Runnable {
    public final int taskId;
    public final BluetoothCentral central;
    public final int value;

    @Override
    public final void run() {
        int i = this.taskId;
        switch (i) {
            case 0: {
                BluetoothCentral central = this.central;
                int state = this.value;
                central.centralCallbacks.onStateChanged(state);
                break;
            }
            default: {
                BluetoothCentral central = this.central;
                central.centralCallbacks.onDiscoveryFinished();
            }
        }
    }

    public CentralCallbackTask(BluetoothCentral central, int value, int taskId) {
        this.taskId = taskId;
        this.central = central;
        this.value = value;
    }
}
