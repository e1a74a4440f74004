/*
 * A SyncHandler set up for the REFLEX_CURV model, with one shared instance reachable through two
 * field names.
 */
package app.sync;

import app.core.model.DeviceModel;

public final class ReflexEasyTechHelper extends SyncHandler {
    public static final IdHolder ID_HOLDER = new IdHolder();

    public static final ReflexEasyTechHelper INSTANCE = new ReflexEasyTechHelper();
    // The shared instance under the name most callers read.
    public static final ReflexEasyTechHelper instance = INSTANCE;

    public ReflexEasyTechHelper() {
        // Passes the model and a fixed tag string to SyncHandler.
        super(DeviceModel.REFLEX_CURV, "ReflexEasyTechHelper.class");
    }

    public static final class IdHolder {
    }
}
