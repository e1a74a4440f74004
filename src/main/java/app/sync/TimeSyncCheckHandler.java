/*
 * Checks a time reading from a SyncData reply against a freshly built calendar. When the two
 * differ by more than a minute, it queues a TIME "SET" command for REFLEX_3. Status2,
 * TimeZoneOffsets and Empty results change nothing, and the request is completed in CommandQueue
 * for every result.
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

import java.util.Calendar;

public final class TimeSyncCheckHandler implements ResultListener<SyncData> {
    public final DataSyncCommand request;

    public TimeSyncCheckHandler(DataSyncCommand request) {
        this.request = request;
    }

    @Override
    public final void onResult(Result<SyncData> result) {
        if (result instanceof Result.Status2) {
        } else if (result instanceof Result.Success) {
            SyncData syncData = ((Result.Success<SyncData>) result).result;

            if (syncData instanceof SyncData.Data) {
                SyncData.Data phoneTime = (SyncData.Data) syncData;

                Calendar now = CommonUtils.newEnglishCalendar();
                // minutesBetween gives the gap between the reported time and now in minutes. Its
                // sign does not matter, because only the absolute value is compared.
                long diffInMinutes = CommonUtils.minutesBetween(
                        phoneTime.calendar.getTimeInMillis(),
                        now.getTimeInMillis()
                );

                // Re-set the time when it is off by more than a minute
                if (Math.abs(diffInMinutes) > 1) {
                    // Example: a reading 2 minutes off enqueues the command, while one exactly 1
                    // minute off does not, because the test is strictly greater than 1.
                    CommandQueue.Companion.getInstance().enqueue(
                            new DataSyncCommand(
                                    SyncCommandType.TIME,
                                    DeviceModel.REFLEX_3,
                                    "SET"
                            )
                    );
                }
            } else if (syncData instanceof SyncData.TimeZoneOffsets) {
            } else if (syncData instanceof SyncData.Empty) {
            }
        }

        CommandQueue.Companion.getInstance().complete(request);
    }
}
