package app.sync;

import app.core.model.DeviceModel;

/**
 * Binds SyncHandler to REFLEX_HELLO; one shared instance is built at class load.
 */
public final class ReflexHelloHelper extends SyncHandler {

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    // Shared instance
    public static final ReflexHelloHelper instance = new ReflexHelloHelper();

    public ReflexHelloHelper() {
        super(DeviceModel.REFLEX_HELLO, "ReflexHelloHelper.class");
    }
}
