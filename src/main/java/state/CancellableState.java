package state;

import callbacks.Callback;

/** A successful result together with the callback to tell if it is cancelled before delivery. */
public final class CancellableState {
    public final Object result;
    public final Callback onCancellation;

    public CancellableState(Object result, Callback onCancellation) {
        this.result = result;
        this.onCancellation = onCancellation;
    }
}
