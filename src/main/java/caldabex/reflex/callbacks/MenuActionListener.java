/*
 * Click handler whose behaviour depends on a fixed action number, with five shared instances
 * exposed as constants. Action 0 disconnects the band if connected. Action 1 queues a write task
 * on the band's peripheral and starts the queue. Actions 2, 3 and any other number only read a
 * static value from a fragment class and return.
 */
package caldabex.reflex.callbacks;

import android.util.Log;
import android.view.View;

import app.bluetooth2.BleDevice;
import app.bluetooth2.BtCommand;
import app.bluetooth2.CommandType;
import app.bluetooth2.PeripheralMtuTask;
import app.bluetooth.comm.BluetoothCommManager;
import caldabex.reflex.fragment.CountryCodeFragment;
import caldabex.reflex.fragment.LanguageFragment;
import caldabex.reflex.fragment.MyCycleDashBoardFragment;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.watch.BandController;

import java.util.Objects;

public final class MenuActionListener implements View.OnClickListener {

    /**
     * The numbers do not follow declaration order: START_NOTIFY is action 1 and STOP_NOTIFY is
     * action 0.
     */
    public static final MenuActionListener START_NOTIFY = new MenuActionListener(1);
    public static final MenuActionListener STOP_NOTIFY = new MenuActionListener(0);
    public static final MenuActionListener COUNTRY_CODE = new MenuActionListener(2);
    public static final MenuActionListener LANGUAGE = new MenuActionListener(3);
    public static final MenuActionListener DASHBOARD = new MenuActionListener(4);
    public final int action;

    public MenuActionListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                BluetoothCommManager manager = BluetoothCommManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                // A click while no device is connected does nothing, so a repeated stop cannot
                // disconnect twice.
                if (manager.isDeviceConnected()) {
                    BluetoothCommManager connectedManager = BluetoothCommManager.instance;
                    Objects.requireNonNull(connectedManager, "Communication manager is not initialized.");
                    connectedManager.disconnect(false);
                }
                return;
            }
            case 1: {
                BluetoothCommManager manager = BluetoothCommManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                BandController bandController = manager.bleWearable;
                // Without a bleWearable controller the click is ignored and no log is written.
                if (bandController != null) {
                    BleDevice bleDevice = bandController.getPeripheral();
                    // The task is built with the peripheral's current MTU and the argument 1 as
                    // given.
                    int mtu = bandController.getPeripheral().getMtu();
                    boolean queued = bleDevice.commandQueue.add(new BtCommand(new PeripheralMtuTask(bleDevice, mtu, 1), null, CommandType.COMMAND_TO_WRITE));
                    // The queue is advanced only when the command was actually added. A refused
                    // add is logged both to Android's log and to Logger2 at ERROR level, and the
                    // queue is left untouched.
                    if (queued) {
                        bleDevice.nextCommand();
                    } else {
                        Log.e("BT_Peripheral", "could not enqueue setNotify command");
                        Logger2.log("BT_Peripheral could not enqueue setNotify command", LogLevel.ERROR, 4);
                    }
                }
                return;
            }
            case 2: {
                // This only reads the fragment's initialIndex and returns, without opening or
                // changing anything.
                int index = CountryCodeFragment.initialIndex;
                return;
            }
            case 3: {
                int requestCode = LanguageFragment.REQUEST_CODE;
                return;
            }
            default: {
                // Action 4 and any unknown number end here, reading DEFAULT_FLAG and returning.
                int flag = MyCycleDashBoardFragment.DEFAULT_FLAG;
                return;
            }
        }
    }
}
