package app.sync;

import app.core.model.DeviceModel;

/**
 * Binds SyncHandler to DeviceModel.REFLEX_PLAY; one shared instance exists from class
 * load.
 */
public final class ReflexDafitHelper extends SyncHandler {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    // Shared instance
    public static final ReflexDafitHelper instance = new ReflexDafitHelper();

    public ReflexDafitHelper() {
        super(DeviceModel.REFLEX_PLAY, "ReflexDafitHelper.class");
    }
}
