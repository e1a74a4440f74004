/*
 * Runnable that hands a received characteristic value to the peripheral's
 * PeripheralCallbacks.handleData, tagged with the current EventListener's requestId, and advances
 * the command flow from the ResponseAction it returns. COMPLETED reports DATA_RECEIVED and
 * finishes the current command. INCOMPLETE reports DATA_RECEIVING, and any other result reports
 * DATA_UNKNOWN; both of those then call onDataHandled. The two taskId branches differ only on
 * INCOMPLETE, where taskId 0 also reports COMMAND_IN_PROGRESS and processes the queue when a
 * command is waiting.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothGattCharacteristic;

public final class CharacteristicChangedTask implements Runnable {
    public final int taskId;
    public final BleDevice peripheral;
    public final BluetoothGattCharacteristic characteristic;
    public final byte[] value;

    @Override
    public final void run() {
        int i = this.taskId;
        switch (i) {
            case 0: {
                BleDevice peripheral = this.peripheral;
                byte[] value = this.value;
                BluetoothGattCharacteristic characteristic = this.characteristic;
                PeripheralCallbacks peripheralCallbacks1;
                EventListener eventListener;
                peripheralCallbacks1 = peripheral.peripheralCallbacks;
                // requestId is null when no EventListener is set. Without peripheralCallbacks,
                // handleData is skipped and responseAction is null, which takes the DATA_UNKNOWN
                // path.
                ResponseAction responseAction = (peripheralCallbacks1 != null) ? peripheralCallbacks1.handleData(value, characteristic, (eventListener = peripheral.eventListener) != null ? eventListener.requestId : null) : null;
                if (responseAction == ResponseAction.COMPLETED) {
                    eventListener = peripheral.eventListener;
                    if (eventListener != null) {
                        eventListener.onEvent(CommandStatus.DATA_RECEIVED);
                    }
                    // On COMPLETED the command is finished through finishCommand, and
                    // onDataHandled is not called on this path.
                    peripheral.finishCommand();
                } else {
                    if (responseAction == ResponseAction.INCOMPLETE) {
                        eventListener = peripheral.eventListener;
                        if (eventListener != null) {
                            eventListener.onEvent(CommandStatus.DATA_RECEIVING);
                        }
                        eventListener = peripheral.eventListener;
                        if (eventListener != null) {
                            eventListener.onEvent(CommandStatus.COMMAND_IN_PROGRESS);
                        }
                        // peek leaves the head in place; processCommandQueue runs only when at
                        // least one command is queued.
                        if (peripheral.commandQueue.peek() != null) {
                            peripheral.processCommandQueue();
                        }
                    } else {
                        eventListener = peripheral.eventListener;
                        if (eventListener != null) {
                            eventListener.onEvent(CommandStatus.DATA_UNKNOWN);
                        }
                    }
                    BleDevice.onDataHandled(peripheral);
                }
                // eventListener is read again after finishCommand or onDataHandled. When it is
                // null, onDataHandled runs here, so on the INCOMPLETE and unknown paths it runs
                // twice, and on COMPLETED it runs once.
                if (peripheral.eventListener == null) {
                    BleDevice.onDataHandled(peripheral);
                    break;
                }
                break;
            }
            // Same flow as case 0, except that INCOMPLETE only reports DATA_RECEIVING and never
            // touches the command queue.
            default: {
                BleDevice peripheral = this.peripheral;
                byte[] value = this.value;
                BluetoothGattCharacteristic characteristic = this.characteristic;
                EventListener eventListener1;
                PeripheralCallbacks peripheralCallbacks2 = peripheral.peripheralCallbacks;
                ResponseAction responseAction = (peripheralCallbacks2 != null) ? peripheralCallbacks2.handleData(value, characteristic, (eventListener1 = peripheral.eventListener) != null ? eventListener1.requestId : null) : null;
                if (responseAction == ResponseAction.COMPLETED) {
                    eventListener1 = peripheral.eventListener;
                    if (eventListener1 != null) {
                        eventListener1.onEvent(CommandStatus.DATA_RECEIVED);
                    }
                    peripheral.finishCommand();
                } else {
                    if (responseAction == ResponseAction.INCOMPLETE) {
                        eventListener1 = peripheral.eventListener;
                        if (eventListener1 != null) {
                            eventListener1.onEvent(CommandStatus.DATA_RECEIVING);
                        }
                    } else {
                        eventListener1 = peripheral.eventListener;
                        if (eventListener1 != null) {
                            eventListener1.onEvent(CommandStatus.DATA_UNKNOWN);
                        }
                    }
                    BleDevice.onDataHandled(peripheral);
                }
                if (peripheral.eventListener == null) {
                    BleDevice.onDataHandled(peripheral);
                }
            }
        }
    }

    public CharacteristicChangedTask(BleDevice peripheral, byte[] value, BluetoothGattCharacteristic characteristic, int taskId) {
        this.taskId = taskId;
        this.peripheral = peripheral;
        this.value = value;
        this.characteristic = characteristic;
    }
}
