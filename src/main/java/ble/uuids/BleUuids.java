/*
 * Bluetooth LE service, characteristic and descriptor identifiers used by the app. Each UUID
 * constant is parsed once, when the class is initialized, so a malformed string would make that
 * initialization fail.
 */
package ble.uuids;

import java.util.UUID;

public final class BleUuids {
    public static UUID SERVICE_FEF5 = UUID.fromString("0000fef5-0000-1000-8000-00805f9b34fb");
    public static UUID SERVICE_8082 = UUID.fromString("8082caa8-41a6-4021-91c6-56f9b954cc34");
    public static UUID SERVICE_7242 = UUID.fromString("724249f0-5ec3-4b5f-8804-42345af08651");
    public static UUID SERVICE_6C53 = UUID.fromString("6c53db25-47a1-45fe-a022-7c92fb334fd4");
    public static UUID SERVICE_9D84 = UUID.fromString("9d84b9a3-000c-49d8-9183-855b673fda31");
    public static UUID SERVICE_4578 = UUID.fromString("457871e8-d516-4ca1-9116-57d0b17b9cb2");
    public static UUID SERVICE_5F78 = UUID.fromString("5f78df94-798c-46f5-990a-b3eb6a065c88");
    public static UUID SERVICE_6287 = UUID.fromString("00006287-3c17-d293-8e48-14fe2e4da212");

    /**
     * Kept as a String rather than a UUID, so comparing it with a UUID value needs UUID.fromString
     * first.
     */
    public static String CLIENT_CONFIG_DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb";

    public static UUID HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");

    public static UUID CHARACTERISTIC_D0FF = UUID.fromString("0000d0ff-3c17-d293-8e48-14fe2e4da212");
    public static UUID CHARACTERISTIC_FFD3 = UUID.fromString("0000ffd3-0000-1000-8000-00805f9b34fb");
}
