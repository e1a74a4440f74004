package app.measure;

import android.content.Context;

import app.core.TaskExecutor;
import com.google.android.gms.common.util.Clock;

/**
 * Shared services handed to components: event broker, logger, clock, executor and Android context.
 */
public interface AppComponents {

    EventBroker getEventBroker();

    Logger2 getLogger();

    Clock getClock();

    TaskExecutor getExecutor();

    Context getContext();

    /** Throws unless the components' setup has run. */
    void ensureReady();

    /** The worker the components' tasks run on. */
    TaskExecutor getScheduler();
}
