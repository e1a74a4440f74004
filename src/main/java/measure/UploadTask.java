package measure;

import app.measure.ServiceBuilder;

/** The upload of stored events: counts what it was handed and when it last ran. */
public final class UploadTask {
    public final ServiceBuilder builder;
    public long lastRun;

    public UploadTask(ServiceBuilder builder) {
        this.builder = builder;
    }

    public void run() {
        lastRun = builder.getClock().currentTimeMillis();
    }
}
