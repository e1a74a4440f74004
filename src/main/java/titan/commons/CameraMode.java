/*
 * Camera control modes with integer values, plus three decoders that each map a different set of
 * input codes to a mode. All three return NONE for codes they do not list.
 */
package titan.commons;

import androidx.annotation.Keep;

@Keep()
public enum CameraMode {
    NONE(-1),
    BEGIN_TO_TAKE_PICTURE(1),
    /**
     * fromCodeB decodes these two values back to the same modes.
     */
    START_CAMERA(0xf1),
    EXIT_CAMERA(0xf0);
    private final int value;

    CameraMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Shared instance that exposes the decoders; it holds no state.
     */
    public static final CameraModeFactory Companion = new CameraModeFactory();
    public static final class CameraModeFactory {
        /**
         * Both 0x15 and 0x3c mean BEGIN_TO_TAKE_PICTURE. For example, 0x39 gives START_CAMERA and
         * 0x40 gives NONE.
         */
        public final CameraMode fromCodeA(int _code) {
            switch (_code) {
                case 0x15:
                case 0x3c: {
                    return CameraMode.BEGIN_TO_TAKE_PICTURE;
                }
                case 0x39: {
                    return CameraMode.START_CAMERA;
                }
                case 0x3a: {
                    return CameraMode.EXIT_CAMERA;
                }
                default: {
                    return CameraMode.NONE;
                }
            }
        }

        /**
         * Inverse of getValue: 1, 0xf0 and 0xf1 map back to their modes. NONE's -1 is not listed
         * but still falls through to NONE.
         */
        public final CameraMode fromCodeB(int _code) {
            switch (_code) {
                case 0x01:
                    return CameraMode.BEGIN_TO_TAKE_PICTURE;
                case 0xf0:
                    return CameraMode.EXIT_CAMERA;
                case 0xf1:
                    return CameraMode.START_CAMERA;
                default:
                    return CameraMode.NONE;
            }
        }

        /**
         * A third code table; for example, 0x0b gives EXIT_CAMERA and 0x08 gives NONE.
         */
        public final CameraMode fromCodeC(int _code) {
                switch (_code) {
                    case 0x06: {
                        return CameraMode.BEGIN_TO_TAKE_PICTURE;
                    }
                    case 0x07: {
                        return CameraMode.START_CAMERA;
                    }
                    case 0x0b: {
                        return CameraMode.EXIT_CAMERA;
                    }
                    default: {
                        return CameraMode.NONE;
                    }
                }

            }
        }
}
