package gattsetup;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import java.util.List;
import java.util.Locale;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the band's characteristics, picked out of the discovered services. The standard ones by their
 * 16-bit UUIDs as the link's callbacks match them (battery 2a19, heart rate 2a37, software revision 2a28)
 * and the info characteristic by "fee1" as they do; the band's own frame characteristics, whose UUIDs the
 * app doesn't name, by their properties: the first other characteristic that notifies carries the frames,
 * the first that takes writes gets the app's packets, and the ignored "fee7"/"fee8" notifier is the
 * control one.
 */
public final class CharacteristicSet {
    public static final String BATTERY = "2a19";
    public static final String HEART_RATE = "2a37";
    public static final String SOFTWARE_REVISION = "2a28";
    public static final String INFO = "fee1";
    public static final String CONTROL = "fee7";
    public static final String CONTROL_ALT = "fee8";

    public BluetoothGattCharacteristic notifyCharacteristic;
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic controlCharacteristic;
    public BluetoothGattCharacteristic batteryCharacteristic;
    public BluetoothGattCharacteristic heartRateCharacteristic;
    public BluetoothGattCharacteristic infoCharacteristic;
    public BluetoothGattCharacteristic softwareRevisionCharacteristic;
    public BluetoothGattCharacteristic manufacturerCharacteristic;

    public CharacteristicSet(List<BluetoothGattService> services) {
        for (BluetoothGattService service : services) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                String uuid = characteristic.getUuid().toString().toLowerCase(Locale.ROOT);
                int properties = characteristic.getProperties();
                boolean notifies = (properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0;
                boolean writable = (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0;
                if (uuid.contains(BATTERY)) {
                    batteryCharacteristic = characteristic;
                } else if (uuid.contains(HEART_RATE)) {
                    heartRateCharacteristic = characteristic;
                } else if (uuid.contains(SOFTWARE_REVISION)) {
                    softwareRevisionCharacteristic = characteristic;
                } else if (uuid.contains("2a29")) {
                    manufacturerCharacteristic = characteristic;
                } else if (uuid.contains(INFO)) {
                    infoCharacteristic = characteristic;
                } else if (uuid.contains(CONTROL) || uuid.contains(CONTROL_ALT)) {
                    if (controlCharacteristic == null) {
                        controlCharacteristic = characteristic;
                    }
                } else {
                    if (notifies && notifyCharacteristic == null) {
                        notifyCharacteristic = characteristic;
                    }
                    if (writable && writeCharacteristic == null) {
                        writeCharacteristic = characteristic;
                    }
                }
            }
        }
    }
}
