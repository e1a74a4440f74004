package app.measure;

import android.content.Context;

import app.core.TaskExecutor;
import app.time.TimeSource;

/**
 * Shared services handed to components: event broker, logger, clock, executor and Android context.
 */
public interface AppComponents {

    EventBroker getEventBroker();

    Logger2 getLogger();

    TimeSource getClock();

    TaskExecutor getExecutor();

    Context getContext();
}
