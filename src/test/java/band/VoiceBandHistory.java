package band;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * STAND-IN for a voice (Dafit-family) band's history, on top of the packets BasicBandProtocol takes:
 * the frames (0xFE 0xEA, protocol, length, command, body) the app's history readers write, answered
 * as the app's frame parser (watch.protocol.WatchProtocolHandler) reads them. Sleep: today's night
 * (50: 0x32; type, score, start minute, then stage + minutes) and the two nights before (51 with 3
 * or 4: 0x33; yesterday's one light stage, the day before nothing). Heart rate (52 with 0: today,
 * 4: yesterday; 0x34): a start page (kind nibble, the day's time in the band's clock as 4-byte
 * seconds, then one reading per five minutes) and its closing page; the app's asks for the next
 * page (52 with the kind) get nothing more. Steps (89 with 0: today, 2: yesterday; 0x59): both pages of
 * the day's half-hour counts (status, then two bytes a count, low first); the asks for the next page
 * (89 with 1 or 3) get nothing more. Day totals (16: today, 51 with 1: yesterday; 0x33 info packets
 * 0 and 1: steps, distance, calories). Blood oxygen (0xAB with 2: kind 2 records, a value and its time).
 * The sports' list (0xB2 with 0: 1, the times of its records): none. Beside the basic band's packets
 * it takes do not disturb (8, 8 bytes) with (3, 41) and auto heart rate (4, on, interval) with (3, 37).
 * Alarms: each written alarm (0x11, 8 bytes: slot first) is kept in its slot; the list read (0x21, no
 * body) gets the kept alarms, 8 bytes each, in slot order (none kept: nothing).
 */
public class VoiceBandHistory extends BasicBandHistory {
    private boolean todaysRatesSent;
    /** The alarms the phone wrote, by slot. */
    public final TreeMap<Integer, byte[]> alarms = new TreeMap<>();

    @Override
    public List<byte[]> answer(BandStandIn band, byte[] packet) {
        if (packet.length == 8 && packet[0] == 8) {
            return List.of(new byte[]{3, 41});
        } else if (packet.length == 3 && packet[0] == 4) {
            return List.of(new byte[]{3, 37});
        }
        if (packet.length < 5 || packet[0] != (byte) 0xFE || packet[1] != (byte) 0xEA) {
            return super.answer(band, packet);
        }
        List<byte[]> answers = new ArrayList<>();
        byte protocol = packet[2];
        int command = packet[4] & 0xFF;
        byte[] body = Arrays.copyOfRange(packet, 5, packet.length);
        if (command == 0x11 && body.length == 8) {
            alarms.put((int) body[0], body);
        } else if (command == 0x21 && body.length == 0 && !alarms.isEmpty()) {
            int[] list = new int[8 * alarms.size()];
            int at = 0;
            for (byte[] alarm : alarms.values()) {
                for (byte b : alarm) list[at++] = b & 0xFF;
            }
            answers.add(frame(protocol, 0x21, list));
        } else if (command == 50) {
            // 22:30, light 60, deep 90, REM 30, awake 10 minutes
            answers.add(frame(protocol, 0x32, 0, 80, 0x05, 0x46, 1, 0, 60, 2, 0, 90, 3, 0, 30, 0, 0, 10));
        } else if (command == 51 && body.length == 1 && body[0] == 3) {
            answers.add(frame(protocol, 0x33, 3, 0, 60, 0x05, 0x46, 1, 0, 120));
        } else if (command == 51 && body.length == 1 && body[0] == 4) {
            answers.add(frame(protocol, 0x33, 4, 0));
        } else if (command == 52 && body.length == 1 && body[0] == 0 && !todaysRatesSent) {
            todaysRatesSent = true;
            answers.add(rates(protocol, 0, 0, 70, 72, 75));
            answers.add(frame(protocol, 0x34, 0x02));
        } else if (command == 89 && body.length == 1 && (body[0] == 0 || body[0] == 2)) {
            // two pages a day of half-hour step counts (two bytes each, low first): 0, 1 today; 2, 3 yesterday
            answers.add(frame(protocol, 0x59, body[0], 100, 0, 200, 0));
            answers.add(frame(protocol, 0x59, body[0] + 1, 44, 1));
        } else if (command == 16 || (command == 51 && body.length == 1 && body[0] == 1)) {
            // the day's totals, an info packet (0 today, 1 yesterday): 600 steps, 420 m, 25 kcal, three bytes each, low first
            answers.add(frame(protocol, 0x33, command == 16 ? 0 : 1, 0x58, 2, 0, 0xA4, 1, 0, 25, 0, 0));
        } else if (command == 0xAB && body.length == 1 && body[0] == 2) {
            // blood oxygen (kind 2): 97 today at 01:00, a value and its time in the band's clock
            byte[] at = rates(protocol, 0, 0);
            answers.add(frame(protocol, 0xAB, 2, 1, 97, at[6] & 0xFF, at[7] & 0xFF, at[8] & 0xFF, at[9] & 0xFF));
        } else if (command == 0xB2 && body.length == 1 && body[0] == 0) {
            // its sport records' list (1): none
            answers.add(frame(protocol, 0xB2, 1));
        } else if (command == 52 && body.length == 1 && body[0] == 4) {
            answers.add(rates(protocol, 1, -1, 80, 85));
            answers.add(frame(protocol, 0x34, 0x12));
        }
        return answers;
    }

    /** A heart-rate start page of kind [kind] for the day [days] from today (its 01:00). */
    private static byte[] rates(byte protocol, int kind, int days, int... readings) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        day.set(Calendar.HOUR_OF_DAY, 1);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        long millis = day.getTimeInMillis();
        long seconds = (millis + TimeZone.getDefault().getOffset(millis)) / 1000;
        int[] page = new int[5 + readings.length];
        page[0] = kind << 4;
        for (int i = 0; i < 4; i++) {
            page[1 + i] = (int) (seconds >> (8 * i)) & 0xFF;
        }
        System.arraycopy(readings, 0, page, 5, readings.length);
        return frame(protocol, 0x34, page);
    }

    private static byte[] frame(byte protocol, int command, int... body) {
        byte[] frame = new byte[5 + body.length];
        frame[0] = (byte) 0xFE;
        frame[1] = (byte) 0xEA;
        frame[2] = protocol;
        frame[3] = (byte) frame.length;
        frame[4] = (byte) command;
        for (int i = 0; i < body.length; i++) {
            frame[5 + i] = (byte) body[i];
        }
        return frame;
    }
}
