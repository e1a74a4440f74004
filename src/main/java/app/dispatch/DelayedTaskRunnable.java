/*
 * One Runnable class whose action is picked by the id given at construction: 0 starts binding on
 * the manager, 1 logs and marks the manager's device as not bound, 2 reconnects, and any other id
 * does nothing.
 */
package app.dispatch;

import app.logging.Logger2;

public final class DelayedTaskRunnable implements Runnable {

    public final DafitCommunicationManager owner;

    /**
     * Fixed for the life of the runnable; an id outside 0..2 makes run a no-op.
     */
    public final int taskId;

    public DelayedTaskRunnable(DafitCommunicationManager dafitCommunicationManager, int i) {
        this.taskId = i;
        this.owner = dafitCommunicationManager;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                DafitCommunicationManager manager = this.owner;
                manager.startBinding();
                return;
            }
            case 1: {
                DafitCommunicationManager manager = this.owner;
                System.out.println("BINDING_STATUS runnable called");
                Logger2.log("BINDING_STATUS runnable called", null, 6);
                manager.updateBindingStatus(manager.device, false);
                return;
            }
            case 2: {
                DafitCommunicationManager manager = this.owner;
                manager.reconnect();
                return;
            }
            default:
                return;
        }
    }
}
