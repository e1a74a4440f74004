package band;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN for a band (a device, which can't be had here), on Robolectric's Bluetooth shadows.
 * attach(name, address, protocol) turns the phone's Bluetooth on and shows the band, by its
 * advertised name, to the app's next BLE scan; it takes the GATT link the app opens to it (found by
 * the scan or by its address), offers one service with a write characteristic and a notify
 * characteristic (the band's own UUIDs, made at random: the app finds them by their properties),
 * keeps every packet the app writes (written) and sends back as notifications what its protocol
 * answers to each one. A band made with answersLink false never takes the link (the app's connect
 * times out). drop() ends the link from the band's side. Dafit-family (voice) bands add the control
 * characteristic their SDK waits for ("fee7", a 16-bit id the app names) and the client
 * configuration descriptors (2902) their link turns on. A Slay (attachSlay) offers the command service
 * and characteristic its requests name, a Reflex 3 (attachReflex3) the service and write characteristic
 * its history reads name, a Titan ECG (attachEcg) the service and characteristic its requests name.
 */
public final class BandStandIn {
    /** The band's side of its protocol: the notifications it sends back for one packet written. */
    public interface Protocol {
        List<byte[]> answer(BandStandIn band, byte[] written);
    }

    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID CONTROL = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    public static final UUID BATTERY = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    public static final UUID SOFTWARE_REVISION = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");

    public final String name;
    public final String address;
    public final BluetoothDevice device;
    public final BluetoothGattService service;
    public final BluetoothGattCharacteristic writeCharacteristic;
    public final BluetoothGattCharacteristic notifyCharacteristic = new BluetoothGattCharacteristic(UUID.randomUUID(),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    /** Every packet the app wrote to the band, in order. */
    public final List<byte[]> written = new CopyOnWriteArrayList<>();
    /** Every notification the band sent, in order. */
    public final List<byte[]> sent = new CopyOnWriteArrayList<>();
    /** How many GATT links the app opened to the band. */
    public int links;
    public Protocol protocol;
    public boolean answersLink = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    private BandStandIn(String name, String address, Protocol protocol, boolean voice) {
        this(name, address, protocol, voice, UUID.randomUUID(), UUID.randomUUID());
    }

    private BandStandIn(String name, String address, Protocol protocol, boolean voice, UUID serviceId, UUID writeId) {
        service = new BluetoothGattService(serviceId, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        writeCharacteristic = new BluetoothGattCharacteristic(writeId,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        this.name = name;
        this.address = address;
        this.protocol = protocol;
        BluetoothAdapter adapter = adapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onLink);
        service.addCharacteristic(writeCharacteristic);
        service.addCharacteristic(notifyCharacteristic);
        if (voice) {
            service.addCharacteristic(new BluetoothGattCharacteristic(CONTROL,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
            // Its software revision and battery level (what its SDK reads at the app's version and battery requests).
            BluetoothGattCharacteristic revision = new BluetoothGattCharacteristic(SOFTWARE_REVISION,
                    BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
            revision.setValue("1.0.1");
            service.addCharacteristic(revision);
            BluetoothGattCharacteristic battery = new BluetoothGattCharacteristic(BATTERY, BluetoothGattCharacteristic.PROPERTY_READ
                    | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            battery.setValue(new byte[]{80});
            service.addCharacteristic(battery);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
                }
            }
        }
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, SystemClock.elapsedRealtimeNanos()));
    }

    /**
     * A band advertising [name] at [address], answering by [protocol]; its service and write
     * characteristic are the ones the basic bands' record reads name (0af0, 0af1).
     */
    public static BandStandIn attach(String name, String address, Protocol protocol) {
        return new BandStandIn(name, address, protocol, false, UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("00000af1-0000-1000-8000-00805f9b34fb"));
    }

    /** A Dafit-family (voice) band, with the control characteristic and descriptors its SDK wants. */
    public static BandStandIn attachVoice(String name, String address, Protocol protocol) {
        return new BandStandIn(name, address, protocol, true);
    }

    /** A Slay, whose command service and characteristic the app names (SlayRequest's 7658fd00 and 7658fd01). */
    public static BandStandIn attachSlay(String name, String address, Protocol protocol) {
        return new BandStandIn(name, address, protocol, false, UUID.fromString("7658fd00-878a-4350-a93e-da553e719ed0"),
                UUID.fromString("7658fd01-878a-4350-a93e-da553e719ed0"));
    }

    /**
     * A Reflex 3, whose service and write characteristic the app's history reads name (HistoryRead's
     * and ReadStepsRequest's 00000af0 and 00000af1).
     */
    public static BandStandIn attachReflex3(String name, String address, Protocol protocol) {
        return new BandStandIn(name, address, protocol, false, UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("00000af1-0000-1000-8000-00805f9b34fb"));
    }

    /**
     * A Titan ECG, whose service and write characteristic its requests name (the app's
     * UnitsReadRequest and HeartRateZonesReadRequest: 00002760-...2000 and ...2014).
     */
    public static BandStandIn attachEcg(String name, String address, Protocol protocol) {
        return new BandStandIn(name, address, protocol, false, UUID.fromString("00002760-08c2-11e1-9073-0e8ac72e2000"),
                UUID.fromString("00002760-08c2-11e1-9073-0e8ac72e2014"));
    }

    private static BluetoothAdapter adapter() {
        Context context = RuntimeEnvironment.getApplication();
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** Whether the app holds an open link to the band. */
    public boolean isLinked() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** The band goes out of reach: its link drops. */
    public void drop() {
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(address);
        }
    }

    /** The band sends [packet] to the app on its notify characteristic. */
    public void notifyApp(byte[] packet) {
        sent.add(packet);
        notifyCharacteristic.setValue(packet);
        app.onCharacteristicChanged(gatt, notifyCharacteristic);
    }

    /** The packets written so far whose first bytes are [head]. */
    public List<byte[]> writtenStartingWith(byte... head) {
        List<byte[]> found = new ArrayList<>();
        for (byte[] packet : written) {
            if (packet.length >= head.length && Arrays.equals(Arrays.copyOf(packet, head.length), head)) {
                found.add(packet);
            }
        }
        return found;
    }

    private void onLink(BluetoothGatt linked) {
        links++;
        gatt = linked;
        ShadowBluetoothGatt shadow = shadowOf(linked);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Relay());
        shadow.addDiscoverableService(service);
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            shadow.allowCharacteristicNotification(characteristic);
        }
        if (answersLink) {
            // The band answers a moment later, as a band over the air does.
            handler.post(() -> shadow.notifyConnection(address));
        }
    }

    /** The band's end of the link: hands the app every GATT event, and takes its writes. */
    private final class Relay extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] packet = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            if (characteristic == writeCharacteristic) {
                written.add(packet);
            }
            handler.post(() -> app.onCharacteristicWrite(gatt, characteristic, status));
            if (characteristic == writeCharacteristic && protocol != null) {
                List<byte[]> answers = protocol.answer(BandStandIn.this, packet);
                for (byte[] answer : answers == null ? Collections.<byte[]>emptyList() : answers) {
                    handler.post(() -> notifyApp(answer));
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The band answers a moment later, as over the air.
            handler.post(() -> app.onCharacteristicRead(gatt, characteristic, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> app.onDescriptorWrite(gatt, descriptor, status));
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            app.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            app.onReadRemoteRssi(gatt, rssi, status);
        }
    }
}
