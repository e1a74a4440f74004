package app.annotations;

import android.content.Context;

import app.delivery.TransportRuntime;
import app.events.ResultSink;

/** Sends a logger's events through the transport runtime under the logger's module name. */
public final class MenuItemListener implements MenuListener {
    public final Context context;
    public final MenuConfig config;

    public MenuItemListener(Context context, MenuConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void handle(ResultSink event) {
        TransportRuntime.init(context);
        TransportRuntime.get().send(config.getModuleName(), event);
    }
}
