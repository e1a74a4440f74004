package parser;

import java.util.ArrayList;
import java.util.List;
import app.response.ParcelUtils;
import model.TestDataMatrix;
import watch.protocol.BleSessionManager;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the recorded session being read (command 0xB2) and its samples so far; asks the band for the next page of samples.
 */
public final class SyncTasks {
    /** Command 0xB2 and its sub-command that asks for a page of a record's samples (the replies are sub-command 5). */
    public static final int RECORD_COMMAND = 0xB2;
    public static final int REQUEST_SAMPLES = 4;

    public static TestDataMatrix current7c;
    public static final List<Integer> pending7c = new ArrayList<>();

    private SyncTasks() {
    }

    /** Asks for page index of the samples of record id. */
    public static void finish(byte id, int index) {
        byte[] body = new byte[]{(byte) REQUEST_SAMPLES, id, (byte) (index >> 8), (byte) index};
        BleSessionManager.instance().send(ParcelUtils.buildPacket(RECORD_COMMAND, body), 0);
    }
}
