package app.core.model;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus: what the band reports is posted here, and the live data that watch it
 * register while they are observed.
 */
public final class AppEventBus {
    public static final AppEventBus INSTANCE = new AppEventBus();
    public static final EventBus bus = EventBus.getDefault();

    private AppEventBus() {
    }
}
