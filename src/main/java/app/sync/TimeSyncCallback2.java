/*
 * Checks the watch clock against the current time after a time read: a success holding
 * SyncData.Data queues a new TIME SET command for REFLEX_3 when the two differ by more than a
 * minute. The original command is completed for every result.
 */
package app.sync;

import app.core.model.DeviceModel;
import app.core.model.SyncData;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

public final class TimeSyncCallback2 implements ResultListener<SyncData> {
   public final DataSyncCommand command;

   public TimeSyncCallback2(DataSyncCommand command) {
      this.command = command;
   }

   @Override
   public final void onResult(Result<SyncData> result) {
      if (!(result instanceof Result.Status2) && result instanceof Result.Success) {
         Object data = ((Result.Success) result).result;
         if (data instanceof SyncData.Data) {
            // Re-send the time when the watch is more than a minute off.
            if (Math.abs(CommonUtils.minutesBetween(((SyncData.Data) data).calendar.getTimeInMillis(), CommonUtils.newEnglishCalendar().getTimeInMillis())) > 1L) {
               // Example: clocks 3 minutes apart queue the command; exactly 1 minute does not,
               // since the test is strictly greater.
               CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.TIME, DeviceModel.REFLEX_3, "SET"));
            }
         } else if (!(data instanceof SyncData.Empty)) {
         }
      }

      CommandQueue.instance.complete(this.command);
   }
}
