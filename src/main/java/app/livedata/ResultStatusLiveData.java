/*
 * Relays each ResultStatus event from the app event bus into this LiveData while it has an active
 * observer.
 */
package app.livedata;

import titan.commons.ResultStatus;

import org.greenrobot.eventbus.Subscribe;

import app.core.model.AppEventBus;

public final class ResultStatusLiveData extends LifecycleLiveData<ResultStatus> {

    @Override
    public void start() {
        AppEventBus.bus.register(this);
    }

    @Override
    public void stop() {
        AppEventBus.bus.unregister(this);
    }

    @Subscribe
    public void dataReceiver(ResultStatus resultStatus) {
        postValue(resultStatus);
    }
}
