package app.util2;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The queue that events and tasks wait in for the worker that handles them in order.
 */
public final class EventQueue {
    public static final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>();

    /** An event waiting in the queue. */
    public static final class Event {
    }

    /** A task waiting in the queue. */
    public static final class Task {
    }
}
