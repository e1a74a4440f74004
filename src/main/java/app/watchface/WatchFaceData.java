package app.watchface;

import caldabex.reflex.WatchFaceModel;

/**
 * Told by the watch face and wallpaper install sheets what the user did: apply a wallpaper
 * (onApply, the wallpaper sheet's start), apply or pick a watch face, or cancel. Each screen
 * handles the calls of its own sheet; the others do nothing.
 */
public interface WatchFaceData {
    default void onApply() {
    }

    /** The wallpaper sheet's name for onApply: the band is ready, send the wallpaper. */
    default void start() {
        onApply();
    }

    default void onApplyWatchFace(WatchFaceModel watchFace) {
    }

    default void onWatchFaceChanged(WatchFaceModel watchFace) {
    }

    default void onCancel() {
    }
}
