package band;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * STAND-IN for a Reflex 3's records and its sync protocol, on top of the packets BasicBandProtocol
 * takes, answered as the app's parsers read them (device.protocol, app.response). The band keeps
 * two days: today's and yesterday's steps, night and heart rates. The binding request (empty) is
 * answered bound, with no code asked (4, 1, 0, 0). Start and end of the sync (3, 42,
 * 1 or 0) are taken (3, 42), the music command (3, 42, -86) echoed. Right after pairing: device
 * info (2, 1), the supported functions (2, 2) and the level (2, 7) are answered as read; auto heart
 * rate (4, ...) is taken (3, 37), sedentary (9, ...) (2, -1, 9, 0), do not disturb (8, 7 values)
 * (3, 41), lift to view (7, ...) (3, 38), find phone (5, on) (10, 1, 0); a factory reset (3, 36) is taken (3, 36).
 * Counts (8, 1): one stored day each of steps, sleep and heart rate;
 * multi-sport (9, 7): none. A read (group, kind, 1, 0) gives today's record, (group, kind, 2, 0)
 * the stored day once; a heart-rate read (8, 8, 1, days) gives the day that many days back.
 * Steps (8, 5): a header (date, start, slot minutes), the totals (steps, calories, distance,
 * active time, 4 bytes each, low first) and the end (8, -18). Sleep (8, 4): a header (date, waking
 * hour and minute, minutes asleep), a summary, the stages (deep 3, light 2, awake 1; minutes) and
 * the end. Heart rate (0xDE, 2, 16): a header (date, high byte first; count) and one reading per
 * five minutes from midnight, then the end (0xDE, 2, 16, 0xED).
 */
public class Reflex3BandProtocol extends BasicBandProtocol {
    /** The steps the band counted today and yesterday. */
    public static final int TODAY_STEPS = 4321, YESTERDAY_STEPS = 8765;
    private boolean storedStepsSent, storedSleepSent, storedRatesSent;
    /** How many factory resets (3, 36) the band took. */
    public int resets;
    /** The band's battery (percent) its device info gives; below 30 it refuses update mode (1, 1): (1, 1, 3), else (1, 1, 4). */
    public int battery = 80;

    @Override
    public List<byte[]> answer(BandStandIn band, byte[] packet) {
        List<byte[]> answers = new ArrayList<>();
        if (packet.length == 0) {
            // The binding request (an empty write): bound (status 0), no binding code asked (0).
            answers.add(new byte[]{4, 1, 0, 0});
        } else if (packet.length == 2 && packet[0] == 2 && packet[1] == 1) {
            // Device info: id 1, firmware 1, sports mode, battery normal at its level, bound, not reset, confirmed.
            answers.add(new byte[]{2, 1, 1, 0, 1, 0, 0, (byte) battery, 1, 0, 1});
        } else if (packet.length == 2 && packet[0] == 1 && packet[1] == 1) {
            answers.add(new byte[]{1, 1, (byte) (battery < 30 ? 3 : 4)});
        } else if (packet.length == 2 && packet[0] == 2) {
            // The supported functions (2, 2: 20 bytes) and the level (2, 7: 4 bytes), all bits off.
            answers.add(Arrays.copyOf(packet, packet[1] == 2 ? 20 : 4));
        } else if (packet.length == 2 && packet[0] == 3 && packet[1] == 36) {
            resets++;
            answers.add(packet);
        } else if (packet.length == 3 && packet[0] == 4) {
            answers.add(new byte[]{3, 37});
        } else if (packet.length == 9 && packet[0] == 9) {
            answers.add(new byte[]{2, -1, 9, 0});
        } else if (packet.length == 8 && packet[0] == 8) {
            answers.add(new byte[]{3, 41});
        } else if (packet.length == 9 && packet[0] == 7) {
            answers.add(new byte[]{3, 38});
        } else if (packet.length == 2 && packet[0] == 5) {
            answers.add(new byte[]{10, 1, 0});
        } else if (packet.length == 3 && packet[0] == 3 && packet[1] == 42 && packet[2] == -86) {
            answers.add(packet);
        } else if (packet.length == 3 && packet[0] == 3 && packet[1] == 42) {
            answers.add(new byte[]{3, 42});
        } else if (packet.length == 4 && packet[0] == 8 && packet[1] == 1) {
            answers.add(new byte[]{8, 1, 0, 0, 1, 1, 1});
        } else if (packet.length == 4 && packet[0] == 9 && packet[1] == 7) {
            answers.add(new byte[]{9, 7, 0});
        } else if (packet.length == 4 && packet[0] == 8 && packet[1] == 5 && (packet[2] == 1 || !storedStepsSent)) {
            storedStepsSent |= packet[2] == 2;
            steps(answers, packet[2] == 1 ? 0 : 1);
        } else if (packet.length == 4 && packet[0] == 8 && packet[1] == 4 && (packet[2] == 1 || !storedSleepSent)) {
            storedSleepSent |= packet[2] == 2;
            sleep(answers, packet[2] == 1 ? 0 : 1);
        } else if (packet.length == 4 && packet[0] == 8 && packet[1] == 8 && (packet[2] == 1 || !storedRatesSent)) {
            storedRatesSent |= packet[2] == 2;
            heartRates(answers, packet[2] == 1 ? packet[3] : 1);
        } else if (packet.length == 4 && packet[0] == 8) {
            answers.add(new byte[]{8, -18});
        } else {
            return super.answer(band, packet);
        }
        return answers;
    }

