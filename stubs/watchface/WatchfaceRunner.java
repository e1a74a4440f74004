package watchface;

import transfer.WatchfaceTask;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the watch face transfer running now and the picture formats the band takes.
 */
public final class WatchfaceRunner {
    public enum Mode {
        ORIGINAL,
        LZO,
        RGB_LINE
    }

    public static volatile WatchfaceTask activeTask;

    private WatchfaceRunner() {
    }

    public static WatchfaceTask create(Mode mode) {
        return new WatchfaceTask(mode);
    }
}
