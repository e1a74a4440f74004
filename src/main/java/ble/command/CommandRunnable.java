/*
 * Wraps one of several actions on a BleCommandManager as a Runnable, picked by the integer given
 * at construction, so each can be posted and run later. Each branch reads or changes the manager's
 * shared fields: connected, paused, currentMac, connectionListener, sessionHelper, handler and
 * disconnectTask.
 */
package ble.command;

import app.core.model.ItemController;
import kotlin.jvm.internal.Intrinsics;
import session.ActiveRequest;

public final class CommandRunnable implements Runnable {
    /**
     * Selects the branch in run: values 0 to 4 have their own cases, and any other value takes the
     * default branch, which does the same as case 2.
     */
    public final int action;
    public final BleCommandManager owner;

    public CommandRunnable(BleCommandManager bleCommandManager, int i) {
        this.action = i;
        this.owner = bleCommandManager;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                BleCommandManager manager = this.owner;
                // Throws if owner is null, before any manager field is read.
                Intrinsics.checkNotNullParameter(manager, "this$0");
                ItemController itemController = manager.connectionListener;
                if (itemController != null) {
                    itemController.removeItem(manager.currentMac);
                }
                return;
            }
            case 1: {
                BleCommandManager manager = this.owner;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                // Calls hasPermission for currentMac only while the manager is neither connected
                // nor paused; otherwise this run does nothing.
                if (!manager.connected && !manager.paused) {
                    manager.hasPermission(manager.currentMac);
                }
                return;
            }
            case 2: {
                BleCommandManager manager = this.owner;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                manager.connected = false;
                ItemController itemController = manager.connectionListener;
                if (itemController != null) {
                    itemController.removeItem(manager.currentMac);
                }
                // Removing any pending disconnectTask before posting keeps one run scheduled,
                // 10000 ms after the latest call: two calls 3000 ms apart leave a single run 13000
                // ms after the first.
                manager.handler.removeCallbacks(manager.disconnectTask);
                manager.handler.postDelayed(manager.disconnectTask, 10000L);
                return;
            }
            case 3: {
                BleCommandManager manager = this.owner;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                ActiveRequest sessionHelper = manager.sessionHelper;
                if (sessionHelper != null) {
                    // Writes this fixed two-byte command only when a session exists; with none the
                    // action is skipped.
                    sessionHelper.write(new byte[]{-43, 1});
                }
                return;
            }
            case 4: {
                BleCommandManager manager = this.owner;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                ActiveRequest sessionHelper = manager.sessionHelper;
                if (sessionHelper != null) {
                    // Closes the current session if there is one; the manager's sessionHelper
                    // reference is not cleared here.
                    sessionHelper.close();
                }
                return;
            }
            default: {
                BleCommandManager manager = this.owner;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                manager.connected = false;
                ItemController itemController = manager.connectionListener;
                if (itemController != null) {
                    itemController.removeItem(manager.currentMac);
                }
                manager.handler.removeCallbacks(manager.disconnectTask);
                manager.handler.postDelayed(manager.disconnectTask, 10000L);
                return;
            }
        }
    }
}
