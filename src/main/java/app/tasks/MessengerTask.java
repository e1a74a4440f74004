package app.tasks;

/** A connection's follow-up step run on the client's executor: kind 1 sends the queued requests. */
public final class MessengerTask implements Runnable {
    public final MessengerConnection connection;
    public final int kind;

    public MessengerTask(MessengerConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            connection.sendQueued();
        }
    }
}