    private static Calendar day(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return day;
    }

    private static void steps(List<byte[]> answers, int daysAgo) {
        Calendar day = day(daysAgo);
        int year = day.get(Calendar.YEAR);
        int steps = daysAgo == 0 ? TODAY_STEPS : YESTERDAY_STEPS;
        answers.add(new byte[]{8, 5, 1, 13, (byte) year, (byte) (year >> 8), (byte) (day.get(Calendar.MONTH) + 1),
                (byte) day.get(Calendar.DAY_OF_MONTH), 0, 0, 15, 0, 0});
        answers.add(new byte[]{8, 5, 2, 20, (byte) steps, (byte) (steps >> 8), 0, 0, (byte) (steps / 25), 0, 0, 0,
                (byte) (steps * 7 / 10), (byte) ((steps * 7 / 10) >> 8), 0, 0, 60, 0, 0, 0});
        answers.add(new byte[]{8, -18});
    }

    private static void sleep(List<byte[]> answers, int daysAgo) {
        Calendar day = day(daysAgo);
        int year = day.get(Calendar.YEAR);
        // Woke at 6:30 after 450 minutes: deep 120, light 200 and 100, awake 30.
        answers.add(new byte[]{8, 4, 1, 14, (byte) year, (byte) (year >> 8), (byte) (day.get(Calendar.MONTH) + 1),
                (byte) day.get(Calendar.DAY_OF_MONTH), 6, 30, (byte) 450, (byte) (450 >> 8), 0, 0});
        answers.add(new byte[]{8, 4, 2, 11, 0, 0, 0, 0, 0, 0, 0});
        answers.add(new byte[]{8, 4, 3, 12, 3, 120, 2, (byte) 200, 2, 100, 1, 30});
        answers.add(new byte[]{8, -18});
    }

    private static void heartRates(List<byte[]> answers, int daysAgo) {
        Calendar day = day(daysAgo);
        int year = day.get(Calendar.YEAR);
        byte[] page = new byte[22];
        byte[] header = {-34, 2, 16, 0, (byte) (year >> 8), (byte) year, (byte) (day.get(Calendar.MONTH) + 1),
                (byte) day.get(Calendar.DAY_OF_MONTH), 0, 12};
        System.arraycopy(header, 0, page, 0, header.length);
        for (int slot = 0; slot < 12; slot++) {
            page[10 + slot] = (byte) (70 + slot + daysAgo);
        }
        answers.add(page);
        answers.add(new byte[]{-34, 2, 16, -19});
    }
}
