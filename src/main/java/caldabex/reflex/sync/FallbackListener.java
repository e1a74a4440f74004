package caldabex.reflex.sync;

/**
 * Told when a watch-face request starts (true) and ends (false), so a loading indicator follows it.
 */
public interface FallbackListener {
    void onProgressUpdated(boolean show);
}
