package parser;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: today's (A) and yesterday's (B) step counts per slot while their pages arrive (command 0x59); each count is two bytes, low byte first.
 */
public final class StepsSlotBuffer {
    public final int capacity;
    public Object A = new ArrayList<Integer>();
    public Object B = new ArrayList<Integer>();

    public StepsSlotBuffer(int capacity) {
        this.capacity = capacity;
    }

    /** A first page (status 0 today, 2 yesterday) starts that day's list again. */
    public void d(byte status) {
        if (status == 0) {
            ((List) A).clear();
        } else if (status == 2) {
            ((List) B).clear();
        }
    }

    /** The counts of one page: the bytes after its status byte, two to a count. */
    public List<Integer> c(byte[] body) {
        List<Integer> counts = new ArrayList<>();
        for (int i = 1; i + 1 < body.length; i += 2) {
            counts.add((body[i] & 0xFF) | ((body[i + 1] & 0xFF) << 8));
        }
        return counts;
    }
}
