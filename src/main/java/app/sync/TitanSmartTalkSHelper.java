package app.sync;

import app.core.model.DeviceModel;
import app.dashboard.data.DecisionPrefs;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;

public final class TitanSmartTalkSHelper extends SyncHandler {
   public static final TitanSmartTalkSHelper.Companion companion = new TitanSmartTalkSHelper.Companion();
   public static final TitanSmartTalkSHelper instance = new TitanSmartTalkSHelper();

   public TitanSmartTalkSHelper() {
      super(DeviceModel.TITAN_TALK_S, "TitanSmartTalkSHelper.class");
   }

   /**
    * Queues the clock and profile settings first, then full data pulls, then alarms and cycle
    * data. The queue runs them in this order.
    */
   public final void enqueueAllSync() {
      CommandQueue.Lock lock = CommandQueue.lock;
      CommandQueue queue = CommandQueue.instance;
      queue.enqueue(new DataSyncCommand(SyncCommandType.TIME, deviceModel, "SET"));
      queue.enqueue(new DataSyncCommand(SyncCommandType.USER_INFO, deviceModel, "SET"));
      queue.enqueue(new DataSyncCommand(SyncCommandType.UNIT_SYSTEM, deviceModel, "SET"));
      queue.enqueue(new DataSyncCommand(SyncCommandType.MULTI_SPORT_DATA, deviceModel, "ALL"));
      queue.enqueue(new DataSyncCommand(SyncCommandType.STEPS, deviceModel, "ALL"));
      queue.enqueue(new DataSyncCommand(SyncCommandType.BLOOD_PRESSURE, deviceModel, "ALL"));
      queue.enqueue(new DataSyncCommand(SyncCommandType.HEART_RATE, deviceModel, "ALL"));
      queue.enqueue(new DataSyncCommand(SyncCommandType.SPO2, deviceModel, "ALL"));
      queue.enqueue(new DataSyncCommand(SyncCommandType.SLEEP, deviceModel, "ALL"));
      queue.enqueue(new DataSyncCommand(SyncCommandType.ALARMS, deviceModel, null));
      queue.enqueue(new DataSyncCommand(SyncCommandType.MY_CYCLE, deviceModel, null));
      DecisionPrefs prefs = DecisionPrefs.INSTANCE;
      // Settings are pushed to the band only until setup and settings sync are both done.
      if (!prefs.getBandSetUpDone() || !prefs.getSettingsSyncedToBand()) {
         // Both flags are set before the setting commands are even queued. A later sync skips
         // these pushes whatever their outcome.
         prefs.setSettingsSyncedToBand(true);
         prefs.setBandSetUpDone(true);
         queue.enqueue(new DataSyncCommand(SyncCommandType.SEDENTARY, deviceModel, null));
         queue.enqueue(new DataSyncCommand(SyncCommandType.DND, deviceModel, null));
         queue.enqueue(new DataSyncCommand(SyncCommandType.AUTO_HEART_RATE, deviceModel, null));
      }
   }

   /**
    * Holds no members.
    */
   public static final class Companion {
   }
}
