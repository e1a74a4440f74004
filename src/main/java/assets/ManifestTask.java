package assets;

/** The chunk extractor's report of the chunks it extracted. */
public final class ManifestTask {
    public final ProgressListener listener;

    public ManifestTask(ProgressListener listener) {
        this.listener = listener;
    }
}
