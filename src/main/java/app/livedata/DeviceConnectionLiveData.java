/*
 * Publishes the device connection state while active. It maps the int codes of
 * DeviceStateReceiverData bus events onto DeviceConnectionState and posts only changes. On start
 * it seeds CONNECTED when the manager already reports a connection; otherwise the value stays as
 * it was.
 */
package app.livedata;

import android.content.Context;

import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.AppEventBus;

import titan.commons.DeviceConnectionState;
import titan.commons.DeviceStateReceiverData;

import org.greenrobot.eventbus.Subscribe;

public final class DeviceConnectionLiveData extends LifecycleLiveData<DeviceConnectionState> {
    public DeviceConnectionLiveData(Context context) {

    }

    @Override
    public void start() {
        AppEventBus.bus.register(this);
        // Registration has already happened when this throws NullPointerException because the
        // manager is unset.
        Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.");
        if (BluetoothCommManager.instance.isDeviceConnected()) {
            postValue(DeviceConnectionState.CONNECTED);
        }
    }

    @Override
    public void stop() {
        AppEventBus.bus.unregister(this);
    }

    @Subscribe
    public void received(DeviceStateReceiverData deviceStateReceiverData) {
        DeviceConnectionState deviceConnectionState;
        // Codes 0 to 3 map in order: 0 is DISCONNECTED and 2 is CONNECTED. Any other code, such as
        // 7, becomes NONE.
        switch (deviceStateReceiverData.getDeviceConnectionState()) {
            case 0:
                deviceConnectionState = DeviceConnectionState.DISCONNECTED;
                break;
            case 1:
                deviceConnectionState = DeviceConnectionState.CONNECTING;
                break;
            case 2:
                deviceConnectionState = DeviceConnectionState.CONNECTED;
                break;
            case 3:
                deviceConnectionState = DeviceConnectionState.DISCONNECTING;
                break;
            default:
                deviceConnectionState = DeviceConnectionState.NONE;
        }
        // An event repeating the current state is not reposted. getValue does not yet show a
        // postValue still pending.
        if (getValue() != deviceConnectionState) {
            postValue(deviceConnectionState);
        }
    }

}
