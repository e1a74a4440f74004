package assets;

/** Extraction step: Checks that every slice of the session's packs has arrived. */
public final class CoordinateData extends ArchiveTask {
    public CoordinateData(int sessionId, String packName) {
        super(sessionId, packName);
    }
}
