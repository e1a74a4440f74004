/*
 * Reacts to connection status changes of the watch and to the firmware version it reports, and
 * drives the communication manager into one of two binding paths. Status 0 tears the link down and
 * arms a 7-second disconnect timer, 1 marks the manager as connecting, 2 handles a fresh
 * connection, and 3 or any other value marks it not connected. On connection the manager either
 * starts binding at once or, when a bind is required, picks startBinding or the new protocol plus
 * a bind command by firmware version; for one product the version may first be fetched, and
 * onFirmwareVersion then finishes the choice.
 */
package app.dispatch;

import android.bluetooth.BluetoothGatt;

import java.util.regex.Pattern;

import app.bluetooth.MessageSender;
import app.core.model.ItemController;
import app.logging.Logger2;
import app.util.Builders;
import app.util2.CommonUtils;
import client.BluetoothClient;
import connection.ConnectionCallback;
import gatt.GattRegistry;
import scheduler.TaskScheduler;
import strings.StringUtils;
import text.StringConcat;
import watch.protocol.GattDisconnectTask;
import watch.protocol.ProtocolLock;

public final class ConnectionStatusListener implements ConnectionCallback {

    public final DafitCommunicationManager manager;

    @Override
    public void onFirmwareVersion(String firmwareVersion) {
        // Reached after the connect path asked for the version; removing firmwareTimeoutTask first
        // stops that 10-second fallback from firing once the version is in.
        DafitCommunicationManager manager = this.manager;
        Logger2.log(StringConcat.join(new StringBuilder().append("DAFIT_BINDING_LAST_BOND_TIME bind got firmware version, product = "), manager.product, ", version=", firmwareVersion), null, 6);
        manager.firmwareHandler.removeCallbacks(manager.firmwareTimeoutTask);
        // Drop everything up to the last '-' and the dots, leaving the numeric version
        Pattern compile = Pattern.compile(".*-");
        // The match is greedy: for "ABC-2.1.5" everything through the last '-' goes, leaving
        // "2.1.5", then "215" once dots are removed; a string without '-' is kept whole. If what
        // remains is not all digits, Integer.parseInt throws NumberFormatException.
        String replaceAll = compile.matcher(firmwareVersion).replaceAll("");
        String replace = StringUtils.replace(replaceAll, ".", "", false);
        // 215 is above 212, so the new protocol path runs; "2.1.2" gives 212 and takes the
        // startBinding path.
        boolean oldFirmware = Integer.parseInt(replace) <= 212;
        if (oldFirmware) {
            String product = manager.product;
            Logger2.log(Builders.newBuilder("DAFIT_BINDING_LAST_BOND_TIME firmware version less than 212, product = ").append(product).toString(), null, 6);
            manager.startBinding();
            return;
        }
        String product = manager.product;
        Logger2.log(Builders.newBuilder("DAFIT_BINDING_LAST_BOND_TIME firmware version grater than 212, product = ").append(product).toString(), null, 6);
        manager.startNewProtocol();
        DafitCommunicationManager.bindCommand$default(manager, null, 3);
    }

