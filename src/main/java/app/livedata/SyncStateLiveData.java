/*
 * Tracks data sync progress as a SyncState. On activation it derives a starting state: IN_PROGRESS
 * only when the Bluetooth manager is ready and CommandQueue holds commands, otherwise NONE. After
 * that, "action_sync_state" local broadcasts drive the value. Their Boolean extra also switches
 * sync on or off in the Bluetooth manager.
 */
package app.livedata;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.bluetooth.comm.BluetoothCommManager;
import app.core.AppUtils;
import app.sync2.CommandQueue;

public final class SyncStateLiveData extends BroadcastLiveData<SyncState> {

    public SyncStateLiveData(Context context) {
        super(context);
        filter.addAction("action_sync_state");
    }

    @Override
    public void start() {
        Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.");
        SyncState syncState;
        if (BluetoothCommManager.instance.isReady()) {
            if (CommandQueue.instance.hasCommands()) {
                syncState = SyncState.IN_PROGRESS;
            } else {
                syncState = SyncState.NONE;
            }
        } else {
            syncState = SyncState.NONE;
        }

        // This is posted even when it matches the current value.
        postValue(syncState);
    }

    @Override
    public void stop() {
    }

    @Override
    public void onIntentReceived(Intent intent) {
        AppUtils.dumpIntent(intent.getExtras());
        BaseBundle extras  = intent.getExtras();
        // Bundle.getBoolean returns false for a missing key, so an intent without the extra counts
        // as false. Only an intent with no extras at all yields NONE.
        Boolean    enabled = extras != null ? extras.getBoolean("extra_sync_state") : null;
        SyncState  syncState;
        // true enables sync and gives IN_PROGRESS; false disables it and gives COMPLETED.
        if (Intrinsics.areEqual(enabled, true)) {
            Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.");
            BluetoothCommManager.instance.setSyncEnabled(true);
            syncState = SyncState.IN_PROGRESS;
        } else if (Intrinsics.areEqual(enabled, false)) {
            Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.");
            BluetoothCommManager.instance.setSyncEnabled(false);
            syncState = SyncState.COMPLETED;
        } else {
            syncState = SyncState.NONE;
        }
        // A repeat of the current state is not reposted, though setSyncEnabled has still been
        // called.
        if (getValue() != syncState) {
            postValue(syncState);
        }

    }
}
