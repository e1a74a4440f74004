/*
 * Base for bus-driven LiveData. Its final onActive and onInactive call start and stop, so
 * subclasses subscribe only while observed.
 */
package app.livedata;

import androidx.lifecycle.LiveData;

public abstract class LifecycleLiveData<TYPE> extends LiveData<TYPE> {

    public abstract void start();

    public abstract void stop();

    @Override
    public final void onActive() {
        start();
    }

    @Override
    public final void onInactive() {
        stop();
    }
}
