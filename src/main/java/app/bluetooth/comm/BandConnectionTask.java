package app.bluetooth.comm;

import app.bluetooth2.BandResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/* Creates the BandResult from the manager's context, its scan callbacks and handler */
public final class BandConnectionTask extends Lambda implements Function0 {
    public final BluetoothCommManager band;

    public BandConnectionTask(BluetoothCommManager band) {
        super(0);
        this.band = band;
    }

    /**
     * Builds a new BandResult on every call, reading the manager's fields at call time rather than
     * at construction.
     */
    @Override
    public final Object invoke() {
        return new BandResult(band.context, new BleScanCallback(band), band.handler);
    }
}
