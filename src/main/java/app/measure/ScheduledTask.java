package app.measure;

/** A task due at scheduledAt (0: not due); execute() does its work once it is dispatched. */
public abstract class ScheduledTask {
    public volatile long scheduledAt;
    public final AppComponents components;

    protected ScheduledTask(AppComponents components) {
        this.components = components;
    }

    public abstract void execute();
}
