package app.measure;

import app.auth.MultiTypeHolder;

// Holder bound to an AppContext; onStop forwards to the context's event broker.

public class ServiceTask extends MultiTypeHolder {

    public ServiceTask(AppContext context) {
        super(context);
    }

    /**
     * Casts value to AppContext, so this assumes the holder still holds the context given to the
     * constructor.
     */
    @Override
    public final void onStop() {
        ((AppContext) value).getEventBroker().stop();
    }
}
