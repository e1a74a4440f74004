package app.delivery;

import android.content.Context;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import app.backend.Encodings;
import app.events.ResultSink;

/**
 * The log transport: the backends registered with it and the events sent. There is no log backend
 * to reach here, so it keeps the last events sent (at most 100) and writes them to the app's log.
 */
public final class TransportRuntime {
    private static TransportRuntime instance;

    public final Context context;
    public final List<Encodings> backends = new ArrayList<>();
    public final Deque<ResultSink> sent = new ArrayDeque<>();

    private TransportRuntime(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new TransportRuntime(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static synchronized TransportRuntime get() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    public synchronized void register(Encodings backend) {
        backends.add(backend);
    }

    public synchronized void send(String source, ResultSink event) {
        if (sent.size() == 100) {
            sent.removeFirst();
        }
        sent.addLast(event);
        Log.d("TransportRuntime", source + ": " + event);
    }
}
