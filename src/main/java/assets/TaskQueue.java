package assets;

import java.util.concurrent.ConcurrentLinkedQueue;

/** The extraction steps waiting to run, in the order they were added. */
public final class TaskQueue {
    private final ConcurrentLinkedQueue<ArchiveTask> tasks = new ConcurrentLinkedQueue<>();

    public void add(ArchiveTask task) {
        tasks.add(task);
    }

    /** The next step, or null when none waits. */
    public ArchiveTask next() throws ExtractionTaskException {
        return tasks.poll();
    }
}
