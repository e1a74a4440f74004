package band;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * STAND-IN for a basic band's (Reflex 2C's) records and state, on top of the packets
 * BasicBandProtocol takes, answered as the app's parsers read them. An empty write (a read of the
 * band's state) gets its device info (2, 1: id, version, mode, battery, binding), its settings
 * record (0xDE 6 9 0xFB: model, versions, feature and setting bits, battery) and the first and last
 * days it holds steps (0xDE 2 5 0xFB) and heart rates (0xDE 2 0x12 0xFB) for: yesterday and today.
 * A day's steps (8, 3 today or 5, 1, days ago) come as its header (date, hour slots), totals and
 * slots (steps, active minutes, calories, distance), then the end (8, 0xEE); a day's heart rates
 * (8, 8, 1, days ago) as one page of five-minute readings (0xDE 2 0x10: date, count, readings) and
 * the end (0xDE 2 0x10 0xED). Lift to view (7, ...) is taken (3, 38),
 * the sedentary reminder (9, ...) (2, 0xFF, 9, 0), the setting bits the app writes back from
 * its settings record (5 bytes: bits, then bytes 14, 15, 16 and 18 of the record) (6, 2, 0).
 */
public class BasicBandHistory extends BasicBandProtocol {
    @Override
    public List<byte[]> answer(BandStandIn band, byte[] packet) {
        List<byte[]> answers = new ArrayList<>();
        // The state reads write an empty packet; the device-info read writes (2, 1).
        if (packet.length == 0 || (packet.length == 2 && packet[0] == 2 && packet[1] == 1)) {
            answers.add(new byte[]{2, 1, 0x2C, 0, 12, 0, 0, 80, 1, 0, 1});
            answers.add(new byte[]{-34, 6, 9, -5, '2', 'C', 0, 0, 0, 0, 1, 1, 2, 0, 2, 0, 0, 80, 1, 0});
            answers.add(days(5));
            answers.add(days(0x12));
        } else if (packet.length == 9 && packet[0] == 7) {
            answers.add(new byte[]{3, 38});
        } else if (packet.length > 3 && packet[0] == 9) {
            answers.add(new byte[]{2, -1, 9, 0});
        } else if (packet.length == 5) {
            answers.add(new byte[]{6, 2, 0});
        } else if (packet.length == 4 && packet[0] == 8 && (packet[1] == 3 || packet[1] == 5)) {
            Calendar day = day(packet[3]);
            byte kind = packet[1];
            int year = day.get(Calendar.YEAR);
            answers.add(new byte[]{8, kind, 1, 9, (byte) year, (byte) (year >> 8), (byte) (day.get(Calendar.MONTH) + 1),
                    (byte) day.get(Calendar.DAY_OF_MONTH), 0, 0, 60, 1, 3});
            answers.add(new byte[]{8, kind, 2, 16, 0x2C, 1, 0, 0, 12, 0, 0, 0, (byte) 0xC8, 0, 0, 0, 20, 0, 0, 0});
            byte[] slots = new byte[4 + 12];
            slots[0] = 8;
            slots[1] = kind;
            slots[2] = 3;
            slots[3] = 12;
            slot(slots, 4, 100, 8, 4, 70);
            slot(slots, 10, 200, 12, 8, 130);
            answers.add(slots);
            answers.add(new byte[]{8, -18});
        } else if (packet.length == 4 && packet[0] == 8 && packet[1] == 8) {
            Calendar day = day(packet[3]);
            int year = day.get(Calendar.YEAR);
            answers.add(new byte[]{-34, 2, 0x10, 1, (byte) (year >> 8), (byte) year, (byte) (day.get(Calendar.MONTH) + 1),
                    (byte) day.get(Calendar.DAY_OF_MONTH), 0, 3, 70, 72, 75, 0, 0, 0, 0, 0, 0, 0});
            answers.add(new byte[]{-34, 2, 0x10, -19});
        } else {
            return super.answer(band, packet);
        }
        return answers;
    }

    /** The first (yesterday) and last (today) days the band holds records of [kind] for. */
    private static byte[] days(int kind) {
        Calendar first = day((byte) 1);
        Calendar last = day((byte) 0);
        return new byte[]{-34, 2, (byte) kind, -5, (byte) (first.get(Calendar.YEAR) >> 8), (byte) first.get(Calendar.YEAR),
                (byte) (first.get(Calendar.MONTH) + 1), (byte) first.get(Calendar.DAY_OF_MONTH), (byte) (last.get(Calendar.YEAR) >> 8),
                (byte) last.get(Calendar.YEAR), (byte) (last.get(Calendar.MONTH) + 1), (byte) last.get(Calendar.DAY_OF_MONTH)};
    }

    private static Calendar day(byte daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return day;
    }

    /** One six-byte slot, low byte first: steps (bits 2-13), active minutes, calories, distance, worn. */
    private static void slot(byte[] into, int at, long steps, long active, long calories, long distance) {
        long value = steps << 2 | active << 14 | calories << 18 | distance << 28 | 1L << 40;
        for (int i = 0; i < 6; i++) {
            into[at + i] = (byte) (value >> (8 * i));
        }
    }
}
