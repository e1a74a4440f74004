package qi;

/**
 * The startup sync request for a wallpaper upload left mid-way (WatchCommander.sendStartupSync).
 */
public final class WallpaperSyncRequest {
}