    public void onConnectionStatusChanged(int connectionStatus) {
        DafitCommunicationManager manager = this.manager;
        // Status 0 is handled at the bottom, 1 just before it, 2 in the middle block, and 3 or any
        // other value in the innermost block.
        if (connectionStatus != 0) {
            if (connectionStatus != 1) {
                if (connectionStatus != 2) {
                    // Status 3 and unknown values both clear connected; only status 3 also renames
                    // the device item.
                    manager.connected = false;
                    if (connectionStatus != 3) {
                        System.out.println("nothing called in connection ");
                        Logger2.log("nothing called in connection ", null, 6);
                    } else {
                        System.out.println("DAFIT DISCONNECTING_STATUS");
                        Logger2.log("DAFIT DISCONNECTING_STATUS", null, 6);
                        ItemController controller = manager.itemController;
                        if (controller != null) {
                            controller.rename(manager.device);
                        }
                    }
                    return;
                }
                Logger2.log("DAFIT CONNECTED_STATUS", null, 6);
                manager.state.set(2);
                String bondTimeMessage = "DAFIT_BINDING_LAST_BOND_TIME= " + manager.lastBondTime;
                System.out.println(bondTimeMessage);
                Logger2.log("DAFIT_BINDING_LAST_BOND_TIME= " + manager.lastBondTime, null, 6);
                ItemController controllerBConnect = manager.itemController;
                if (controllerBConnect != null) {
                    controllerBConnect.addItem(manager.device);
                }
                // The connection has arrived, so the pending bind timeout is cancelled before
                // either binding path begins.
                manager.mainHandler.removeCallbacks(manager.bindTimeoutTask);
                // When no bind is required the manager goes straight to startBinding.
                if (!manager.bindRequired) {
                    manager.startBinding();
                    return;
                }
                Logger2.log(Builders.newBuilder("DAFIT_BINDING_LAST_BOND_TIME bind required, product = ").append(manager.product).toString(), null, 6);
                // Only this product string checks the firmware version first; every other product
                // goes straight to the new protocol and a bind command below.
                if ("TITAN_SMART_TALK".equals(manager.product)) {
                    Logger2.log(Builders.newBuilder("DAFIT_BINDING_LAST_BOND_TIME Titan Smart talk checking firmware version, product = ").append(manager.product).toString(), null, 6);
                    if (CommonUtils.isEmptyString(manager.firmwareVersion)) {
                        Logger2.log(Builders.newBuilder("DAFIT_BINDING_LAST_BOND_TIME firmware version empty, product = ").append(manager.product).toString(), null, 6);
                        // With no version known yet, a 10-second fallback is armed and an auth
                        // request is sent with a fresh listener on the same manager; its
                        // onFirmwareVersion cancels the fallback and makes the choice.
                        manager.firmwareHandler.postDelayed(manager.firmwareTimeoutTask, 10000L);
                        BluetoothClient actionClient = manager.getClient();
                        if (actionClient != null) {
                            ((MessageSender) actionClient).sendAuth(new ConnectionStatusListener(manager));
                        }
                        return;
                    }
                    String version = manager.firmwareVersion;
                    // Same parsing and 212 threshold as onFirmwareVersion.
                    Pattern compile = Pattern.compile(".*-");
                    String replaceAll = compile.matcher(version).replaceAll("");
                    String replace = StringUtils.replace(replaceAll, ".", "", false);
                    boolean oldFirmware = Integer.parseInt(replace) <= 212;
                    if (oldFirmware) {
                        Logger2.log(Builders.newBuilder("DAFIT_BINDING_LAST_BOND_TIME firmware version not empty and less than 212, product = ").append(manager.product).toString(), null, 6);
                        manager.startBinding();
                        return;
                    } else {
                        Logger2.log(Builders.newBuilder("DAFIT_BINDING_LAST_BOND_TIME firmware version greater than 212, product = ").append(manager.product).toString(), null, 6);
                        manager.startNewProtocol();
                        DafitCommunicationManager.bindCommand$default(manager, null, 3);
                        return;
                    }
                }
                manager.startNewProtocol();
                DafitCommunicationManager.bindCommand$default(manager, null, 3);
                return;
            }
            System.out.println("DAFIT CONNECTING_STATUS");
            Logger2.log("DAFIT CONNECTED_STATUS", null, 6);
            manager.connecting = true;
            ItemController controller3 = manager.itemController;
            if (controller3 != null) {
                controller3.setName(manager.device);
            }
            return;
        }
        manager.state.set(2);
        System.out.println("DAFIT DISCONNECTED_STATUS");
        Logger2.log("DAFIT DISCONNECTED_STATUS", null, 6);
        manager.clearState();
        // manager.gatt is only checked for null; the disconnect task is given the GATT held by the
        // registry, and it is scheduled under the ProtocolLock class lock.
        if (manager.gatt != null) {
            BluetoothGatt bluetoothGatt = GattRegistry.Holder.registry.gatt;
            synchronized (ProtocolLock.class) {
                TaskScheduler.schedule(new GattDisconnectTask(bluetoothGatt), 0L);
            }
        }
        manager.connecting = false;
        manager.connected = false;
        // Removing before posting keeps repeated disconnect events from stacking timers, so only
        // the latest 7-second countdown stays pending.
        manager.mainHandler.removeCallbacks(manager.disconnectTimeoutTask);
        manager.mainHandler.postDelayed(manager.disconnectTimeoutTask, 7000L);
        ItemController controller2 = manager.itemController;
        if (controller2 != null) {
            controller2.removeItem(manager.device);
        }
    }

    public ConnectionStatusListener(DafitCommunicationManager manager) {
        this.manager = manager;
    }
}
