package assets;

/** Extraction step: Verifies one slice of a pack's file (name, part) at its chunk index. */
public final class BitmapTask extends ArchiveTask {
    public final String name;
    public final String part;
    public final int index;

    public BitmapTask(int sessionId, String packName, String name, String part, int index) {
        super(sessionId, packName);
        this.name = name;
        this.part = part;
        this.index = index;
    }
}
