package app.media;

/**
 * The startup sync request for a bitmap upload left mid-way (WatchCommander.sendStartupSync).
 */
public final class BitmapSyncRequest {
}
