package assets;

/** Extraction step: Extracts one chunk (index) of a pack's file slice (name, part). */
public final class FileTask extends ArchiveTask {
    public final String name;
    public final String part;
    public final int index;

    public FileTask(int sessionId, String packName, String name, String part, int index) {
        super(sessionId, packName);
        this.name = name;
        this.part = part;
        this.index = index;
    }
}
