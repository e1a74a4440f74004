/*
 * Provides the single SyncHandler for the TITAN_TALK_S model and a method that queues one full
 * sync on CommandQueue. The order is fixed: time, user info and unit system are set first, then
 * activity and health data are fetched with "ALL", then alarms and MY_CYCLE. Three settings
 * commands are added only while DecisionPrefs shows setup or settings sync unfinished.
 */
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

   public final void enqueueAllSync() {
      CommandQueue queue = CommandQueue.instance;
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
      // Settings are pushed to the band only until setup and settings sync are both done.
      if (!prefs.getBandSetUpDone() || !prefs.getSettingsSyncedToBand()) {
         // Both flags are set when the commands are queued, not when they finish, so a later call
         // skips these three commands whatever their outcome.
         prefs.setSettingsSyncedToBand(true);
         prefs.setBandSetUpDone(true);
         queue.enqueue(new DataSyncCommand(SyncCommandType.SEDENTARY, products, null));
         queue.enqueue(new DataSyncCommand(SyncCommandType.DND, products, null));
         queue.enqueue(new DataSyncCommand(SyncCommandType.AUTO_HEART_RATE, products, null));
      }
   }

   public static final class Companion {
   }
}
