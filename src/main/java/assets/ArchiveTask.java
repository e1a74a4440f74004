package assets;

/** One step of extracting an asset pack's session: the session and pack it belongs to. */
public abstract class ArchiveTask {
    public final int sessionId;
    public final String packName;

    protected ArchiveTask(int sessionId, String packName) {
        this.sessionId = sessionId;
        this.packName = packName;
    }
}
