package app.bluetooth.comm;

/**
 * Hears the phone's Bluetooth adapter go off and come back on; registered in
 * BluetoothCommManager.stateListeners.
 */
public interface Listener {
    void onBluetoothOn();

    void onBluetoothOff();
}
