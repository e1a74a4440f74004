package app.tasks;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The messenger IPC client's shared state: the context its connections bind with and the executor
 * their follow-up tasks and request timeouts run on.
 */
public final class MessengerClient {
    public final Context context;
    public final ScheduledExecutorService executor;
    public int nextRequestId;

    public MessengerClient(Context context, ScheduledExecutorService executor) {
        this.context = context.getApplicationContext();
        this.executor = executor;
    }
}
