package app.measure;

/** The worker the components hand their events to; stop() is the check they make first. */
public abstract class EventBroker {
    public abstract void stop();
}
