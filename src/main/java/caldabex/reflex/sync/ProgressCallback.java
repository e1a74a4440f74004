package caldabex.reflex.sync;

/**
 * The watch-face screens' loading listener: progress from the requests, and onProgressDone when no
 * request could be made (offline), so a waiting loader stops.
 */
public interface ProgressCallback extends FallbackListener {
    void onProgressDone();
}
