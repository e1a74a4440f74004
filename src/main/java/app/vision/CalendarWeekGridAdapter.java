package app.vision;

import app.runtime.ComponentContainer;

/** Kind 0: makes sure the installation's instance id exists before the first event needs it. */
public final class CalendarWeekGridAdapter implements Runnable {
    public final ComponentContainer container;
    public final int kind;

    public CalendarWeekGridAdapter(ComponentContainer container, int kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public void run() {
        container.getInstanceId();
    }
}
