package caldabex.reflex.viewmodel;

/**
 * Answers a watch face package request of WatchViewModel: the requested id with the package's
 * download address, or the failure.
 */
public interface WatchFaceUrlListener {
    void onWatchFaceUrl(String requestId, String url);

    void onError();
}
