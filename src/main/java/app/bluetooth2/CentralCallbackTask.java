/*
 * Runnable that forwards one central-level event to the BandResult's centralCallbacks. taskId 0
 * passes value to onStateChanged as the new state; every other taskId calls onDiscoveryFinished
 * and ignores value.
 */
package app.bluetooth2;

public final class CentralCallbackTask implements Runnable {
    public final int taskId;
    public final BandResult central;
    public final int value;

    @Override
    public final void run() {
        int i = this.taskId;
        switch (i) {
            case 0: {
                BandResult central = this.central;
                int state = this.value;
                central.centralCallbacks.onStateChanged(state);
                break;
            }
            // Any taskId other than 0, including negative ones, is treated as discovery finished.
            default: {
                BandResult central = this.central;
                central.centralCallbacks.onDiscoveryFinished();
            }
        }
    }

    public CentralCallbackTask(BandResult central, int value, int taskId) {
        this.taskId = taskId;
        this.central = central;
        this.value = value;
    }
}
