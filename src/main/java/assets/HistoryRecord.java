package assets;

/** Extraction step: Merges the session's verified slices into the pack's files. */
public final class HistoryRecord extends ArchiveTask {
    public HistoryRecord(int sessionId, String packName) {
        super(sessionId, packName);
    }
}
