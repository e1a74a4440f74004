/*
 * Builds a DafitCommunicationManager and a GattCallbackHandler joined by a
 * ConnectionStatusListener, records every item the manager's ItemController is given, and replays
 * a manufacturer read whose answer arrives after the link dropped. The pending read lives in the
 * static ManufacturerRequest holder and the link in the static GattRegistry, so the test sets both
 * by hand instead of running a real connection. All that static state is reset after the test.
 */
package app.bluetooth;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.core.model.ItemController;
import app.dispatch.ConnectionStatusListener;
import app.dispatch.DafitCommunicationManager;
import app.dispatch.DafitManager;
import deviceinfo.ManufacturerCallback;
import deviceinfo.ManufacturerRequest;
import gatt.GattRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The Dafit-family link tells the band's manager it is connected only while the link stands. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DafitLinkStatusTest {
    @After
    public void tearDown() {
        // Clears the pending manufacturer read, the registered GATT and the manager singletons;
        // they are static and would otherwise carry over into later tests.
        ManufacturerRequest.Holder.INSTANCE.callback = null;
        ManufacturerRequest.Holder.INSTANCE.delivered = false;
        GattRegistry.Holder.registry.gatt = null;
        DafitManager.instance = null;
        DafitManager.INSTANCE = null;
        DafitCommunicationManager.instance = null;
    }

    @Test
    public void theManufacturerAnswerAfterTheLinkDroppedReportsNoConnection() {
        DafitCommunicationManager manager = new DafitCommunicationManager(RuntimeEnvironment.getApplication(), "test");
        List<String> connected = new ArrayList<>();
        // Only addItem is recorded, as the sign that the manager was told of a connection; the
        // other methods do nothing.
        manager.itemController = new ItemController() {
            public void clear() { }
            public void addItem(String data) { connected.add(String.valueOf(data)); }
            public void removeItem(String data) { }
            public void reload() { }
            public void rename(String data) { }
            public void delete(String data) { }
            public void setName(String data) { }
        };
        GattCallbackHandler link = new GattCallbackHandler();
        link.connectionCallback = new ConnectionStatusListener(manager);
        // A shadow GATT for a fixed device address, passed to the read callback below.
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        // as the link leaves it once the band's notifications are on: the manufacturer read is pending
        ManufacturerRequest.Holder.INSTANCE.callback = new ManufacturerCallback(link.connectionCallback);
        ManufacturerRequest.Holder.INSTANCE.delivered = false;

        // the link drops (GattRegistry is emptied), then the read's answer comes in
        GattRegistry.Holder.registry.gatt = null;
        // The standard Bluetooth Manufacturer Name String characteristic (0x2A29), readable, with
        // a manufacturer name set as its value.
        BluetoothGattCharacteristic manufacturer = new BluetoothGattCharacteristic(
                UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        manufacturer.setValue("MOYOUNG".getBytes());
        // The read itself succeeds at GATT level; only the emptied registry tells the handler the
        // link is gone.
        link.onCharacteristicRead(gatt, manufacturer, BluetoothGatt.GATT_SUCCESS);

        // Nothing reached addItem, so the manager was not told the band is connected.
        assertEquals(List.of(), connected);
    }
}
