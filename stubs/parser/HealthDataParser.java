package parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import constant.ValueKey;
import date.TimeHelper;
import model.HeartRateData;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: reads heart rate packets: single readings, today's series and paged history (one list and start time per key).
 */
public final class HealthDataParser {
    public final Map<Integer, List> valuesByKey = new HashMap<>();
    public final Map<Integer, Long> timesByKey = new HashMap<>();

    /** The series key: the high nibble of the command byte (0x0_, 0x1_, 0x2_). */
    public ValueKey parseKey(byte[] values) {
        return new ValueKey((byte) ((values[0] & 0xFF) >> 4));
    }

    /** The values of a page, one unsigned byte each. */
    public List<Integer> decodeValues(byte[] bytes) {
        List<Integer> values = new ArrayList<>();
        if (bytes != null) {
            for (byte b : bytes) {
                values.add(b & 0xFF);
            }
        }
        return values;
    }

    /** One reading taken now, from the first byte; null for an empty body. */
    public HeartRateData parseHeartRate(byte[] body) {
        if (body == null || body.length == 0) {
            return null;
        }
        List<Integer> values = new ArrayList<>();
        values.add(body[0] & 0xFF);
        return new HeartRateData(System.currentTimeMillis(), values);
    }

    /** Today's series, one unsigned byte a value; null for an empty body. */
    public List<Integer> parseValues(byte[] body) {
        if (body == null || body.length == 0) {
            return null;
        }
        return decodeValues(body);
    }

    /** Every step-th value. */
    public List<Integer> sampleValues(List<Integer> values, int step) {
        List<Integer> sampled = new ArrayList<>();
        for (int i = 0; i < values.size(); i += Math.max(step, 1)) {
            sampled.add(values.get(i));
        }
        return sampled;
    }

    /** Today's series from the start of today. */
    public HeartRateData toHeartRateData(List<Integer> values) {
        return new HeartRateData(TimeHelper.dayTimestamp(0), values);
    }
}
