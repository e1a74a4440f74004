package app.common;

import app.core.model.DeviceModel;

/**
 * Which band SDK a connected band's settings go through, by its product code, as the settings
 * sheets ask.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** The Curv and the Talk S, whose commands ble.command.BleCommandManager runs. */
    public static boolean isBleCommandDevice(String productCode) {
        DeviceModel.Companion models = DeviceModel.Companion;
        return models.isReflexCurv(productCode) || models.isTitanTalkS(productCode);
    }

    /** The Dafit-family bands (Play, Play+, Hello, Vibe, Vox 2, Smart Talk), run by DafitCommunicationManager. */
    public static boolean isDafitDevice(String productCode) {
        return DeviceModel.Companion.isAnyCategory(productCode);
    }
}
