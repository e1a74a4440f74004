package app.sync;

import app.core.model.DeviceModel;

/**
 * The sync handler of the Titan Smart Talk band; one shared instance.
 */
public final class OtherCommandQueueHandler extends SyncHandler {
    public static final OtherCommandQueueHandler instance = new OtherCommandQueueHandler();

    public OtherCommandQueueHandler() {
        super(DeviceModel.TITAN_SMART_TALK, "OtherCommandQueueHandler.class");
    }
}
