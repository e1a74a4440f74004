/*
 * Handles the device-info reply inside a sync command. For an RdDeviceInfo whose firmware version
 * reduces to a number above 212, it queues a BOND command for the session's products. Status2 and
 * Success replies both notify the session manager. Every reply, whatever its type, completes the
 * triggering command on CommandQueue so the queue can advance.
 */
package app.sync;

import app.core.model.DeviceInfoModel;
import app.core.model.RdDeviceInfo;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;
import app.watch.Result;
import app.watch.ResultListener;

import kotlin.text.StringsKt;

import java.util.regex.Pattern;

public final class BondEventHandler implements ResultListener<DeviceInfoModel> {

    public final OtherCommandQueueHandler sessionManager;
    public final DataSyncCommand event;

    public BondEventHandler(OtherCommandQueueHandler sessionManager, DataSyncCommand dataSyncEvent) {
        this.sessionManager = sessionManager;
        this.event = dataSyncEvent;
    }

    @Override
    public final void onResult(Result<DeviceInfoModel> deviceInfoResult) {
        // Any result that is neither Status2 nor Success skips the session-manager callback and
        // only completes the command.
        if (deviceInfoResult instanceof Result.Status2) {
            OtherCommandQueueHandler.onDeviceInfoHandled(sessionManager);
        } else if (deviceInfoResult instanceof Result.Success) {

            DeviceInfoModel deviceInfo = (DeviceInfoModel) ((Result.Success) deviceInfoResult).result;
            if (deviceInfo instanceof RdDeviceInfo) {
                String firmwareVer = ((RdDeviceInfo)deviceInfo).firmwareVersion;
                OtherCommandQueueHandler localSessionManager = sessionManager;
                Pattern sPattern = Pattern.compile(".*-");
                String replacement = "";
                // Removes everything up to and including the last dash, then all dots: "R-2.1.3"
                // becomes "213", which is above 212 and queues BOND, while "2.1.2" gives 212 and
                // queues nothing.
                String sReplaceAll = sPattern.matcher(firmwareVer).replaceAll(replacement);
                String dashFW = StringsKt.replace(sReplaceAll, ".", "", false);
                // A version with other non-digits cannot be parsed and queues no BOND command.
                int fwNumber;
                try {
                    fwNumber = Integer.parseInt(dashFW);
                } catch (NumberFormatException e) {
                    fwNumber = 0;
                }
                if (fwNumber > 212) {
                    CommandQueue commandQueue = CommandQueue.instance;
                    DataSyncCommand syncEvent = new DataSyncCommand(SyncCommandType.BOND, localSessionManager.products, null);
                    commandQueue.enqueue(syncEvent);
                }
            }
            // Runs for every Success payload, after any BOND command has been enqueued.
            OtherCommandQueueHandler.onDeviceInfoHandled(sessionManager);
        }

        // Completion happens on every path, so the command is never left pending.
        CommandQueue commandQueue = CommandQueue.instance;
        commandQueue.complete(event);
    }
}
