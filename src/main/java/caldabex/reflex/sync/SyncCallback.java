package caldabex.reflex.sync;

/**
 * The watch-face preview's page listener: a face's file to download, or a failed load.
 */
public interface SyncCallback {
    void onLoadFailed();

    void downloadWatchfaceFile(String watchID, String url);
}
