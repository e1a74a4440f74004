/*
 * Captures a ClientHandle and an index so that handle.dispatch(index) runs later, on whichever
 * thread executes this Runnable.
 */
package app.connection;

public final class DeferredInvoke implements Runnable {
    public final ClientHandle manager;
    public final int index;

    public DeferredInvoke(ClientHandle manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public final void run() {
        ClientHandle handle = this.manager;
        int position = this.index;
        handle.dispatch(position);
    }
}
