package app.core.model;

/**
 * The protocol family of the connected band, by its product code, for the requests whose bytes
 * differ by family (the factory reset). The primary family is the Reflex 3, which speaks the app's
 * own band protocol; the secondary family is the Slay, whose requests go to its command
 * characteristic. The firmware update (app.media.ReflexOtaCommApi) splits its requests the same way.
 */
public final class DeviceFamily {
    public static final Companion Companion = new Companion();

    private DeviceFamily() {
    }

    public static final class Companion {
        public final boolean isPrimaryFamily(String productCode) {
            return DeviceModel.Companion.isReflex3(productCode);
        }

        public final boolean isSecondaryFamily(String productCode) {
            return DeviceModel.Companion.isReflexSlay(productCode);
        }
    }
}
