package assets;

/** Extraction step: Removes what the session left behind once it is done. */
public final class SportType extends ArchiveTask {
    public SportType(int sessionId, String packName) {
        super(sessionId, packName);
    }
}
