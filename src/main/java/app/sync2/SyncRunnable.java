/*
 * Runs one of two follow-up actions on a CommandQueue, chosen by the actionId given at
 * construction. Id 0 handles a failed sync by clearing the queue and disconnecting the band; every
 * other id ends a sync by cancelling the queue's idleRunnable on its handler and broadcasting that
 * sync has stopped.
 */
package app.sync2;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.bluetooth.comm.BluetoothCommManager;
import app.dashboard.data.ReflexPreferences;

import caldabex.reflex.Reflex;

import java.util.Objects;

public final class SyncRunnable implements Runnable {
    public final int actionId;
    public final CommandQueue commandQueue;

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0: {
                CommandQueue queue = this.commandQueue;
                // Sync failed: disconnect if a band is connected.
                if (ReflexPreferences.INSTANCE.getReflexBand() != null) {
                    // The queue is cleared before the manager is checked, so it is emptied even if
                    // the null check below throws.
                    queue.clear();
                    System.out.println("\n----------------------------------------------\n");
                    System.out.println("Sync Failed. Disconnect.");
                    System.out.println("\n----------------------------------------------\n");
                    BluetoothCommManager commManager = BluetoothCommManager.instance;
                    // Throws NullPointerException with this message if no BluetoothCommManager
                    // instance has been set; disconnect(true) runs only when one exists.
                    Objects.requireNonNull(commManager, "Communication manager is not initialized.");
                    commManager.disconnect(true);
                }
                return;
            }
            default: {
                CommandQueue queue = this.commandQueue;
                // Cancel the pending timeout and broadcast that sync is no longer running.
                queue.handler.removeCallbacks(queue.idleRunnable);
                Intent intent = new Intent("action_sync_state");
                intent.putExtra("extra_sync_state", false);
                // Sent through LocalBroadcastManager, so only receivers registered in this app
                // process get it.
                LocalBroadcastManager.getInstance(Reflex.companion.getApplication()).sendBroadcast(intent);
                return;
            }
        }
    }

    public SyncRunnable(CommandQueue commandQueue, int i) {
        this.actionId = i;
        this.commandQueue = commandQueue;
    }
}
