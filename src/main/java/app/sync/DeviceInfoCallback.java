/*
 * Handles the device info reply for a queued sync command. The reply is logged, an RSDeviceStatus
 * value sets the manager's request counter from its numberOfDaysData, and any success value is
 * passed on to BandDataHelper.handleResponse. The command is completed on CommandQueue after every
 * result.
 */
package app.sync;

import android.util.Log;
import app.ble.RSDeviceStatus;
import app.core.model.DeviceInfoModel;
import app.sync2.BandDataHelper;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.util.Builders;
import app.watch.Result;
import app.watch.ResultListener;

public final class DeviceInfoCallback implements ResultListener<DeviceInfoModel> {
   public final DeviceSyncManager manager;
   public final DataSyncCommand command;

   public DeviceInfoCallback(DeviceSyncManager manager, DataSyncCommand command) {
      this.manager = manager;
      this.command = command;
   }

   @Override
   public final void onResult(Result<DeviceInfoModel> result) {
      if (result instanceof Result.Status2) {
         Log.i("Device Info", Builders.newBuilder("Get: ").append(((Result.Status2) result).status).toString());
      } else if (result instanceof Result.Success) {
         StringBuilder builder = Builders.newBuilder("Get: ");
         Result.Success success = (Result.Success) result;
         Log.i("Device Info", builder.append(success.result).toString());
         Object info = success.result;
         if (info instanceof RSDeviceStatus) {
            this.manager.getRequestCounter().set(((RSDeviceStatus) info).numberOfDaysData);
         }

         BandDataHelper.Companion companion = BandDataHelper.Companion;
         BandDataHelper.instance.handleResponse((DeviceInfoModel) success.result);
      }

      // Reached for every result kind, so a failed read still completes the command.
      CommandQueue.instance.complete(this.command);
   }
}
