package assets;

/** Carries out one kind of extraction step. */
public interface TaskHandler<T extends ArchiveTask> {
    void handle(T task) throws Exception;
}
