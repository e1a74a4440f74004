/*
 * Mutable holder shared by the wallpaper upload coroutine and its listener. wallpaperFile is the
 * pending upload and is cleared once the upload finishes.
 */
package app.media;

import android.content.Context;

import app.core.model.DeviceStateListener;
import app.core.model.WallpaperWatchface;

public final class WallpaperTransferState {
    public String filePath;
    public WallpaperWatchface wallpaperFile;
    public DeviceStateListener uploadCallback;
    public Context context;
}
