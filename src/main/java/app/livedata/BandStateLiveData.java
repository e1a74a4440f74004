/*
 * Exposes the band's current state as LiveData that follows its observers. When it becomes active
 * it first seeds the value from the Bluetooth manager's current band state, then registers on the
 * app event bus so that each BandStateReceiverData event republishes the state. Both paths pass
 * the raw int code through toBandState.
 */
package app.livedata;

import android.content.Context;

import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.AppEventBus;

import titan.commons.BandState;
import titan.commons.BandStateReceiverData;

import org.greenrobot.eventbus.Subscribe;

public final class BandStateLiveData extends LifecycleLiveData<BandState> {

    public BandStateLiveData(Context context) {
    }

    @Override
    public void start() {
        BluetoothCommManager communicationManager = BluetoothCommManager.instance;
        // Throws NullPointerException before anything is posted or registered when the manager
        // singleton is unset.
        Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
        postValue(toBandState(communicationManager.getBandState().getValue()));
        // Registration comes after the seed, so bus events replace the initial value.
        AppEventBus.bus.register(this);
    }

    @Override
    public void stop() {
        AppEventBus.bus.unregister(this);
    }

    /**
     * Compares the code against each constant's getValue in turn and returns the first match.
     */
    public BandState toBandState(int bandState) {

        if (bandState == BandState.NONE.getValue()) {
            return BandState.NONE;
        } else if (bandState == BandState.READY.getValue()) {
            return BandState.READY;
        } else if (bandState == BandState.DATA_SYNC.getValue()) {
            return BandState.DATA_SYNC;
        } else if (bandState == BandState.WATCH_FACE_UPLOAD.getValue()) {
            return BandState.WATCH_FACE_UPLOAD;
        } else if (bandState == BandState.FOTA_UPDATE.getValue()) {
            return BandState.FOTA_UPDATE;
        } else {
            // An unrecognised code falls back to NONE, the same result as an explicit NONE code.
            return BandState.NONE;
        }
    }

    @Subscribe
    public void received(BandStateReceiverData bandStateReceiverData) {
        postValue(toBandState(bandStateReceiverData.getBandState()));
    }

}
