/*
 * Reconciles the phone's stored alarm list with the alarms the watch reports. On a Success result,
 * each returned alarm is removed from the stored list. If any alarms are left, the stored list is
 * re-read and split by helper.filterAlarms: the first part is saved back as the stored list and
 * the second part is sent to the watch one alarm per call. Both Status2 and Success results end by
 * completing onDone on the command queue.
 */
package app.sync;

import app.core.model.Alarm;
import app.core.model.AlarmSet;
import app.dashboard.data.ReflexPreferences;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import watch.protocol.AlarmSendCallback;

public final class CacheSyncCallback implements ResultListener<AlarmSet> {
    public final DataSyncCommand onDone;
    public final SyncHandler helper;

    @Override
    public final void onResult(Result<AlarmSet> result) {
        if (result instanceof Result.Status2) {
        } else {
            if (!(result instanceof Result.Success)) {
                // Result types other than Status2 and Success return here, and onDone is not
                // completed for them.
                return;
            }
            AlarmSet alarmList = ReflexPreferences.INSTANCE.getAlarmList();
            // Removal uses AlarmMatchPredicate for each returned alarm; it is skipped when the
            // stored set or its list is null.
            for (Alarm alarm : ((AlarmSet) ((Result.Success) result).result).list) {
                if (alarmList != null) {
                    ArrayList arrayList = alarmList.list;
                    if (arrayList != null) {
                        arrayList.removeIf(new AlarmMatchPredicate(alarm));
                    }
                }
            }
            boolean isEmpty = true;
            // isEmpty stays true for a null set, a null list or an empty list, and in each of
            // those cases no filtering or sending happens.
            Collection remaining = alarmList != null ? alarmList.list : null;
            if (remaining != null && !remaining.isEmpty()) {
                isEmpty = false;
            }
            if (!isEmpty) {
                SyncHandler deviceRequestHandler = this.helper;
                Objects.requireNonNull(deviceRequestHandler);
                ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
                // The maximum count is set to 3 before the stored list is read again and filtered.
                reflexPreferences.setAlarmMaxCount(3);
                AlarmSet alarmList2 = reflexPreferences.getAlarmList();
                kotlin.Pair filterAlarms = null;
                if (alarmList2 != null) {
                    // filterAlarms returns a Pair: the first element is cast to an ArrayList of
                    // kept alarms and the second to an AlarmSet of the remaining alarms.
                    filterAlarms = deviceRequestHandler.filterAlarms(alarmList2);
                }
                if (filterAlarms != null) {
                    ArrayList kept = (ArrayList) filterAlarms.getFirst();
                    if (kept != null) {
                        reflexPreferences.setAlarmList(new AlarmSet(kept));
                    }
                }
                if (filterAlarms != null) {
                    AlarmSet alarmSet = (AlarmSet) filterAlarms.getSecond();
                    if (alarmSet != null) {
                        Iterable iterable = alarmSet.list;
                        if (iterable != null) {
                            // Alarms that did not fit are sent to the watch one by one
                            for (Alarm alarm2 : (Iterable<Alarm>) iterable) {
                                WatchCommander.Companion companion = WatchCommander.Companion;
                                // Each alarm is wrapped in its own single-element AlarmSet and
                                // sent with a fresh AlarmSendCallback and 0 as the last argument.
                                WatchCommander.instance.sendAlarms(new AlarmSet(CollectionsKt.arrayListOf(new Alarm[]{alarm2})), new AlarmSendCallback(), 0);
                            }
                        }
                    }
                }
            }
        }
        // Both Status2 and Success reach this point.
        CommandQueue.instance.complete(this.onDone);
    }

    public CacheSyncCallback(DataSyncCommand dataSyncCommand, SyncHandler deviceRequestHandler) {
        this.onDone = dataSyncCommand;
        this.helper = deviceRequestHandler;
    }
}
