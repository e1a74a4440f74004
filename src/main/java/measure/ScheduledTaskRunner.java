package measure;

import app.measure.ScheduledTask;
import app.measure.ServiceBuilder;

import java.util.ArrayList;
import java.util.List;

/** Runs the service side's due tasks once it is initialized; tasks given before wait for it. */
public final class ScheduledTaskRunner extends UploadComponent {
    public final List<ScheduledTask> waiting = new ArrayList<>();
    public boolean started;

    public ScheduledTaskRunner(ServiceBuilder builder) {
        super(builder);
    }

    public void initialize() {
        started = true;
        for (ScheduledTask task : waiting) {
            task.execute();
        }
        waiting.clear();
    }

    public void run(ScheduledTask task) {
        if (started) {
            task.execute();
        } else {
            waiting.add(task);
        }
    }
}
