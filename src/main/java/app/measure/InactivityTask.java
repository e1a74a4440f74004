/*
 * Scheduled task whose kind picks the action: kind 0 drops the service connection after
 * inactivity, and any other kind logs that tasks have waited long.
 */
package app.measure;

public final class InactivityTask extends ScheduledTask {
    public final EventDispatcher service;
    public final int kind;

    public InactivityTask(final EventDispatcher service, AppComponents components, int kind) {
        super(components);

        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0:
                var d = this.service;
                // The thread check comes before the connection test, and disconnecting happens
                // only when a connection exists.
                d.checkThread();
                if (d.isConnected()) {
                    d.appContext.getLogger().info.log("Inactivity, disconnecting from the service");
                    d.disconnect();
                }
                break;

            default:
                this.service.appContext.getLogger().warning.log("Tasks have been queued for a long time");
                break;
        }
    }
}
