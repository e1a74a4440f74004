/*
 * Compares the device time from a SyncData reply with a freshly built calendar. When they are more
 * than one minute apart, it enqueues a TIME "SET" command for whatever device type timeHelper
 * reports. Status2, TimeZoneOffsets and Empty results enqueue nothing, and the request is
 * completed after every result.
 */
package app.sync;

import app.core.model.SyncData;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

import java.util.Calendar;

public final class TimeSyncHandler implements ResultListener<SyncData> {
    public final DeviceSync timeHelper;
    public final DataSyncCommand request;

    public TimeSyncHandler(DeviceSync timeHelper, DataSyncCommand request) {
        this.timeHelper = timeHelper;
        this.request = request;
    }

    @Override
    public final void onResult(Result<SyncData> result) {
        if (result instanceof Result.Status2) {
        } else if (result instanceof Result.Success) {
            SyncData syncData = ((Result.Success<SyncData>) result).result;

            if (syncData instanceof SyncData.Data) {
                SyncData.Data deviceTime = (SyncData.Data) syncData;

                Calendar now = CommonUtils.newEnglishCalendar();
                // Whichever sign minutesBetween returns, the absolute value below makes the check
                // symmetric: a device 3 minutes fast or 3 minutes slow both give 3, which exceeds
                // 1.
                long diffMinutes = CommonUtils.minutesBetween(
                        deviceTime.calendar.getTimeInMillis(),
                        now.getTimeInMillis()
                );

                // Re-set the device time when it is off by more than a minute
                if (Math.abs(diffMinutes) > 1) {
                    // The device type is read at enqueue time, so the new command targets the
                    // model the helper reports at that moment. A gap of exactly 1 minute queues
                    // nothing.
                    CommandQueue.Companion.getInstance().enqueue(
                            new DataSyncCommand(
                                    SyncCommandType.TIME,
                                    timeHelper.currentDeviceType(),
                                    "SET"
                            )
                    );
                }

            } else if (syncData instanceof SyncData.TimeZoneOffsets) {
            } else if (syncData instanceof SyncData.Empty) {
            }
        }

        // Complete queue regardless
        CommandQueue.Companion.getInstance().complete(request);
    }
}
