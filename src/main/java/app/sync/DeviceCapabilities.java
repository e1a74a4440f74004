package app.sync;

import app.core.model.DeviceModel;

/**
 * Which bands SyncHandler reads the all-day histories (sleep, blood pressure, temperature) from
 * through BleCommandManager: Curv and Talk S, by the connected band's code.
 */
public final class DeviceCapabilities {
    private DeviceCapabilities() {
    }

    public static boolean isSupported(String code) {
        return DeviceModel.Companion.isReflexCurv(code) || DeviceModel.Companion.isTitanTalkS(code);
    }
}
