package assets;

/** Told of each slice (name, part) and chunk index an extraction step reaches. */
public interface ProgressListener {
    void report(String name, String part, int index);
}
