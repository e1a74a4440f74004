/*
 * Provides a shared SyncHandler bound to one device model constant and a tag string passed to the
 * superclass.
 */
package app.sync;

import app.core.model.DeviceModel;

public final class ReflexVibeHelper extends SyncHandler {
    /**
     * Instance of an empty nested class.
     */
    public static final Holder HOLDER = new Holder();
    public static final ReflexVibeHelper INSTANCE = new ReflexVibeHelper();
    // The shared instance under the name most callers read.
    public static final ReflexVibeHelper instance = INSTANCE;

    public static final class Holder {
    }

    public ReflexVibeHelper() {
        super(DeviceModel.REFLEX_VIBE, "ReflexVibeHelper.class");
    }
}
