package app.sync;

import app.core.model.DeviceModel;
import app.dashboard.data.DecisionPrefs;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;

/**
 * The sync handler of the Titan Smart Talk band; one shared instance.
 */
public final class OtherCommandQueueHandler extends SyncHandler {
    public static final OtherCommandQueueHandler instance = new OtherCommandQueueHandler();

    public OtherCommandQueueHandler() {
        super(DeviceModel.TITAN_SMART_TALK, "OtherCommandQueueHandler.class");
    }

    /**
     * The rest of a Smart Talk sync, once its device info is in (BondEventHandler): the sync starts
     * with DEVICE_INFO alone. Queues the clock and profile settings, then full data pulls, then
     * alarms and cycle data; the setting pushes only until band set-up and settings sync are done.
     */
    public static void onDeviceInfoHandled(OtherCommandQueueHandler handler) {
        CommandQueue queue = CommandQueue.instance;
        DeviceModel products = handler.products;
        queue.enqueue(new DataSyncCommand(SyncCommandType.TIME, products, "SET"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.USER_INFO, products, "SET"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.UNIT_SYSTEM, products, "SET"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.MULTI_SPORT_DATA, products, "ALL"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.STEPS, products, "ALL"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.BLOOD_PRESSURE, products, "ALL"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.HEART_RATE, products, "ALL"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.SPO2, products, "ALL"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.SLEEP, products, "ALL"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.ALARMS, products, null));
        queue.enqueue(new DataSyncCommand(SyncCommandType.MY_CYCLE, products, null));
        DecisionPrefs prefs = DecisionPrefs.INSTANCE;
        if (!prefs.getBandSetUpDone() || !prefs.getSettingsSyncedToBand()) {
            prefs.setSettingsSyncedToBand(true);
            prefs.setBandSetUpDone(true);
            queue.enqueue(new DataSyncCommand(SyncCommandType.SEDENTARY, products, null));
            queue.enqueue(new DataSyncCommand(SyncCommandType.DND, products, null));
            queue.enqueue(new DataSyncCommand(SyncCommandType.AUTO_HEART_RATE, products, null));
        }
    }
}
