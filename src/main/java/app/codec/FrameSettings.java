package app.codec;

/**
 * Whether band payloads go out framed (marker, checksum, length) or as they are. Framing is on
 * unless passthrough is set.
 */
public final class FrameSettings {
    private FrameSettings() {
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();

        public boolean passthrough;

        public boolean isPassthrough() {
            return passthrough;
        }
    }
}
