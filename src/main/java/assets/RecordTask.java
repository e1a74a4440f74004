package assets;

/** Extraction step: Moves the session's extracted files into place. */
public final class RecordTask extends ArchiveTask {
    public RecordTask(int sessionId, String packName) {
        super(sessionId, packName);
    }
}
