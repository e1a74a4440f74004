package app.sync;

import app.core.model.DeviceModel;

/**
 * Binds SyncHandler to REFLEX_PLAY_PLUS; the shared instance is built when the class
 * loads.
 */
public final class ReflexPlayPlusHelper extends SyncHandler {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    // Shared instance
    public static final ReflexPlayPlusHelper instance = new ReflexPlayPlusHelper();

    public ReflexPlayPlusHelper() {
        super(DeviceModel.REFLEX_PLAY_PLUS, "ReflexPlayPlusHelper.class");
    }
}
