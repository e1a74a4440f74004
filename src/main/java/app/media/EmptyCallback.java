/*
 * Serves as a shared listener that discards every result it gets, and as a value supplier whose
 * get returns the current value held by the scheduler singleton.
 */
package app.media;

import app.watch.Result;
import app.watch.ResultListener;
import app.flags.Scheduler;

public final class EmptyCallback implements ResultListener, app.measure.ValueSupplier {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override // app.watch.ResultListener
    public void onResult(Result result) {
    }

    @Override
    public Object get() {
        app.measure.ConfigKey<Long> flag = app.measure.ConfigKeys.firstFlag;
        return Scheduler.INSTANCE.get().getValue();
    }
}
