package data;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the day history pages collected so far (today, yesterday, a full day), one unsigned byte a value after the page's mode byte.
 */
public final class ViewBadgeListBinding {
    public final int capacity;
    public Object fullDayValues = new ArrayList<Integer>();
    public Object todayValues = new ArrayList<Integer>();
    public Object yesterdayValues = new ArrayList<Integer>();

    public ViewBadgeListBinding(int capacity) {
        this.capacity = capacity;
    }

    public List<Integer> decode(byte[] body) {
        List<Integer> values = new ArrayList<>();
        for (int i = 1; i < body.length; i++) {
            values.add(body[i] & 0xFF);
        }
        return values;
    }

    /** Every step-th value. */
    public List sample(List values, int step) {
        List sampled = new ArrayList();
        for (int i = 0; i < values.size(); i += Math.max(step, 1)) {
            sampled.add(values.get(i));
        }
        return sampled;
    }
}
